/*
 * Holds one training order record as a plain serializable data object, read and written only
 * through its paired getters and setters, with no validation, conversion or derived values. Most
 * fields are typed Object, so callers get back exactly the value they stored and must cast it
 * themselves; id and ocourses are Strings, while invoice and status are ints.
 */
package rzx.kaixuetang.ui.train.buy;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization, but that only succeeds
 * if every value placed in the Object fields is itself serializable; storing anything else makes
 * writing the object throw NotSerializableException.
 */
public class TrainOrderSubmitBean implements Serializable {
    private String id;
    /**
     * Object-typed fields like this one start as null and accept any value, since no setter here
     * checks types or ranges.
     */
    private Object accountId;
    private Object trainId;
    private Object trainName;
    private Object addTime;
    private Object expireTime;
    private Object orgId;
    private Object name;
    private Object sex;
    private Object cardNum;
    private Object workUnit;
    private Object mobile;
    private Object jobDate;
    private Object jobName;
    private Object jobSpecialty;
    private Object titlesGrade;
    private Object titlesDate;
    private Object detail;
    private Object total;
    /**
     * An int rather than an Object, so an instance that never had setInvoice called reads back 0,
     * not null.
     */
    private int invoice;
    private Object invoiceTitle;
    /**
     * Like invoice, this defaults to 0 until setStatus is called; the bean gives no meaning to
     * particular values.
     */
    private int status;
    private Object certificateFlag;
    private Object remark;
    /**
     * One of the two String fields besides id; its setter stores the reference exactly as given,
     * including null.
     */
    private String ocourses;
    private Object tocDetail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getAccountId() {
        return accountId;
    }

    public void setAccountId(Object accountId) {
        this.accountId = accountId;
    }

    public Object getTrainId() {
        return trainId;
    }

    public void setTrainId(Object trainId) {
        this.trainId = trainId;
    }

    public Object getTrainName() {
        return trainName;
    }

    public void setTrainName(Object trainName) {
        this.trainName = trainName;
    }

    public Object getAddTime() {
        return addTime;
    }

    public void setAddTime(Object addTime) {
        this.addTime = addTime;
    }

    public Object getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Object expireTime) {
        this.expireTime = expireTime;
    }

    public Object getOrgId() {
        return orgId;
    }

    public void setOrgId(Object orgId) {
        this.orgId = orgId;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public Object getCardNum() {
        return cardNum;
    }

    public void setCardNum(Object cardNum) {
        this.cardNum = cardNum;
    }

    public Object getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(Object workUnit) {
        this.workUnit = workUnit;
    }

    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public Object getJobDate() {
        return jobDate;
    }

    public void setJobDate(Object jobDate) {
        this.jobDate = jobDate;
    }

    public Object getJobName() {
        return jobName;
    }

    public void setJobName(Object jobName) {
        this.jobName = jobName;
    }

    public Object getJobSpecialty() {
        return jobSpecialty;
    }

    public void setJobSpecialty(Object jobSpecialty) {
        this.jobSpecialty = jobSpecialty;
    }

    public Object getTitlesGrade() {
        return titlesGrade;
    }

    public void setTitlesGrade(Object titlesGrade) {
        this.titlesGrade = titlesGrade;
    }

    public Object getTitlesDate() {
        return titlesDate;
    }

    public void setTitlesDate(Object titlesDate) {
        this.titlesDate = titlesDate;
    }

    public Object getDetail() {
        return detail;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    /**
     * Returns the primitive value, so callers cannot tell an invoice that was never set from one
     * explicitly set to 0.
     */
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

    /**
     * Same as getInvoice: a result of 0 may mean either explicitly set or never assigned.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getCertificateFlag() {
        return certificateFlag;
    }

    public void setCertificateFlag(Object certificateFlag) {
        this.certificateFlag = certificateFlag;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getOcourses() {
        return ocourses;
    }

    public void setOcourses(String ocourses) {
        this.ocourses = ocourses;
    }

    /**
     * Returns whatever was last passed to setTocDetail, or null if it was never set; the reference
     * is returned as stored, so a mutable value stays shared with whoever set it.
     */
    public Object getTocDetail() {
        return tocDetail;
    }

    public void setTocDetail(Object tocDetail) {
        this.tocDetail = tocDetail;
    }
}
