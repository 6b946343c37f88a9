/*
 * Maps each runtime permission name to a request code in a static map filled once at class load;
 * getCode looks the code up by permission name. Only READ_PHONE_STATE, with code 101, is
 * registered.
 */
package rzx.kaixuetang.common.support;

import android.Manifest;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限类，用于管理项目中需要的权限
 */
public class PermissionModel {

    public static final int CODE_PERSION_READ_PHONE = 101;    // 读取手机状态

    public static final String NAME_PERSION_READ_PHONE = Manifest.permission.READ_PHONE_STATE;


    public final static Map<String, Integer> mPermissionMap = new HashMap<>();

    static {

        mPermissionMap.put(NAME_PERSION_READ_PHONE, CODE_PERSION_READ_PHONE);

    }

    public static int getCode(String permission) {
        return mPermissionMap.get(permission);
    }

}
