/*
 * Shows a short toast whose view is inflated from the diytoast layout, with the given message set
 * in its login_info text view.
 */
package rzx.kaixuetang.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import rzx.kaixuetang.R;

public class ToastUtil {
    public static void showDiyToast(Context context, String loginfo) {
        // A new Toast is built on each call, so this call does not replace or cancel a toast
        // already showing.
        Toast mToast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.diytoast, null);
        TextView textView = view.findViewById(R.id.login_info);
        textView.setText(loginfo);
        mToast.setView(view);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        mToast.show();
    }
}
