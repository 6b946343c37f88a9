/*
 * Event object holding a list position and an order id, both fixed by the constructor and read
 * through getters.
 */
package rzx.kaixuetang.common.bus;

public class CancelOrderMessage {
    private int mPositon;
    private String mOrderId;

    public String getmOrderId() {
        return mOrderId;
    }

    public int getmPositon() {
        return mPositon;
    }
    public CancelOrderMessage(int pos,String orderId){
        mPositon = pos;
        mOrderId = orderId;
    }
}
