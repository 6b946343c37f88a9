package org.solvador.android.support.permissions;

/**
 * Hands the activity's permission results to the observers attached at that time.
 */
public interface IPermissionsSubject {

    void attach(IPermissionsObserver observer);

    void detach(IPermissionsObserver observer);
}
