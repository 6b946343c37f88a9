package org.solvador.android.support.permissions;

/**
 * Receives the permission results that its subject's activity gets.
 */
public interface IPermissionsObserver {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
