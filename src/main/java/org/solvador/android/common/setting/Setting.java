package org.solvador.android.common.setting;

import java.io.Serializable;

/**
 * One named setting of the settings file. The value of a request setting is a path relative to
 * base_url; callers may rewrite it, and every later getSetting of the same name sees the change.
 */
public class Setting implements Serializable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
