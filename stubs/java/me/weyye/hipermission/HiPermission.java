// Stand-in for HiPermission (me.weyye.hipermission): explains the missing permissions in a dialog, then asks Android for them.
package me.weyye.hipermission;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * checkMutiPermission calls onFinish at once when every permission is granted. Otherwise it shows the title, the
 * message and the missing permissions; its button asks Android for them, and Android's answer gives onGuarantee or
 * onDeny per permission (read back from the grant state) and onFinish when all are granted. Closing the dialog
 * calls onClose. The context must be a FragmentActivity: a fragment without a view receives Android's answer.
 */
public class HiPermission {

    private final Context mContext;
    private String mTitle;
    private String mMsg;
    private List<PermissionItem> mPermissions = new ArrayList<>();
    private int mStyle;
    private int mAnimStyle;
    private int mFilterColor;

    private HiPermission(Context context) {
        mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        mTitle = title;
        return this;
    }

    public HiPermission msg(String msg) {
        mMsg = msg;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        mPermissions = permissions;
        return this;
    }

    /** A theme overlay for the dialog's body (its text colours and background). */
    public HiPermission style(int styleRes) {
        mStyle = styleRes;
        return this;
    }

    /** The window animations of the dialog. */
    public HiPermission animStyle(int styleRes) {
        mAnimStyle = styleRes;
        return this;
    }

    /** The tint of the permission icons (drawn on the style's primary colour). */
    public HiPermission filterColor(int color) {
        mFilterColor = color;
        return this;
    }

    public void checkMutiPermission(final PermissionCallback callback) {
        final List<PermissionItem> missing = new ArrayList<>();
        for (PermissionItem item : mPermissions) {
            if (!granted(mContext, item.permission)) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        Context themed = mStyle != 0 ? new ContextThemeWrapper(mContext, mStyle) : mContext;
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(themed);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        TextView msg = new TextView(themed);
        msg.setText(mMsg);
        body.addView(msg);
        // The icons sit on the style's primary colour, so a light tint (filterColor) stays visible.
        TypedValue primary = new TypedValue();
        boolean hasPrimary = themed.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
        for (PermissionItem item : missing) {
            LinearLayout row = new LinearLayout(themed);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, pad / 2, 0, 0);
            ImageView icon = new ImageView(themed);
            icon.setImageResource(item.permissionIconRes);
            icon.setColorFilter(mFilterColor);
            icon.setPadding(pad / 4, pad / 4, pad / 4, pad / 4);
            if (hasPrimary) {
                icon.setBackgroundColor(primary.data);
            }
            row.addView(icon, new LinearLayout.LayoutParams(pad * 2, pad * 2));
            TextView name = new TextView(themed);
            name.setText(item.permissionName);
            name.setPadding(pad / 2, 0, 0, 0);
            row.addView(name);
            body.addView(row);
        }
        Dialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(body)
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onClose();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onClose();
                    }
                })
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request(missing, callback);
                    }
                })
                .create();
        if (mAnimStyle != 0) {
            dialog.getWindow().setWindowAnimations(mAnimStyle);
        }
        dialog.show();
    }

    private void request(List<PermissionItem> missing, PermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.mAll = mPermissions;
        fragment.mAsked = new String[missing.size()];
        for (int i = 0; i < missing.size(); i++) {
            fragment.mAsked[i] = missing.get(i).permission;
        }
        fragment.mCallback = callback;
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitNow();
        fragment.requestPermissions(fragment.mAsked, 1);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Receives Android's answer for the activity; removes itself after reporting it. */
    public static class RequestFragment extends Fragment {

        List<PermissionItem> mAll;
        String[] mAsked;
        PermissionCallback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) {
                // Re-created by the system with its activity: nobody waits for the answer any more.
                getFragmentManager().beginTransaction().remove(this).commit();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (mCallback == null) {
                return;
            }
            Context context = getContext();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            boolean all = true;
            // The grant state, not the answer's arrays, which are empty when the request was interrupted.
            for (String permission : mAsked) {
                int position = indexOf(permission);
                if (granted(context, permission)) {
                    mCallback.onGuarantee(permission, position);
                } else {
                    all = false;
                    mCallback.onDeny(permission, position);
                }
            }
            if (all) {
                mCallback.onFinish();
            }
        }

        private int indexOf(String permission) {
            for (int i = 0; i < mAll.size(); i++) {
                if (mAll.get(i).permission.equals(permission)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
