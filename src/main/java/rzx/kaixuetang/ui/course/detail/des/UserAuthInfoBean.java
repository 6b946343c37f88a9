package rzx.kaixuetang.ui.course.detail.des;

import java.io.Serializable;

/**
 * The user's real-name record (queryAuthInfo); status 0 pending, 1 passed.
 */
public class UserAuthInfoBean implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
