// Stand-in for HiPermission's PermissionCallback (me.weyye.hipermission).
package me.weyye.hipermission;

public interface PermissionCallback {

    /** The explanation dialog was closed without asking. */
    void onClose();

    /** Every permission asked for is granted. */
    void onFinish();

    /** After Android asked: this permission (position in the list given) is still denied. */
    void onDeny(String permission, int position);

    /** After Android asked: this permission (position in the list given) is granted. */
    void onGuarantee(String permission, int position);
}
