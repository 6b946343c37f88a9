/*
 * Holds one test, the current user's summary record for it and the list of that user's attempts,
 * as plain serializable data with no logic. The outer class groups a TestBean describing the test,
 * a TestRecordBean with the results and a list of TestAttemptsBean entries, and each nested class
 * is again only fields with get and set pairs. Setters store whatever they receive, and getters
 * return the stored reference. Fields that are never set keep Java defaults: null for objects, 0
 * or 0.0 for numbers and false for booleans. Because everything is Serializable, an instance can
 * travel whole through Java serialization, provided every object reachable from it is serializable
 * too.
 */
package rzx.kaixuetang.ui.course.detail.finalExam;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and bytes written with the earlier shape can
 * then no longer be read back.
 */
public class AllWokOrExamBean implements Serializable {

    private TestBean test;
    /**
     * markType is an int code with no values defined here. Unset, it reads 0, which cannot be told
     * apart from an explicit 0.
     */
    private int markType;
    private TestRecordBean testRecord;
    /**
     * The boolean accessor is isDoPaper rather than getDoPaper, following the JavaBean rule, so
     * bean-based tools see the property as doPaper.
     */
    private boolean doPaper;
    /**
     * Typed as Object, these two accept any value, so callers must check the runtime type before
     * using one. If the value held is not Serializable, serializing the outer bean throws
     * NotSerializableException.
     */
    private Object openStartTime;
    private Object openEndTime;
    /**
     * This list may be null if never set. getTestAttempts returns this same list, so changes made
     * through the getter show up in the bean.
     */
    private List<TestAttemptsBean> testAttempts;

    /**
     * getTest returns null until setTest is called with a value, so callers reaching into the test
     * must check first.
     */
    public TestBean getTest() {
        return test;
    }

