/*
 * Permission action for READ_PHONE_STATE, built on APermissionsAction with the activity's helper.
 * After the base doAction, the client id from SystemUtils is stored as the device id in PrHelper;
 * the token refresh on resume checks for that value before it runs.
 */
package rzx.kaixuetang.common.support;

import org.solvador.android.common.utils.SystemUtils;
import org.solvador.android.support.action.IAction;
import org.solvador.android.support.permissions.APermissionsAction;

import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.utils.PrHelper;

public class PhoneStatePermission extends APermissionsAction {

    public PhoneStatePermission(BaseActivity context, IAction parent) {
        super(context, parent, context.getActivityHelper(), PermissionModel.NAME_PERSION_READ_PHONE);
    }

    @Override
    public void doAction() {
        super.doAction();
        //获取手机的device_id
        String deviceid = SystemUtils.getClientId();
        PrHelper.setPrDeviceId(deviceid);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPermissionDenied(boolean realDenied) {
        super.onPermissionDenied(realDenied);
        // A denial with realDenied false asks for the permission again; a real denial is left to
        // the base class.
        if (!realDenied) {
            requestPermission();
        }
    }
}
