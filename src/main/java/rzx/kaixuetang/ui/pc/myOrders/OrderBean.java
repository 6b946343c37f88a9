/*
 * Serializable data holder for a page of orders: the outer object carries the paging counters and
 * a list of ListBean entries, and each ListBean holds one order's fields behind plain getters and
 * setters. No method validates, converts or links values, so related pairs such as status and
 * statusName can disagree. Fields typed Object accept any value, and since both classes implement
 * Serializable, whatever they hold at runtime must itself be serializable for the object to be
 * written.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    /**
     * Unset int fields read as 0, so a zero count cannot be told apart from one that was never
     * assigned.
     */
    private int count;
    private int pageSize;
    /**
     * This is not computed from count and pageSize: count 25 with pageSize 10 does not make it 3,
     * and it keeps whatever setTotalPages stored.
     */
    private int totalPages;
    /**
     * Null until setList is called, so callers iterating getList must handle that case.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getList, and changes made through getList show in the caller's list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created and serialized without an OrderBean instance; it must
     * stay Serializable because list elements are written along with the outer object.
     */
    public static class ListBean implements Serializable {

        private int personNum;
        private String pictureUrl;
        private String courseTeachers;
        private String id;
        /**
         * orderType and orderTypeName are independent fields, and setting one does not change the
         * other.
         */
        private int orderType;
        private String orderName;
        private String refId;
        private String refName;
        /**
         * Declared as Object, so any value can be set and the getter returns Object; callers need
         * an instanceof check or a cast before using a specific type.
         */
        private Object refSubId;
        private Object refSubName;
        private String accountId;
        private String accountName;
        private String orderTime;
        /**
         * Reads as 0 when never set; statusName is not derived from this number, so both must be
         * set together to stay consistent.
         */
        private int status;
        private Object discount;
        private Object oldPrice;
        /**
         * A double, so decimal amounts are subject to binary rounding; for example, storing 0.1 +
         * 0.2 here reads back as 0.30000000000000004.
         */
        private double total;
        private Object webAmount;
        private Object accountAmount;
        private Object payAmount;
        /**
         * A plain int, unlike invoiceTitle and invoiceName, which are Object, so its value is
         * never null and defaults to 0.
         */
        private int invoice;
        private Object invoiceTitle;
        /**
         * Defaults to 0 when never set, as does every int field in this class.
         */
        private int payType;
        private String orgId;
        private Object cancelTime;
        private Object confirmId;
        private Object confirmName;
        private Object confirmDesc;
        /**
         * The time fields differ in type: orderTime is a String, while this one and the time
         * fields after it are Object, so no format is enforced on them.
         */
        private Object payTime;
        private Object refundTime;
        private Object refundReason;
        private Object chargeBackTime;
        private Object chargeBackReason;
        private Object thirdParty;
        private Object thirdPartyNumber;
        private Object thirdPartyReNumber;
        private String remark;
        /**
         * Any value, including a collection, is stored by reference; the setter does not copy it,
         * so later changes to that value show through getItems.
         */
        private Object items;
        private Object minTime;
        private Object maxTime;
        private Object phone;
        private String statusName;
        private Object invoiceName;
        private String orderTypeName;
        private Object companyName;
        private Object organizaName;
        private String orgName;

        public int getPersonNum() {
            return personNum;
        }

        public void setPersonNum(int personNum) {
            this.personNum = personNum;
        }

        /**
         * Stored exactly as given, with no check that it is non-empty or a well-formed URL.
         */
        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getCourseTeachers() {
            return courseTeachers;
        }

        public void setCourseTeachers(String courseTeachers) {
            this.courseTeachers = courseTeachers;
        }

        /**
         * id is a String, so ids compare with equals; nothing here ensures it is non-null or
         * unique.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        /**
         * Returns whatever was stored, possibly null.
         */
        public String getRefName() {
            return refName;
        }

        public void setRefName(String refName) {
            this.refName = refName;
        }

        public Object getRefSubId() {
            return refSubId;
        }

        public void setRefSubId(Object refSubId) {
            this.refSubId = refSubId;
        }

        public Object getRefSubName() {
            return refSubName;
        }

        public void setRefSubName(Object refSubName) {
            this.refSubName = refSubName;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        /**
         * Returned as the stored String and never parsed, so comparing two of these values
         * compares text, not points in time.
         */
        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getDiscount() {
            return discount;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public Object getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(Object oldPrice) {
            this.oldPrice = oldPrice;
        }

        /**
         * Returns the primitive, so an unset total reads as 0.0 rather than null.
         */
        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public Object getWebAmount() {
            return webAmount;
        }

        public void setWebAmount(Object webAmount) {
            this.webAmount = webAmount;
        }

        public Object getAccountAmount() {
            return accountAmount;
        }

        public void setAccountAmount(Object accountAmount) {
            this.accountAmount = accountAmount;
        }

        /**
         * Unlike total, which is a double, this amount is an Object and may be null, so arithmetic
         * needs a type check and a conversion first.
         */
        public Object getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(Object payAmount) {
            this.payAmount = payAmount;
        }

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        public Object getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(Object invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public Object getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(Object cancelTime) {
            this.cancelTime = cancelTime;
        }

        public Object getConfirmId() {
            return confirmId;
        }

        public void setConfirmId(Object confirmId) {
            this.confirmId = confirmId;
        }

        public Object getConfirmName() {
            return confirmName;
        }

        public void setConfirmName(Object confirmName) {
            this.confirmName = confirmName;
        }

        public Object getConfirmDesc() {
            return confirmDesc;
        }

        public void setConfirmDesc(Object confirmDesc) {
            this.confirmDesc = confirmDesc;
        }

        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public Object getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(Object refundTime) {
            this.refundTime = refundTime;
        }

        public Object getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(Object refundReason) {
            this.refundReason = refundReason;
        }

        public Object getChargeBackTime() {
            return chargeBackTime;
        }

        public void setChargeBackTime(Object chargeBackTime) {
            this.chargeBackTime = chargeBackTime;
        }

        public Object getChargeBackReason() {
            return chargeBackReason;
        }

        public void setChargeBackReason(Object chargeBackReason) {
            this.chargeBackReason = chargeBackReason;
        }

        public Object getThirdParty() {
            return thirdParty;
        }

        public void setThirdParty(Object thirdParty) {
            this.thirdParty = thirdParty;
        }

        public Object getThirdPartyNumber() {
            return thirdPartyNumber;
        }

        public void setThirdPartyNumber(Object thirdPartyNumber) {
            this.thirdPartyNumber = thirdPartyNumber;
        }

        public Object getThirdPartyReNumber() {
            return thirdPartyReNumber;
        }

        public void setThirdPartyReNumber(Object thirdPartyReNumber) {
            this.thirdPartyReNumber = thirdPartyReNumber;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Object getItems() {
            return items;
        }

        public void setItems(Object items) {
            this.items = items;
        }

        public Object getMinTime() {
            return minTime;
        }

        public void setMinTime(Object minTime) {
            this.minTime = minTime;
        }

        public Object getMaxTime() {
            return maxTime;
        }

        public void setMaxTime(Object maxTime) {
            this.maxTime = maxTime;
        }

        /**
         * Phone is Object rather than String, so either a numeric or a String value may be stored,
         * and callers must check which before formatting it.
         */
        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        /**
         * Returned as stored; nothing here maps status codes to names.
         */
        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public Object getInvoiceName() {
            return invoiceName;
        }

        public void setInvoiceName(Object invoiceName) {
            this.invoiceName = invoiceName;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        /**
         * Kept alongside orgName and companyName as separate fields, and none of them is filled
         * from another.
         */
        public Object getOrganizaName() {
            return organizaName;
        }

        public void setOrganizaName(Object organizaName) {
            this.organizaName = organizaName;
        }

        public String getOrgName() {
            return orgName;
        }

        /**
         * Like every setter in this class, it stores the value with no null or format check.
         */
        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }
    }
}
