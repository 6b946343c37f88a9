/*
 * Holds one course catalog node and its direct children as mutable, Serializable data whose fields
 * mirror the keys of the sample in its comments. The top level types its children as
 * List<ChildrenBean>, and each ChildrenBean carries typed lists of work, exam and resource
 * entries, plus state fields such as progress, speed and taskId that are not among the sample
 * keys. Every field starts at its Java default and changes only through its setter, which stores
 * the passed value as is. Because every nested type implements Serializable, a whole instance
 * graph can go through Java serialization, as long as each Object-typed field holds a serializable
 * value.
 */
package rzx.kaixuetang.ui.course.detail;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field here or in a nested type changes that value, and copies serialized before the
 * change then fail to deserialize with InvalidClassException.
 */
public class CourseCatalogsBean implements Serializable{

    /**
     * catalogId : 1
     * catalogStudyId : null
     * parentCatalogTime : 0
     * catalogName : 互联网+
     * needStudy : 1
     * pass : 0
     * contentType : null
     * duration : 0
     * totalTime : 0.0
     * studyTime : 0.0
     * playStatus : null
     * workList : null
     * examList : null
     * resList : null
     * topicList : null
     * surveyList : null
     * workFlag : true
     * examFlag : true
     * topicFlag : true
     * idx : null
     * children : [{"catalogId":"2","catalogStudyId":"","parentCatalogTime":null,"catalogName":"互联网思维","needStudy":1,"pass":0,"contentType":1,"duration":1,"totalTime":1800.0,"studyTime":0.0,"studySeconds":0.0,"playStatus":null,"topicList":null,"surveyList":null,"children":null,"workFlag":true,"examFlag":true,"topicFlag":true,"idx":null,"workList":[],"examList":[],"resList":[{"resId":"14464468202","resName":"雨课堂文档格式.pptx","previewFlag":null,"resType":1,"resUrl":"/uploads/growth/files/201511/1448252422004.pptx","serverPath":null,"fileType":null}]}]
     */

    private String catalogId;
    /**
     * This field is typed Object at this level but String in ChildrenBean, so the same key has
     * different declared types depending on depth, and code reading it here must cast it or call
     * toString.
     */
    private Object catalogStudyId;
    /**
     * This is a primitive int, so it can never be null and reads 0 when unset. ChildrenBean
     * declares the same name as Object, which can hold null.
     */
    private int parentCatalogTime;
    private String catalogName;
    /**
     * needStudy and pass are plain ints with no range check. Their setters store any int
     * unchanged, and nothing in this class reads them.
     */
    private int needStudy;
    private int pass;
    /**
     * This is Object here but int in ChildrenBean, so a top-level contentType may be null, while a
     * child's reads 0 when unset.
     */
    private Object contentType;
    /**
     * duration, totalTime and studyTime are independent doubles, and nothing here relates them. If
     * a caller divides studyTime by totalTime, 900.0 / 1800.0 gives 0.5, but a totalTime of 0.0
     * gives Infinity, or NaN when studyTime is also 0.0.
     */
    private double duration;
    private double totalTime;
    private double studyTime;
    private Object playStatus;
    /**
     * workList, examList and resList are untyped Object at this level, unlike the typed lists in
     * ChildrenBean. Any value stored in them must itself be Serializable, or serializing the bean
     * throws NotSerializableException.
     */
    private Object workList;
    private Object examList;
    private Object resList;
    private Object topicList;
    private Object surveyList;
    /**
     * The three flags are primitive booleans, so they read false until set and are never null.
     */
    private boolean workFlag;
    private boolean examFlag;
    private boolean topicFlag;
    /**
     * idx is Object and unconstrained, and nothing in this class reads it or orders entries by it.
     */
    private Object idx;
    /**
     * catalogId : 2
     * catalogStudyId :
     * parentCatalogTime : null
     * catalogName : 互联网思维
     * needStudy : 1
     * pass : 0
     * contentType : 1
     * duration : 1
     * totalTime : 1800.0
     * studyTime : 0.0
     * studySeconds : 0.0
     * playStatus : null
     * topicList : null
     * surveyList : null
     * children : null
     * workFlag : true
     * examFlag : true
     * topicFlag : true
     * idx : null
     * workList : []
     * examList : []
     * resList : [{"resId":"14464468202","resName":"雨课堂文档格式.pptx","previewFlag":null,"resType":1,"resUrl":"/uploads/growth/files/201511/1448252422004.pptx","serverPath":null,"fileType":null}]
     */

