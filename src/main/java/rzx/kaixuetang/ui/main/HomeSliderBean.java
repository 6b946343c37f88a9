/*
 * Stores a slider picture's file path and its link content as a serializable bean. The content is
 * kept raw; reading the type and id out of it is left to callers.
 */
package rzx.kaixuetang.ui.main;

import java.io.Serializable;

/**
 * A home slider picture (nahome_slider); content is "type=T&id=ID".
 */
public class HomeSliderBean implements Serializable {

    private String filePath;
    private String content;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
