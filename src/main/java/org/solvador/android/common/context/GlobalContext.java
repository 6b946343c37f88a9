package org.solvador.android.common.context;

import android.app.Application;

/**
 * Base of the app's Application. Keeps the running instance so code without a Context at hand
 * (preferences, settings, device info) can reach one.
 */
public class GlobalContext extends Application {

    private static GlobalContext instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public static GlobalContext getInstance() {
        return instance;
    }
}
