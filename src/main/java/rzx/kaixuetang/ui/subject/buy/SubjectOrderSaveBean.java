package rzx.kaixuetang.ui.subject.buy;

import rzx.kaixuetang.ui.pc.myOrders.OrderBean;

/**
 * The order saved for a subject (subjectOrderSave), a row of my orders.
 */
public class SubjectOrderSaveBean extends OrderBean.ListBean {
}
