/*
 * Shows the given text at once as a short-duration Toast in the given context.
 */
package rzx.kaixuetang.ui.base.widget;

import android.content.Context;
import android.widget.Toast;

public class MToast {

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

}
