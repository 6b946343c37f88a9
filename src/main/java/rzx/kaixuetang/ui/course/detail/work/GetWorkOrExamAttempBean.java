/*
 * Holds one record of plain values: identifiers, scores, counters, status codes and time fields,
 * each behind a getter and setter that store and return it with no checks, conversions or derived
 * values. No member reads another, so setters may be called in any order and each getter returns
 * exactly what was last set. The class implements Serializable, so Java object serialization
 * writes every field. That works only while the five Object-typed fields hold null or serializable
 * values; otherwise a NotSerializableException is thrown.
 */
package rzx.kaixuetang.ui.course.detail.work;

import java.io.Serializable;

/**
 * Built by the no-argument constructor Java supplies. Until a setter runs, String and Object
 * fields are null, int fields are 0 and double fields are 0.0, so a caller cannot tell an unset
 * score from a real score of zero.
 */
public class GetWorkOrExamAttempBean implements Serializable {

    private String id;
    private String accountId;
    private String orgId;
    private String testId;
    private String refId;
    /**
     * Kept as an int here, while GetWorkOrExamDetailBean stores its refType as a String, so
     * comparing the two needs a conversion such as Integer.parseInt or String.valueOf on one side.
     */
    private int refType;
    private String testRefId;
    private String testRefName;
    private String paperId;
    private String recordId;
    private String userAnswer;
    /**
     * Scores are doubles, so a fractional value such as 2.5 is kept exactly but one such as 0.1 is
     * not; compare computed scores with a small tolerance rather than ==.
     */
    private double totalScore;
    private double passScore;
    private int passStatus;
    private double realTotal;
    private int haveSubjective;
    /**
     * subjectiveScore and objectiveScore are stored apart from totalScore and realTotal, and
     * nothing here adds them up or keeps them consistent, so whoever sets one must set the others
     * to match.
     */
    private double subjectiveScore;
    private double objectiveScore;
    private int testType;
    /**
     * Times are kept as raw text with no parsing. A caller needing time arithmetic must parse them
     * itself and handle null when they were never set.
     */
    private String startTime;
    private String endTime;
    /**
     * Typed as Object, so any value can be stored. A reader has to test it with instanceof before
     * casting, or a ClassCastException results.
     */
    private Object lastSaveTime;
    private int sumbitStatus;
    private Object sumbitTime;
    private int countTime;
    private int times;
    private double selfScore;
    private int markNumber;
    private int passiveMarkNumber;
    private double markScore;
    private double commentScore;
    /**
     * commentInfo, commentAnswer, commentAccount and valid share the Object typing of lastSaveTime
     * and sumbitTime, so each must be null or serializable whenever the bean is serialized.
     */
    private Object commentInfo;
    private int commentState;
    private Object commentAnswer;
    private Object commentAccount;
    private Object valid;
    /**
     * paperContent, paperAnswer and userAnswer are single Strings with no length limit or
     * structure enforced here; any format they carry is up to the code that fills and reads them.
     */
    private String paperContent;
    private String paperAnswer;
    private String studyId;
    /**
     * Like the other int status and count fields, this has no range check, so its setter accepts
     * any int, negatives included.
     */
    private int markFigureStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public int getRefType() {
        return refType;
    }

    public void setRefType(int refType) {
        this.refType = refType;
    }

    public String getTestRefId() {
        return testRefId;
    }

    public void setTestRefId(String testRefId) {
        this.testRefId = testRefId;
    }

    public String getTestRefName() {
        return testRefName;
    }

    public void setTestRefName(String testRefName) {
        this.testRefName = testRefName;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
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

    public int getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    public double getRealTotal() {
        return realTotal;
    }

    public void setRealTotal(double realTotal) {
        this.realTotal = realTotal;
    }

    public int getHaveSubjective() {
        return haveSubjective;
    }

    public void setHaveSubjective(int haveSubjective) {
        this.haveSubjective = haveSubjective;
    }

    public double getSubjectiveScore() {
        return subjectiveScore;
    }

    public void setSubjectiveScore(double subjectiveScore) {
        this.subjectiveScore = subjectiveScore;
    }

    public double getObjectiveScore() {
        return objectiveScore;
    }

    public void setObjectiveScore(double objectiveScore) {
        this.objectiveScore = objectiveScore;
    }

    public int getTestType() {
        return testType;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the very reference that was set, not a copy, so a mutable object stored here can be
     * changed through either the caller's reference or this getter.
     */
    public Object getLastSaveTime() {
        return lastSaveTime;
    }

    public void setLastSaveTime(Object lastSaveTime) {
        this.lastSaveTime = lastSaveTime;
    }

    public int getSumbitStatus() {
        return sumbitStatus;
    }

    public void setSumbitStatus(int sumbitStatus) {
        this.sumbitStatus = sumbitStatus;
    }

    public Object getSumbitTime() {
        return sumbitTime;
    }

    public void setSumbitTime(Object sumbitTime) {
        this.sumbitTime = sumbitTime;
    }

    public int getCountTime() {
        return countTime;
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public double getSelfScore() {
        return selfScore;
    }

    public void setSelfScore(double selfScore) {
        this.selfScore = selfScore;
    }

    public int getMarkNumber() {
        return markNumber;
    }

    public void setMarkNumber(int markNumber) {
        this.markNumber = markNumber;
    }

    public int getPassiveMarkNumber() {
        return passiveMarkNumber;
    }

    public void setPassiveMarkNumber(int passiveMarkNumber) {
        this.passiveMarkNumber = passiveMarkNumber;
    }

    public double getMarkScore() {
        return markScore;
    }

    public void setMarkScore(double markScore) {
        this.markScore = markScore;
    }

    public double getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(double commentScore) {
        this.commentScore = commentScore;
    }

    public Object getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(Object commentInfo) {
        this.commentInfo = commentInfo;
    }

    public int getCommentState() {
        return commentState;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    public Object getCommentAnswer() {
        return commentAnswer;
    }

    public void setCommentAnswer(Object commentAnswer) {
        this.commentAnswer = commentAnswer;
    }

    public Object getCommentAccount() {
        return commentAccount;
    }

    public void setCommentAccount(Object commentAccount) {
        this.commentAccount = commentAccount;
    }

    public Object getValid() {
        return valid;
    }

    public void setValid(Object valid) {
        this.valid = valid;
    }

    public String getPaperContent() {
        return paperContent;
    }

    public void setPaperContent(String paperContent) {
        this.paperContent = paperContent;
    }

    public String getPaperAnswer() {
        return paperAnswer;
    }

    public void setPaperAnswer(String paperAnswer) {
        this.paperAnswer = paperAnswer;
    }

    public String getStudyId() {
        return studyId;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    public int getMarkFigureStatus() {
        return markFigureStatus;
    }

    public void setMarkFigureStatus(int markFigureStatus) {
        this.markFigureStatus = markFigureStatus;
    }
}
