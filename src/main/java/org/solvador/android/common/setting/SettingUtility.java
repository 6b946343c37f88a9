package org.solvador.android.common.setting;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Holds the settings loaded from the app's assets. Each name maps to one shared Setting object.
 */
public class SettingUtility {

    private static final Map<String, Setting> settings = new HashMap<>();

    /**
     * Loads the assets file name + ".properties" (name=value lines) and adds every entry,
     * replacing a setting of the same name.
     */
    public static void addSettings(Context context, String name) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(name + ".properties")) {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("settings file " + name + " not found", e);
        }
        synchronized (settings) {
            for (String key : properties.stringPropertyNames()) {
                Setting setting = new Setting();
                setting.setValue(properties.getProperty(key));
                settings.put(key, setting);
            }
        }
    }

    /**
     * Returns the shared setting of that name, or null when no loaded file has it.
     */
    public static Setting getSetting(String key) {
        synchronized (settings) {
            return settings.get(key);
        }
    }
}
