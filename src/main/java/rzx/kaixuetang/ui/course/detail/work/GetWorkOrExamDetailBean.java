/*
 * Groups plain values (ids, a name, scores, counts, a boolean flag and status codes), each exposed
 * by a getter and setter that store and return it unchanged. No method computes anything, so
 * related values such as passScore and passScorePercent are not kept in step; a caller that
 * changes one must set the other. Every field is a String, int, double or boolean, so any instance
 * can be written by Java object serialization.
 */
package rzx.kaixuetang.ui.course.detail.work;

import java.io.Serializable;

public class GetWorkOrExamDetailBean implements Serializable {

    private String id;
    private String refId;
    private String refSubId;
    private String refSubName;
    /**
     * Stored as a String, unlike the int refType in GetWorkOrExamAttempBean, so the two cannot be
     * compared without converting one side first.
     */
    private String refType;
    private int testType;
    private String name;
    private double totalScore;
    private double passScore;
    /**
     * Held independently of passScore and totalScore. With totalScore 100.0 and passScore 60.0, a
     * passScorePercent of 60.0 agrees only because the setters were called with matching numbers.
     */
    private double passScorePercent;
    private String schemaId;
    private int groupType;
    private int num;
    private int testTime;
    /**
     * No bounds check; it reads 0 when never set, which looks the same as an explicit 0.
     */
    private int allowTimes;
    /**
     * Stays null if never set, so code that displays it should guard against null.
     */
    private String remark;
    /**
     * The getter for this boolean is isCalculateble, following the JavaBeans is-prefix for
     * booleans; the value defaults to false.
     */
    private boolean calculateble;
    private int answerShow;
    private int tipShow;
    private double testPercent;
    private int status;
    private int downStatus;
    private int paperStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRefSubId() {
        return refSubId;
    }

    public void setRefSubId(String refSubId) {
        this.refSubId = refSubId;
    }

    public String getRefSubName() {
        return refSubName;
    }

    public void setRefSubName(String refSubName) {
        this.refSubName = refSubName;
    }

    public String getRefType() {
        return refType;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public int getTestType() {
        return testType;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public double getPassScore() {
        return passScore;
    }

    public void setPassScore(double passScore) {
        this.passScore = passScore;
    }

    public double getPassScorePercent() {
        return passScorePercent;
    }

    public void setPassScorePercent(double passScorePercent) {
        this.passScorePercent = passScorePercent;
    }

    public String getSchemaId() {
        return schemaId;
    }

    public void setSchemaId(String schemaId) {
        this.schemaId = schemaId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public int getAllowTimes() {
        return allowTimes;
    }

    public void setAllowTimes(int allowTimes) {
        this.allowTimes = allowTimes;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isCalculateble() {
        return calculateble;
    }

    public void setCalculateble(boolean calculateble) {
        this.calculateble = calculateble;
    }

    public int getAnswerShow() {
        return answerShow;
    }

    public void setAnswerShow(int answerShow) {
        this.answerShow = answerShow;
    }

    public int getTipShow() {
        return tipShow;
    }

    public void setTipShow(int tipShow) {
        this.tipShow = tipShow;
    }

    public double getTestPercent() {
        return testPercent;
    }

    public void setTestPercent(double testPercent) {
        this.testPercent = testPercent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public int getPaperStatus() {
        return paperStatus;
    }

    public void setPaperStatus(int paperStatus) {
        this.paperStatus = paperStatus;
    }
}
