package org.solvador.android.support.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import org.solvador.android.support.action.IAction;

/**
 * An action that needs one permission: it runs at once when the permission is held, else it asks
 * for it and runs when the user grants it. A denial goes to onPermissionDenied.
 */
public abstract class APermissionsAction extends IAction implements IPermissionsObserver {

    private final IPermissionsSubject subject;
    private final String permission;

    public APermissionsAction(Activity context, IAction parent, IPermissionsSubject subject, String permission) {
        super(context, parent);
        this.subject = subject;
        this.permission = permission;
    }

    @Override
    protected boolean interrupt() {
        if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        requestPermission();
        return true;
    }

    protected void requestPermission() {
        subject.attach(this);
        ActivityCompat.requestPermissions(getContext(), new String[]{permission}, PermissionModel.getCode(permission));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PermissionModel.getCode(permission)) {
            return;
        }
        subject.detach(this);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            doAction();
        } else {
            onPermissionDenied(!ActivityCompat.shouldShowRequestPermissionRationale(getContext(), permission));
        }
    }

    /**
     * @param realDenied true when the user chose not to be asked again
     */
    protected void onPermissionDenied(boolean realDenied) {
    }
}
