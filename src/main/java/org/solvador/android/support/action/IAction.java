package org.solvador.android.support.action;

import android.app.Activity;

/**
 * A step of an action chain. run does the action unless interrupt stops it (a step that must
 * wait, e.g. for a permission, then does it later); doing it goes on to run the parent.
 */
public abstract class IAction {

    private final Activity context;
    private final IAction parent;

    public IAction(Activity context, IAction parent) {
        this.context = context;
        this.parent = parent;
    }

    public Activity getContext() {
        return context;
    }

    public void run() {
        if (!interrupt()) {
            doAction();
        }
    }

    protected boolean interrupt() {
        return false;
    }

    public void doAction() {
        if (parent != null) {
            parent.run();
        }
    }
}
