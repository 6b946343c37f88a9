/*
 * Holds a course catalog tree as plain data: a top-level CourseCatalogsBean owns a list of
 * ChildrenBean entries, and each child owns lists of WorkListBean, ExamListBean and ResListBean
 * records. Every class is a mutable bean of private fields, each with one getter and one setter,
 * with no validation, defaulting or computation between them, so each value reads back exactly as
 * it was set. ChildrenBean also carries per-item state fields (download code, pause, speed, task
 * id, pending, loading, progress, complete, parent catalog id) that no code here links to its
 * catalog fields. All five classes implement Serializable, so a whole tree can go through Java
 * serialization as long as the lists and Object values stored in it are serializable too.
 */
package com.dou361.ijkplayer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in any of these classes, so Java derives one from each class's
 * shape. Adding, removing or retyping a field changes that id, and objects serialized before the
 * change then fail to deserialize. Nothing at this level is derived from the children: totalTime,
 * studyTime and duration are whatever was set, not sums over children.
 */
public class CourseCatalogsBean implements Serializable {

    private String catalogId;
    /**
     * Fields typed Object return whatever was stored, possibly null. Callers must check the
     * runtime type before casting.
     */
    private Object catalogStudyId;
    /**
     * Primitive fields (ints, doubles, booleans) read as 0, 0.0 or false when never set, so an
     * unset value cannot be told apart from a real zero or false.
     */
    private int parentCatalogTime;
    private String catalogName;
    private int needStudy;
    private int pass;
    private Object contentType;
    /**
     * The three time values are stored independently; nothing keeps studyTime at or below
     * totalTime.
     */
    private double duration;
    private double totalTime;
    private double studyTime;
    private Object playStatus;
    /**
     * At this level workList, examList and resList are untyped Object, while ChildrenBean declares
     * the same names as typed lists. A value cannot move from this level to that one without a
     * cast.
     */
    private Object workList;
    private Object examList;
    private Object resList;
    private Object topicList;
    private Object surveyList;
    private boolean workFlag;
    private boolean examFlag;
    private boolean topicFlag;
    /**
     * idx is untyped here and in ChildrenBean, so no ordering can be relied on from its type.
     */
    private Object idx;
    /**
     * The only typed link from a top-level entry to its children. The getter returns this same
     * list object, so changes made through it show up in this bean.
     */
    private List<ChildrenBean> children;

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

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Keeps the caller's list reference as is; passing null makes getChildren return null rather
     * than an empty list.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Second level of the tree. Its own children field is an untyped Object rather than a list, so
     * the typed nesting ends with this class.
     */
    public static class ChildrenBean implements Serializable {

        private String catalogId;
        private String catalogStudyId;
        /**
         * Some names match the outer class but the types differ: parentCatalogTime is Object here
         * and int there, catalogStudyId is String here and Object there, contentType is int here
         * and Object there. Copying between levels needs a conversion for each.
         */
        private Object parentCatalogTime;
        private String catalogName;
        private int needStudy;
        private int pass;
        private int contentType;
        private double duration;
        private double totalTime;
        private double studyTime;
        /**
         * studySeconds exists only at this level; no code here keeps it in step with studyTime.
         */
        private double studySeconds;
        private Object playStatus;
        private Object topicList;
        private Object surveyList;
        /**
         * Unlike the outer class's List<ChildrenBean>, this holds any value. A caller expecting a
         * deeper level must check and cast it.
         */
        private Object children;
        private boolean workFlag;
        private boolean examFlag;
        private boolean topicFlag;
        private Object idx;
        /**
         * Typed lists at this level, in contrast to the Object fields of the same names on the
         * outer class.
         */
        private List<WorkListBean> workList;
        private List<ExamListBean> examList;
        private List<ResListBean> resList;

        /**
         * The fields from here to parentCatalogId are extra per-item state. Each is set on its
         * own, and nothing here keeps them consistent with one another, so pause, pending, loading
         * and complete can all be true at once.
         */
        private int currentDownloadCode;
        private boolean pause;
        private int speed;
        private int taskId;
        private boolean pending;
        private boolean loading;
        /**
         * A plain int with no range check; any bounds must be enforced by the caller.
         */
        private int progress;
        private boolean complete;
        /**
         * A separate String: nothing here fills it from the enclosing CourseCatalogsBean, so a
         * child knows its parent only if this is set explicitly.
         */
        private String parentCatalogId;

