/*
 * Holds a set of values behind getters and setters, almost all typed as Object so each can hold
 * null or whatever value is assigned. Only id is a String and only maryType is an int. No method
 * converts or checks anything, so a reader must test each value with instanceof and cast it before
 * using it as a number or text. Java object serialization of an instance works only while every
 * Object field is null or refers to a serializable value.
 */
package rzx.kaixuetang.ui.course.detail.work;

import java.io.Serializable;

/**
 * Shares many field names with GetWorkOrExamAttempBean, such as totalScore and passStatus, but
 * with Object types, so values cannot move between the two beans without casting or converting
 * each one.
 */
public class GetWorkOrExamNoSubmitBean implements Serializable {

    private String id;
    private Object testPaper;
    private Object paperId;
    /**
     * Holds whatever number object is set, for example an Integer or a Double. Casting an Integer
     * with (Double) getTotalScore() throws ClassCastException, whereas casting to Number and
     * calling doubleValue() handles both.
     */
    private Object totalScore;
    private Object passStatus;
    private Object haveSubjective;
    private Object subjectiveScore;
    private Object objectiveScore;
    private Object commentState;
    private Object sumbitTime;
    private Object sumbitStatus;
    private Object recordId;
    private Object paperContent;
    private Object paperAnswer;
    private Object userAnswer;
    private Object markScore;
    private Object passiveMarkNumber;
    /**
     * The only primitive field, so unlike the others it reads 0, not null, before its setter runs.
     */
    private int maryType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getTestPaper() {
        return testPaper;
    }

    public void setTestPaper(Object testPaper) {
        this.testPaper = testPaper;
    }

    public Object getPaperId() {
        return paperId;
    }

    public void setPaperId(Object paperId) {
        this.paperId = paperId;
    }

    public Object getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Object totalScore) {
        this.totalScore = totalScore;
    }

    public Object getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(Object passStatus) {
        this.passStatus = passStatus;
    }

    public Object getHaveSubjective() {
        return haveSubjective;
    }

    public void setHaveSubjective(Object haveSubjective) {
        this.haveSubjective = haveSubjective;
    }

    public Object getSubjectiveScore() {
        return subjectiveScore;
    }

    public void setSubjectiveScore(Object subjectiveScore) {
        this.subjectiveScore = subjectiveScore;
    }

    public Object getObjectiveScore() {
        return objectiveScore;
    }

    public void setObjectiveScore(Object objectiveScore) {
        this.objectiveScore = objectiveScore;
    }

    public Object getCommentState() {
        return commentState;
    }

    public void setCommentState(Object commentState) {
        this.commentState = commentState;
    }

    public Object getSumbitTime() {
        return sumbitTime;
    }

    public void setSumbitTime(Object sumbitTime) {
        this.sumbitTime = sumbitTime;
    }

    public Object getSumbitStatus() {
        return sumbitStatus;
    }

    public void setSumbitStatus(Object sumbitStatus) {
        this.sumbitStatus = sumbitStatus;
    }

    public Object getRecordId() {
        return recordId;
    }

    public void setRecordId(Object recordId) {
        this.recordId = recordId;
    }

    public Object getPaperContent() {
        return paperContent;
    }

    public void setPaperContent(Object paperContent) {
        this.paperContent = paperContent;
    }

    public Object getPaperAnswer() {
        return paperAnswer;
    }

    public void setPaperAnswer(Object paperAnswer) {
        this.paperAnswer = paperAnswer;
    }

    public Object getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(Object userAnswer) {
        this.userAnswer = userAnswer;
    }

    public Object getMarkScore() {
        return markScore;
    }

    public void setMarkScore(Object markScore) {
        this.markScore = markScore;
    }

    /**
     * Returns the stored object itself. A null result means the field was never set or was set to
     * null; this class cannot tell the two apart.
     */
    public Object getPassiveMarkNumber() {
        return passiveMarkNumber;
    }

    public void setPassiveMarkNumber(Object passiveMarkNumber) {
        this.passiveMarkNumber = passiveMarkNumber;
    }

    public int getMaryType() {
        return maryType;
    }

    public void setMaryType(int maryType) {
        this.maryType = maryType;
    }
}