    public void setTest(TestBean test) {
        this.test = test;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    /**
     * getTestRecord is likewise null until set.
     */
    public TestRecordBean getTestRecord() {
        return testRecord;
    }

    public void setTestRecord(TestRecordBean testRecord) {
        this.testRecord = testRecord;
    }

    public boolean isDoPaper() {
        return doPaper;
    }

    public void setDoPaper(boolean doPaper) {
        this.doPaper = doPaper;
    }

    /**
     * Returns Object, so a caller's cast throws ClassCastException if the stored value has another
     * type.
     */
    public Object getOpenStartTime() {
        return openStartTime;
    }

    public void setOpenStartTime(Object openStartTime) {
        this.openStartTime = openStartTime;
    }

    public Object getOpenEndTime() {
        return openEndTime;
    }

    public void setOpenEndTime(Object openEndTime) {
        this.openEndTime = openEndTime;
    }

    public List<TestAttemptsBean> getTestAttempts() {
        return testAttempts;
    }

    public void setTestAttempts(List<TestAttemptsBean> testAttempts) {
        this.testAttempts = testAttempts;
    }

    /**
     * The class is static nested, so it can be created without an outer instance. It needs its own
     * Serializable marker because serializing the outer bean also writes this object, and a
     * non-serializable member would make that fail.
     */
    public static class TestBean implements Serializable{

        private String id;
        private String refId;
        private String refSubId;
        private String refSubName;
        private String refType;
        /**
         * testType also appears on TestRecordBean and TestAttemptsBean as separate ints, and
         * nothing here keeps the three equal.
         */
        private int testType;
        private String name;
        /**
         * Scores are doubles, so values such as 59.5 keep their fraction, and any comparison
         * between scores must allow for floating-point rounding.
         */
        private double totalScore;
        private double passScore;
        /**
         * passScorePercent is stored alongside passScore, and nothing here keeps the two
         * consistent: each setter changes only its own field.
         */
        private double passScorePercent;
        private String schemaId;
        private int groupType;
        private int num;
        /**
         * testTime and allowTimes are plain ints with no unit or limit enforced here, so negative
         * values are stored as given.
         */
        private int testTime;
        private int allowTimes;
        private String remark;
        /**
         * The accessor for this flag is isCalculateble, so bean-based tools expose it under the
         * name calculateble.
         */
        private boolean calculateble;
        /**
         * answerShow, tipShow and mustStudy are ints rather than booleans, so any value can be
         * stored and none is defined here.
         */
        private int answerShow;
        private int tipShow;
        private int mustStudy;
        private double testPercent;
        /**
         * status, downStatus and paperStatus are separate int codes, and setting one leaves the
         * others unchanged.
         */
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

        public int getMustStudy() {
            return mustStudy;
        }

        public void setMustStudy(int mustStudy) {
            this.mustStudy = mustStudy;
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

    /**
     * The record keeps its own testId, testName and testType. Nothing here ties them to the
     * TestBean held by the outer bean, so the two can disagree.
     */
    public static class TestRecordBean implements Serializable{

        private String id;
        private String accountId;
        private String orgId;
        private String orgName;
        private String testId;
        private String testName;
        /**
         * Times are kept as the strings received, with no parsing or format check, so any ordering
         * or arithmetic on them needs parsing elsewhere.
         */
        private String firstTestTime;
        private String lastTestTime;
        private double score;
        private int passStatus;
        /**
         * attemptCount is stored independently of the outer bean's testAttempts list, so it and
         * that list's size are not kept equal here.
         */
        private int attemptCount;
        private String studyId;
        private String testRefId;
        private String testRefName;
        private int testType;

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

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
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

        public String getTestId() {
            return testId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public String getTestName() {
            return testName;
        }

        public void setTestName(String testName) {
            this.testName = testName;
        }

        public int getTestType() {
            return testType;
        }

        public void setTestType(int testType) {
            this.testType = testType;
        }

        public String getFirstTestTime() {
            return firstTestTime;
        }

        public void setFirstTestTime(String firstTestTime) {
            this.firstTestTime = firstTestTime;
        }

        public String getLastTestTime() {
            return lastTestTime;
        }

        public void setLastTestTime(String lastTestTime) {
            this.lastTestTime = lastTestTime;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getPassStatus() {
            return passStatus;
        }

        public void setPassStatus(int passStatus) {
            this.passStatus = passStatus;
        }

        public int getAttemptCount() {
            return attemptCount;
        }

        public void setAttemptCount(int attemptCount) {
            this.attemptCount = attemptCount;
        }

        public String getStudyId() {
            return studyId;
        }

        public void setStudyId(String studyId) {
            this.studyId = studyId;
        }
    }

    /**
     * Represents one attempt at a test. No equals or hashCode is defined, so two attempts with the
     * same id are still different objects to collections, and the outer list can hold both.
     */
    public static class TestAttemptsBean implements Serializable{

        private String id;
        private String accountId;
        private String orgId;
        private String testId;
        private String refId;
        /**
         * refType is an int here but a String in TestBean, so the two cannot be compared directly
         * without conversion.
         */
        private int refType;
        private String testRefId;
        private String testRefName;
        private String paperId;
        private String recordId;
        /**
         * userAnswer, paperContent and paperAnswer are strings that this class neither parses nor
         * validates.
         */
        private String userAnswer;
        private int markNumber;
        private int passiveMarkNumber;
        /**
         * selfScore, subjectiveScore, objectiveScore, markScore and commentScore are stored
         * independently. Nothing here requires them to add up to realTotal or totalScore.
         */
        private double selfScore;
        /**
         * totalScore and passScore also exist on TestBean, and each attempt keeps its own copy
         * with no link to the test's values.
         */
        private double totalScore;
        private double passScore;
        private int passStatus;
        private double realTotal;
        private int haveSubjective;
        private double subjectiveScore;
        private double objectiveScore;
        private int testType;
        private String startTime;
        private String endTime;
        /**
         * lastSaveTime, commentInfo, commentAnswer and commentAccount are Object-typed like the
         * outer bean's open times. Any runtime type is accepted, and a non-serializable one would
         * make serializing the whole bean fail.
         */
        private Object lastSaveTime;
        /**
         * Bean-based tools derive the property names sumbitStatus and sumbitTime from these
         * accessors, so data keyed under any other name will not reach them.
         */
        private int sumbitStatus;
        private String sumbitTime;
        /**
         * countTime and times are ints with no unit stated here, and an unset value reads 0.
         */
        private int countTime;
        private int times;
        private double markScore;
        private double commentScore;
        private Object commentInfo;
        private int commentState;
        private Object commentAnswer;
        private Object commentAccount;
        /**
         * valid is an int, not a boolean, so any value can be stored, and none is defined here.
         */
        private int valid;
        private String paperContent;
        private String paperAnswer;
        /**
         * studyId exists on both the record and each attempt, and nothing here keeps them equal.
         */
        private String studyId;
        /**
         * Like every int here, markFigureStatus reads 0 until set.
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

        public String getSumbitTime() {
            return sumbitTime;
        }

        public void setSumbitTime(String sumbitTime) {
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

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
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
}
