package rzx.kaixuetang.ui.course.info.buy;

import java.io.Serializable;

/**
 * Result of courseOrderSubmit: the order, and whether it is paid already.
 */
public class CourseOrderSubmitBean implements Serializable {

    private boolean isPay;
    private String orderId;

    public boolean isIsPay() {
        return isPay;
    }

    public void setIsPay(boolean isPay) {
        this.isPay = isPay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
