package rzx.kaixuetang.ui.course.detail;

import java.io.Serializable;

/**
 * The study-time record saved by timing.
 */
public class TimingSaveBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