    private List<ChildrenBean> children;

    /**
     * The accessors store and return fields directly, with no validation, defaulting or copying. A
     * getter returns exactly what the last setter call passed, or the Java default if none was
     * made.
     */
    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public Object getCatalogStudyId() {
        return catalogStudyId;
    }

    public void setCatalogStudyId(Object catalogStudyId) {
        this.catalogStudyId = catalogStudyId;
    }

    public int getParentCatalogTime() {
        return parentCatalogTime;
    }

    public void setParentCatalogTime(int parentCatalogTime) {
        this.parentCatalogTime = parentCatalogTime;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getNeedStudy() {
        return needStudy;
    }

    public void setNeedStudy(int needStudy) {
        this.needStudy = needStudy;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public Object getContentType() {
        return contentType;
    }

    public void setContentType(Object contentType) {
        this.contentType = contentType;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public double getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(double studyTime) {
        this.studyTime = studyTime;
    }

    public Object getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(Object playStatus) {
        this.playStatus = playStatus;
    }

    /**
     * This returns Object, so casting it to a List only succeeds if a List was stored. Any other
     * stored value makes that cast throw ClassCastException.
     */
    public Object getWorkList() {
        return workList;
    }

    public void setWorkList(Object workList) {
        this.workList = workList;
    }

    public Object getExamList() {
        return examList;
    }

    public void setExamList(Object examList) {
        this.examList = examList;
    }

    public Object getResList() {
        return resList;
    }

    public void setResList(Object resList) {
        this.resList = resList;
    }

    public Object getTopicList() {
        return topicList;
    }

    public void setTopicList(Object topicList) {
        this.topicList = topicList;
    }

    public Object getSurveyList() {
        return surveyList;
    }

    public void setSurveyList(Object surveyList) {
        this.surveyList = surveyList;
    }

    public boolean isWorkFlag() {
        return workFlag;
    }

    public void setWorkFlag(boolean workFlag) {
        this.workFlag = workFlag;
    }

    public boolean isExamFlag() {
        return examFlag;
    }

    public void setExamFlag(boolean examFlag) {
        this.examFlag = examFlag;
    }

    public boolean isTopicFlag() {
        return topicFlag;
    }

    public void setTopicFlag(boolean topicFlag) {
        this.topicFlag = topicFlag;
    }

    public Object getIdx() {
        return idx;
    }

    public void setIdx(Object idx) {
        this.idx = idx;
    }

    /**
     * This returns the stored list reference itself, or null if setChildren was never called.
     * Callers iterating it need a null check, and changes they make to the list show up in this
     * bean.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * This keeps the caller's list reference rather than a copy, so a later change to that list
     * from outside also changes this catalog's children.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * One child catalog entry. It repeats most top-level keys, several with different types, adds
     * studySeconds and typed work, exam and resource lists, and ends with state fields that are
     * not among the sample keys. As a static nested class it needs no outer instance and can be
     * created or serialized on its own.
     */
    public static class ChildrenBean implements Serializable{
        /**
         * catalogId : 2
         * catalogStudyId :
         * parentCatalogTime : null
         * catalogName : 互联网思维
         * needStudy : 1
         * pass : 0
         * contentType : 1
         * duration : 1
         * totalTime : 1800.0
         * studyTime : 0.0
         * studySeconds : 0.0
         * playStatus : null
         * topicList : null
         * surveyList : null
         * children : null
         * workFlag : true
         * examFlag : true
         * topicFlag : true
         * idx : null
         * workList : []
         * examList : []
         * resList : [{"resId":"14464468202","resName":"雨课堂文档格式.pptx","previewFlag":null,"resType":1,"resUrl":"/uploads/growth/files/201511/1448252422004.pptx","serverPath":null,"fileType":null}]
         */

        private String catalogId;
        /**
         * This is String here versus Object on the parent, so it holds only text or null.
         */
        private String catalogStudyId;
        /**
         * This is Object here, so it can hold null, unlike the parent's int parentCatalogTime,
         * which reads 0 when unset.
         */
        private Object parentCatalogTime;
        private String catalogName;
        private int needStudy;
        private int pass;
        /**
         * This is a primitive int that reads 0 when unset, while the parent's contentType is
         * Object and may be null.
         */
        private int contentType;
        private double duration;
        private double totalTime;
        private double studyTime;
        /**
         * studySeconds exists only at this level; the top-level type has studyTime but no
         * studySeconds.
         */
        private double studySeconds;
        private Object playStatus;
        private Object topicList;
        private Object surveyList;
        /**
         * children is Object, not List<ChildrenBean>, so the typed tree stops here. Anything below
         * a child is kept as an untyped value that code walking deeper must cast.
         */
        private Object children;
        private boolean workFlag;
        private boolean examFlag;
        private boolean topicFlag;
        private Object idx;
        /**
         * These three lists are typed here and each is null until set. An empty list and null are
         * different states, and readers must handle both.
         */
        private List<WorkListBean> workList;
        private List<ExamListBean> examList;
        private List<ResListBean> resList;
        // 是否在加载
        private boolean loading;

        /**
         * From loading down to complete, none of these fields appear among the sample keys. Each
         * starts at false, 0 or null and changes only through its own setter.
         */
        private boolean pending;
        // 号码
        private int taskId;

        // 完成百分比
        private int progress;
        // 下载速度
        private int speed;
        // 是否结束
        private boolean pause;
        // 现在下载段
        private int currentDownloadCode;

        /**
         * parentCatalogId is not filled in by anything in this class, and the parent's setChildren
         * does not set it. Code that needs the link back to a parent must call setParentCatalogId
         * itself.
         */
        private String  parentCatalogId;

        /**
         * isFree is an int, not a boolean; its getter is getIsFree, and any int is stored
         * unchanged.
         */
        private int isFree;
        // 课程名称
        private String  courseName;

        /**
         * complete is independent of progress: setProgress(100) does not set complete, and
         * setComplete does not change progress.
         */
        private boolean complete;

        /**
         * courseName is not derived from any catalogName; it is only what setCourseName stored, or
         * null.
         */
        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public String getParentCatalogId() {
            return parentCatalogId;
        }

        public void setParentCatalogId(String parentCatalogId) {
            this.parentCatalogId = parentCatalogId;
        }

        public int getCurrentDownloadCode() {
            return currentDownloadCode;
        }

        public void setCurrentDownloadCode(int currentDownloadCode) {
            this.currentDownloadCode = currentDownloadCode;
        }

        /**
         * pause and loading are separate flags, and setting one never changes the other, so both
         * can be true at once unless callers keep them exclusive.
         */
        public boolean isPause() {
            return pause;
        }

        public void setPause(boolean pause) {
            this.pause = pause;
        }

        /**
         * speed is an int with no unit fixed by this class, so writers and readers must agree on
         * one.
         */
        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        /**
         * taskId defaults to 0, so a 0 here cannot be told apart from an id that was never set
         * unless callers never use 0 as an id.
         */
        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public boolean isPending() {
            return pending;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }

        public boolean isLoading() {
            return loading;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * This stores any int as is and nothing clamps it, so a value outside 0 to 100, such as
         * 120 or -1, is kept unchanged.
         */
        public void setProgress(int progress) {
            this.progress = progress;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getCatalogStudyId() {
            return catalogStudyId;
        }

        public void setCatalogStudyId(String catalogStudyId) {
            this.catalogStudyId = catalogStudyId;
        }

        public Object getParentCatalogTime() {
            return parentCatalogTime;
        }

        public void setParentCatalogTime(Object parentCatalogTime) {
            this.parentCatalogTime = parentCatalogTime;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public int getNeedStudy() {
            return needStudy;
        }

        public void setNeedStudy(int needStudy) {
            this.needStudy = needStudy;
        }

        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public double getDuration() {
            return duration;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public double getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(double totalTime) {
            this.totalTime = totalTime;
        }

        public double getStudyTime() {
            return studyTime;
        }

        public void setStudyTime(double studyTime) {
            this.studyTime = studyTime;
        }

        public double getStudySeconds() {
            return studySeconds;
        }

        public void setStudySeconds(double studySeconds) {
            this.studySeconds = studySeconds;
        }

        public Object getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(Object playStatus) {
            this.playStatus = playStatus;
        }

        public Object getTopicList() {
            return topicList;
        }

        public void setTopicList(Object topicList) {
            this.topicList = topicList;
        }

        public Object getSurveyList() {
            return surveyList;
        }

        public void setSurveyList(Object surveyList) {
            this.surveyList = surveyList;
        }

        /**
         * This returns whatever was stored, possibly null. A cast to List<ChildrenBean> compiles
         * with only an unchecked warning and fails later, when an element of another type is read
         * from the list.
         */
        public Object getChildren() {
            return children;
        }

        public void setChildren(Object children) {
            this.children = children;
        }

        public boolean isWorkFlag() {
            return workFlag;
        }

        public void setWorkFlag(boolean workFlag) {
            this.workFlag = workFlag;
        }

        public boolean isExamFlag() {
            return examFlag;
        }

        public void setExamFlag(boolean examFlag) {
            this.examFlag = examFlag;
        }

        public boolean isTopicFlag() {
            return topicFlag;
        }

        public void setTopicFlag(boolean topicFlag) {
            this.topicFlag = topicFlag;
        }

        public Object getIdx() {
            return idx;
        }

        public void setIdx(Object idx) {
            this.idx = idx;
        }

        /**
         * Like the other list getters here, this returns the stored reference rather than a copy,
         * or null if nothing was set.
         */
        public List<WorkListBean> getWorkList() {
            return workList;
        }

        public void setWorkList(List<WorkListBean> workList) {
            this.workList = workList;
        }

        public List<ExamListBean> getExamList() {
            return examList;
        }

        public void setExamList(List<ExamListBean> examList) {
            this.examList = examList;
        }

        public List<ResListBean> getResList() {
            return resList;
        }

        public void setResList(List<ResListBean> resList) {
            this.resList = resList;
        }

        /**
         * One work entry. It has the same fields and accessors as ExamListBean but is a distinct
         * type, so a List<WorkListBean> cannot be passed to setExamList, and a change to one class
         * does not carry over to the other.
         */
        public static class WorkListBean implements Serializable{
            private String testId;
            private String schemaId;

            public String getTestId() {
                return testId;
            }

            public void setTestId(String testId) {
                this.testId = testId;
            }

            public Object getRecordId() {
                return recordId;
            }

            public void setRecordId(Object recordId) {
                this.recordId = recordId;
            }

            public String getRefSubId() {
                return refSubId;
            }

            public void setRefSubId(String refSubId) {
                this.refSubId = refSubId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * passScore, totalScore and maxScore are independent doubles with no ordering
             * enforced. A check such as maxScore >= passScore, for example 75.0 >= 60.0, is left
             * to callers.
             */
            public double getPassScore() {
                return passScore;
            }

            public void setPassScore(double passScore) {
                this.passScore = passScore;
            }

            public double getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(double totalScore) {
                this.totalScore = totalScore;
            }

            public double getMaxScore() {
                return maxScore;
            }

            public void setMaxScore(double maxScore) {
                this.maxScore = maxScore;
            }

            public boolean isDoFlag() {
                return doFlag;
            }

            public void setDoFlag(boolean doFlag) {
                this.doFlag = doFlag;
            }

            /**
             * allowTimes and attemptCount are independent ints that nothing here compares. A check
             * such as attemptCount < allowTimes, for example 2 < 3, is left to callers.
             */
            public int getAllowTimes() {
                return allowTimes;
            }

            public void setAllowTimes(int allowTimes) {
                this.allowTimes = allowTimes;
            }

            public String getSchemaId() {
                return schemaId;
            }

            public void setSchemaId(String schemaId) {
                this.schemaId = schemaId;
            }

            public int getAttemptCount() {
                return attemptCount;
            }

            public void setAttemptCount(int attemptCount) {
                this.attemptCount = attemptCount;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            /**
             * Java allows these fields to be declared after the accessors that use them, and the
             * placement changes no behavior.
             */
            private Object recordId;
            private String refSubId;
            private String name;
            private double passScore;
            private double totalScore;
            private double maxScore;
            private boolean doFlag;
            private int allowTimes;
            private int attemptCount;
            private boolean flag;
        }

        /**
         * This mirrors WorkListBean field for field, including recordId typed as Object beside ids
         * typed as String.
         */
        public static class ExamListBean implements Serializable{
            private String testId;
            private String schemaId;

            public String getTestId() {
                return testId;
            }

            public void setTestId(String testId) {
                this.testId = testId;
            }

            public Object getRecordId() {
                return recordId;
            }

            public void setRecordId(Object recordId) {
                this.recordId = recordId;
            }

            public String getRefSubId() {
                return refSubId;
            }

            public void setRefSubId(String refSubId) {
                this.refSubId = refSubId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * As in WorkListBean, the score setters accept any double, including negative or NaN
             * values, without checks.
             */
            public double getPassScore() {
                return passScore;
            }

            public void setPassScore(double passScore) {
                this.passScore = passScore;
            }

            public double getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(double totalScore) {
                this.totalScore = totalScore;
            }

            public double getMaxScore() {
                return maxScore;
            }

            public void setMaxScore(double maxScore) {
                this.maxScore = maxScore;
            }

            public boolean isDoFlag() {
                return doFlag;
            }

            public void setDoFlag(boolean doFlag) {
                this.doFlag = doFlag;
            }

            /**
             * allowTimes and attemptCount read 0 when unset, so an unset entry and one with zero
             * allowed attempts look the same.
             */
            public int getAllowTimes() {
                return allowTimes;
            }

            public void setAllowTimes(int allowTimes) {
                this.allowTimes = allowTimes;
            }

            public String getSchemaId() {
                return schemaId;
            }

            public void setSchemaId(String schemaId) {
                this.schemaId = schemaId;
            }

            public int getAttemptCount() {
                return attemptCount;
            }

            public void setAttemptCount(int attemptCount) {
                this.attemptCount = attemptCount;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            private Object recordId;
            private String refSubId;
            private String name;
            private double passScore;
            private double totalScore;
            private double maxScore;
            private boolean doFlag;
            private int allowTimes;
            private int attemptCount;
            private boolean flag;
        }

        /**
         * One resource entry. resId, resName and resUrl are Strings and resType is an int, while
         * previewFlag, serverPath and fileType are Object and may hold null or any value set.
         */
        public static class ResListBean implements Serializable{
            /**
             * resId : 14464468202
             * resName : 雨课堂文档格式.pptx
             * previewFlag : null
             * resType : 1
             * resUrl : /uploads/growth/files/201511/1448252422004.pptx
             * serverPath : null
             * fileType : null
             */

            private String resId;
            private String resName;
            private Object previewFlag;
            /**
             * resType is a primitive int that reads 0 when unset, so 0 cannot mark an absent type
             * apart from a real type 0.
             */
            private int resType;
            /**
             * The sample resUrl is a path starting with a slash rather than a full URL, and
             * nothing here adds a scheme or host to it, so turning it into an address is left to
             * callers.
             */
            private String resUrl;
            private Object serverPath;
            private Object fileType;

            public String getResId() {
                return resId;
            }

            public void setResId(String resId) {
                this.resId = resId;
            }

            public String getResName() {
                return resName;
            }

            public void setResName(String resName) {
                this.resName = resName;
            }

            public Object getPreviewFlag() {
                return previewFlag;
            }

            public void setPreviewFlag(Object previewFlag) {
                this.previewFlag = previewFlag;
            }

            public int getResType() {
                return resType;
            }

            public void setResType(int resType) {
                this.resType = resType;
            }

            public String getResUrl() {
                return resUrl;
            }

            public void setResUrl(String resUrl) {
                this.resUrl = resUrl;
            }

            public Object getServerPath() {
                return serverPath;
            }

            public void setServerPath(Object serverPath) {
                this.serverPath = serverPath;
            }

            /**
             * fileType and serverPath are Object, so a caller that needs a String must check the
             * type first; a plain cast of a non-String value throws ClassCastException.
             */
            public Object getFileType() {
                return fileType;
            }

            public void setFileType(Object fileType) {
                this.fileType = fileType;
            }
        }
    }
}
