package org.solvador.android.support.bean;

import java.io.Serializable;

/**
 * One tab of a tabs fragment; its title also names the tab.
 */
public class TabItem implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
