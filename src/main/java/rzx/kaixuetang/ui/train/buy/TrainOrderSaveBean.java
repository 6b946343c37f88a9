package rzx.kaixuetang.ui.train.buy;

import rzx.kaixuetang.ui.pc.myOrders.OrderBean;

/**
 * The order saved for a training (trainOrderSave, trainOrderAddSave), a row of my orders.
 */
public class TrainOrderSaveBean extends OrderBean.ListBean {
}
