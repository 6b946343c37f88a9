package rzx.kaixuetang.ui.course.info.buy;

import java.io.Serializable;

/**
 * Answer of mobilePay: the order string to pay with, or the error.
 */
public class MobilePayBean implements Serializable {

    private String payurl;
    private String error_msg;

    public String getPayurl() {
        return payurl;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
