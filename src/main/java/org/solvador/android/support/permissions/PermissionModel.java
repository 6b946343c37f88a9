/*
 * Maps Android permission names to request codes in a static map that is filled once when the
 * class loads.
 */
package org.solvador.android.support.permissions;

import android.Manifest;

import java.util.HashMap;
import java.util.Map;

public class PermissionModel {


    public static final int CODE_PERSION_READ_PHONE = 101;

    public static final String NAME_PERSION_READ_PHONE = Manifest.permission.READ_PHONE_STATE;


    public static final Map<String, Integer> mPermissionMap = new HashMap<>();


    static  {
        mPermissionMap.put(NAME_PERSION_READ_PHONE, CODE_PERSION_READ_PHONE);
    }


    /**
     * A name not put in the static block gets null from the map, and unboxing that null to int
     * throws NullPointerException.
     */
    public static int getCode(String name) {
        return mPermissionMap.get(name);
    }

}