        public String getParentCatalogId() {
            return parentCatalogId;
        }

        public void setParentCatalogId(String parentCatalogId) {
            this.parentCatalogId = parentCatalogId;
        }

        /**
         * Returns the raw int as set; this class defines no named constants for its values.
         */
        public int getCurrentDownloadCode() {
            return currentDownloadCode;
        }

        public void setCurrentDownloadCode(int currentDownloadCode) {
            this.currentDownloadCode = currentDownloadCode;
        }

        public boolean isPause() {
            return pause;
        }

        public void setPause(boolean pause) {
            this.pause = pause;
        }

        public int getSpeed() {
            return speed;
        }

        /**
         * speed and taskId are plain ints and read as 0 until set, so a zero taskId cannot be told
         * apart from an unset one.
         */
        public void setSpeed(int speed) {
            this.speed = speed;
        }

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
         * Returns the stored value uncast; see the field for why a caller must check its type.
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
         * These three getters return the stored list objects. A list that was never set comes back
         * as null rather than empty, and edits made through a returned list change this bean.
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
         * One assessment record attached to a child. Its fields match ExamListBean name for name,
         * but the two are unrelated types, so a record of one kind cannot be used where the other
         * is expected without copying its fields.
         */
        public static class WorkListBean implements Serializable {

            private String testId;
            /**
             * recordId is the only Object-typed field here; testId, refSubId and schemaId are
             * Strings, so only recordId may hold a value of any type.
             */
            private Object recordId;
            private String refSubId;
            private String name;
            /**
             * passScore, totalScore and maxScore are stored independently; no relation between
             * them, such as passScore not exceeding totalScore, is enforced.
             */
            private double passScore;
            private double totalScore;
            private double maxScore;
            private boolean doFlag;
            /**
             * allowTimes and attemptCount are separate ints. Nothing here compares them or stops
             * attemptCount from passing allowTimes.
             */
            private int allowTimes;
            private String schemaId;
            private int attemptCount;
            private boolean flag;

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

            /**
             * doFlag and flag are separate booleans, both false until set, and no code here ties
             * either of them to attemptCount.
             */
            public boolean isDoFlag() {
                return doFlag;
            }

            public void setDoFlag(boolean doFlag) {
                this.doFlag = doFlag;
            }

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
        }

        /**
         * Same shape as WorkListBean. A change to one of the two classes is not carried to the
         * other, so they have to be kept aligned by hand wherever they must match.
         */
        public static class ExamListBean implements Serializable {

            private String testId;
            /**
             * As in WorkListBean, recordId is the only Object-typed field.
             */
            private Object recordId;
            private String refSubId;
            private String name;
            private double passScore;
            private double totalScore;
            private double maxScore;
            private boolean doFlag;
            private int allowTimes;
            private String schemaId;
            private int attemptCount;
            private boolean flag;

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
             * Stored without a check; zero or negative values are kept as given.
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
        }

        /**
         * A resource attached to a child, identified by resId and located by resUrl.
         */
        public static class ResListBean implements Serializable {

            private String resId;
            private String resName;
            /**
             * previewFlag, serverPath and fileType are typed Object, so unlike the int resType
             * they may be null and have no fixed type.
             */
            private Object previewFlag;
            /**
             * Reads as 0 when never set, so an absent type and a type of 0 look the same.
             */
            private int resType;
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

            /**
             * Stored exactly as given; nothing here trims or validates it or resolves it against
             * serverPath.
             */
            public void setResUrl(String resUrl) {
                this.resUrl = resUrl;
            }

            public Object getServerPath() {
                return serverPath;
            }

            public void setServerPath(Object serverPath) {
                this.serverPath = serverPath;
            }

            public Object getFileType() {
                return fileType;
            }

            /**
             * Accepts any value, including null, with no check against resType.
             */
            public void setFileType(Object fileType) {
                this.fileType = fileType;
            }
        }
    }
}
