/*
 * Holds one learner's study record for an opened course as a tree of serializable value objects
 * that only store and return data. The outer record points to an AccountBean and an
 * OpenCourseBean. The OpenCourseBean holds a VoCourseBean, which in turn holds a CourseTypeBean
 * and a list of TeacherBean. No method reads or changes any other field, checks its input or
 * copies a value, so each getter returns exactly the reference last passed to its setter, and
 * nested objects and lists stay shared with whoever supplied them. No call order is needed: unset
 * references read as null, and unset numbers read as zero or false.
 */
package rzx.kaixuetang.ui.study.subjectStudy;

import java.io.Serializable;
import java.util.List;

/**
 * There is no serialVersionUID, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field therefore changes the computed id, and reading a stream
 * written under the older shape fails with InvalidClassException. All five nested types also
 * implement Serializable. This is required because the outer fields reference them and Java
 * serialization walks the whole object graph.
 */
public class CourseStudyDetailBean implements Serializable {

    /**
     * Record identifier, kept apart from accountId, orderId and ocId. Nothing here checks that
     * these ids agree with each other or with the ids inside the nested beans.
     */
    private String id;
    private String createTime;
    private String lastUpdateTime;
    /**
     * Plain int with default 0. No code here increments it or compares it, so any versioning rule
     * must live in the callers.
     */
    private int lastVersion;
    private int delFlag;
    /**
     * The accountId and account fields are independent. For example, after setAccountId("a") the
     * value of getAccount().getId() is unchanged, and it is null if no account was set.
     */
    private String accountId;
    private AccountBean account;
    private String accountName;
    private String orderId;
    /**
     * The ocId and openCourse fields are likewise unsynchronised. A caller that replaces
     * openCourse must update ocId itself if the two are expected to match.
     */
    private String ocId;
    private OpenCourseBean openCourse;
    /**
     * Fields typed Object accept any value, so a reader must test the runtime type before casting
     * or risk a ClassCastException. Before this bean is serialized, each such field must hold null
     * or a Serializable value, or writeObject throws NotSerializableException.
     */
    private Object openCourseName;
    /**
     * This startTime is an Object, while OpenCourseBean.startTime is a String. They are separate
     * fields, and setting one never affects the other.
     */
    private Object startTime;
    private Object endTime;
    private Object passTime;
    /**
     * The studyTime, continuedTime and totalTime fields are plain ints with no unit or range
     * enforced. They are unrelated to VoCourseBean.totalTime. An unset value reads as 0, which
     * cannot be told apart from a real zero.
     */
    private int studyTime;
    private int continuedTime;
    private int totalTime;
    private Object studyInfo;
    private Object studyType;
    private Object studyTypeName;
    private int studyIndex;
    /**
     * The status and statusName fields are stored independently. Setting status to a new code
     * leaves statusName holding whatever text it had before.
     */
    private int status;
    private String statusName;
    private int hours;
    /**
     * A double that defaults to 0.0 when never set. No code in this file compares it with
     * OpenCourseBean.passScore.
     */
    private double myScore;
    private Object impressScore;
    private Object impressRemark;
    private Object impressTeacherId;
    private Object impressTeacherName;
    private Object certStatus;
    /**
     * The getter is named getIsVip, so a JavaBeans introspector exposes this int as a property
     * called "isVip", not "vip". The text form lives separately in isVipName.
     */
    private int isVip;
    private Object scoreTime;
    private Object updateScoreTime;
    private Object newCatalog;
    private Object newCatalogPass;
    private Object newChildCatalog;
    /**
     * Names such as passCatalotgNum are used exactly as spelled. Renaming a field also changes the
     * computed serialization id and any reflective property name that depends on it.
     */
    private Object passCatalotgNum;
    private Object nopassCatalotgNum;
    private int isOverdue;
    private Object openOrgName;
    private Object stuOrgName;
    /**
     * The boolean getter uses the is prefix, so the JavaBeans property name is "studyFlag". An
     * unset value reads false.
     */
    private boolean studyFlag;
    private Object archiveFlag;
    private Object inOrganizaName;
    private Object loginName;
    /**
     * The trueName and loginName fields here are Object, while AccountBean declares String fields
     * with the same names. The outer copies are never filled from the account, so the two can
     * differ.
     */
    private Object trueName;
    private Object isVipName;
    /**
     * The statuName field is distinct from statusName above, despite the similar names. Writing
     * one never changes what the other's getter returns.
     */
    private Object statuName;
    /**
     * The accountIds field is Object and unrelated to the single accountId String. No code here
     * parses or splits it.
     */
    private Object  accountIds;
    private Object orgId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(int lastVersion) {
        this.lastVersion = lastVersion;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOcId() {
        return ocId;
    }

    public void setOcId(String ocId) {
        this.ocId = ocId;
    }

    public OpenCourseBean getOpenCourse() {
        return openCourse;
    }

    public void setOpenCourse(OpenCourseBean openCourse) {
        this.openCourse = openCourse;
    }

    public Object getOpenCourseName() {
        return openCourseName;
    }

    public void setOpenCourseName(Object openCourseName) {
        this.openCourseName = openCourseName;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getPassTime() {
        return passTime;
    }

    public void setPassTime(Object passTime) {
        this.passTime = passTime;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public int getContinuedTime() {
        return continuedTime;
    }

    public void setContinuedTime(int continuedTime) {
        this.continuedTime = continuedTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public Object getStudyInfo() {
        return studyInfo;
    }

    public void setStudyInfo(Object studyInfo) {
        this.studyInfo = studyInfo;
    }

    public Object getStudyType() {
        return studyType;
    }

    public void setStudyType(Object studyType) {
        this.studyType = studyType;
    }

    public Object getStudyTypeName() {
        return studyTypeName;
    }

    public void setStudyTypeName(Object studyTypeName) {
        this.studyTypeName = studyTypeName;
    }

    public int getStudyIndex() {
        return studyIndex;
    }

    public void setStudyIndex(int studyIndex) {
        this.studyIndex = studyIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public double getMyScore() {
        return myScore;
    }

    public void setMyScore(double myScore) {
        this.myScore = myScore;
    }

    public Object getImpressScore() {
        return impressScore;
    }

    public void setImpressScore(Object impressScore) {
        this.impressScore = impressScore;
    }

    public Object getImpressRemark() {
        return impressRemark;
    }

    public void setImpressRemark(Object impressRemark) {
        this.impressRemark = impressRemark;
    }

    public Object getImpressTeacherId() {
        return impressTeacherId;
    }

    public void setImpressTeacherId(Object impressTeacherId) {
        this.impressTeacherId = impressTeacherId;
    }

    public Object getImpressTeacherName() {
        return impressTeacherName;
    }

    public void setImpressTeacherName(Object impressTeacherName) {
        this.impressTeacherName = impressTeacherName;
    }

    public Object getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(Object certStatus) {
        this.certStatus = certStatus;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public Object getScoreTime() {
        return scoreTime;
    }

    public void setScoreTime(Object scoreTime) {
        this.scoreTime = scoreTime;
    }

    public Object getUpdateScoreTime() {
        return updateScoreTime;
    }

    public void setUpdateScoreTime(Object updateScoreTime) {
        this.updateScoreTime = updateScoreTime;
    }

    public Object getNewCatalog() {
        return newCatalog;
    }

    public void setNewCatalog(Object newCatalog) {
        this.newCatalog = newCatalog;
    }

    public Object getNewCatalogPass() {
        return newCatalogPass;
    }

    public void setNewCatalogPass(Object newCatalogPass) {
        this.newCatalogPass = newCatalogPass;
    }

    public Object getNewChildCatalog() {
        return newChildCatalog;
    }

    public void setNewChildCatalog(Object newChildCatalog) {
        this.newChildCatalog = newChildCatalog;
    }

    public Object getPassCatalotgNum() {
        return passCatalotgNum;
    }

    public void setPassCatalotgNum(Object passCatalotgNum) {
        this.passCatalotgNum = passCatalotgNum;
    }

    public Object getNopassCatalotgNum() {
        return nopassCatalotgNum;
    }

    public void setNopassCatalotgNum(Object nopassCatalotgNum) {
        this.nopassCatalotgNum = nopassCatalotgNum;
    }

    public int getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(int isOverdue) {
        this.isOverdue = isOverdue;
    }

    public Object getOpenOrgName() {
        return openOrgName;
    }

    public void setOpenOrgName(Object openOrgName) {
        this.openOrgName = openOrgName;
    }

    public Object getStuOrgName() {
        return stuOrgName;
    }

    public void setStuOrgName(Object stuOrgName) {
        this.stuOrgName = stuOrgName;
    }

    public boolean isStudyFlag() {
        return studyFlag;
    }

    public void setStudyFlag(boolean studyFlag) {
        this.studyFlag = studyFlag;
    }

    public Object getArchiveFlag() {
        return archiveFlag;
    }

    public void setArchiveFlag(Object archiveFlag) {
        this.archiveFlag = archiveFlag;
    }

    public Object getInOrganizaName() {
        return inOrganizaName;
    }

    public void setInOrganizaName(Object inOrganizaName) {
        this.inOrganizaName = inOrganizaName;
    }

    public Object getLoginName() {
        return loginName;
    }

    public void setLoginName(Object loginName) {
        this.loginName = loginName;
    }

    public Object getTrueName() {
        return trueName;
    }

    public void setTrueName(Object trueName) {
        this.trueName = trueName;
    }

    public Object getIsVipName() {
        return isVipName;
    }

    public void setIsVipName(Object isVipName) {
        this.isVipName = isVipName;
    }

    public Object getStatuName() {
        return statuName;
    }

    public void setStatuName(Object statuName) {
        this.statuName = statuName;
    }

    public Object getAccountIds() {
        return accountIds;
    }

    public void setAccountIds(Object accountIds) {
        this.accountIds = accountIds;
    }

    public Object getOrgId() {
        return orgId;
    }

    public void setOrgId(Object orgId) {
        this.orgId = orgId;
    }
    /**
     * Although declared after the accessors rather than with the other fields, studyProgress is an
     * ordinary instance field with default 0. It is serialized and it counts toward the computed
     * serialization id.
     */
    private int studyProgress;
    /**
     * Returns the stored int unchanged. No bound such as 0 to 100 is enforced, so negative or
     * oversized values pass through as given.
     */
    public int getStudyProgress() {
        return studyProgress;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
    }

    /**
     * Being static, AccountBean holds no hidden reference to an enclosing record. It can therefore
     * be created on its own, for example new CourseStudyDetailBean.AccountBean(), and serialized
     * without dragging an outer instance along.
     */
    public static class AccountBean implements Serializable {

        private String id;
        private String avatar;
        private String nickName;
        private String identify;
        private String trueName;
        private String loginName;
        private String defaultName;
        private String mobile;
        private String email;
        private String inOrganiza;
        /**
         * The inOrganizaName and batchFlag fields are Object, unlike the String fields beside
         * them. The inOrganizaName here is a separate field from the outer record's
         * inOrganizaName.
         */
        private Object inOrganizaName;
        private Object batchFlag;
        /**
         * Stored as a String with no format check. Any parsing into a date happens outside this
         * class.
         */
        private String regTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIdentify() {
            return identify;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getDefaultName() {
            return defaultName;
        }

        public void setDefaultName(String defaultName) {
            this.defaultName = defaultName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getInOrganiza() {
            return inOrganiza;
        }

        public void setInOrganiza(String inOrganiza) {
            this.inOrganiza = inOrganiza;
        }

        public Object getInOrganizaName() {
            return inOrganizaName;
        }

        public void setInOrganizaName(Object inOrganizaName) {
            this.inOrganizaName = inOrganizaName;
        }

        public Object getBatchFlag() {
            return batchFlag;
        }

        public void setBatchFlag(Object batchFlag) {
            this.batchFlag = batchFlag;
        }

        public String getRegTime() {
            return regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }
    }

    /**
     * Static nested, so it is usable without an outer instance. It carries its own status and
     * startTime fields, which are never synchronised with the outer record's fields of the same
     * names.
     */
    public static class OpenCourseBean implements Serializable {

        private String id;
        private String title;
        /**
         * The periods and price fields default to 0 and 0.0 when unset. A price of 0.0 is
         * therefore indistinguishable from a missing price.
         */
        private int periods;
        private double price;
        private int status;
        private int isDrag;
        private int popupable;
        private String courseId;
        private Object description;
        private String openOrgId;
        /**
         * The passScore and certPrice fields are doubles stored as given. No comparison against
         * the outer myScore happens in this file.
         */
        private double passScore;
        private int certFlag;
        private double certPrice;
        private int openType;
        private int weekIndex;
        /**
         * The openDate field is an int while startTime below is a String. No conversion or
         * consistency check links them.
         */
        private int openDate;
        /**
         * May be null. A chained read such as getOpenCourse().getVoCourse().getName() throws
         * NullPointerException if either openCourse or voCourse was never set.
         */
        private VoCourseBean voCourse;
        private String startTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPeriods() {
            return periods;
        }

        public void setPeriods(int periods) {
            this.periods = periods;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsDrag() {
            return isDrag;
        }

        public void setIsDrag(int isDrag) {
            this.isDrag = isDrag;
        }

        public int getPopupable() {
            return popupable;
        }

        public void setPopupable(int popupable) {
            this.popupable = popupable;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public String getOpenOrgId() {
            return openOrgId;
        }

        public void setOpenOrgId(String openOrgId) {
            this.openOrgId = openOrgId;
        }

        public double getPassScore() {
            return passScore;
        }

        public void setPassScore(double passScore) {
            this.passScore = passScore;
        }

        public int getCertFlag() {
            return certFlag;
        }

        public void setCertFlag(int certFlag) {
            this.certFlag = certFlag;
        }

        public double getCertPrice() {
            return certPrice;
        }

        public void setCertPrice(double certPrice) {
            this.certPrice = certPrice;
        }

        public int getOpenType() {
            return openType;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public int getWeekIndex() {
            return weekIndex;
        }

        public void setWeekIndex(int weekIndex) {
            this.weekIndex = weekIndex;
        }

        public int getOpenDate() {
            return openDate;
        }

        public void setOpenDate(int openDate) {
            this.openDate = openDate;
        }

        public VoCourseBean getVoCourse() {
            return voCourse;
        }

        public void setVoCourse(VoCourseBean voCourse) {
            this.voCourse = voCourse;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * Nested inside OpenCourseBean, so outside code names it
         * CourseStudyDetailBean.OpenCourseBean.VoCourseBean. It is static, so no OpenCourseBean
         * instance is needed to create it.
         */
        public static class VoCourseBean implements Serializable {

            private String id;
            private String orgId;
            private String refResId;
            private String refTkId;
            private String typeId;
            private CourseTypeBean courseType;
            private String orgName;
            private String refTkName;
            private String refResName;
            private String applyLevel;
            private String name;
            private String realtimeForeshow;
            /**
             * The duration, time and count ints carry no unit here. This totalTime and hours are
             * separate from the outer record's fields of the same names.
             */
            private int videoDuration;
            private int realtimeDuration;
            private int totalTime;
            private int openStatus;
            private int hours;
            private int weeks;
            /**
             * The realtimeCount field is Object although the neighbouring counts are int, so a
             * reader must check its type before using it as a number.
             */
            private Object realtimeCount;
            private String pictureUrl;
            private String pictureSaveUrl;
            private String guideVideo;
            private String guideVideoName;
            private String guidePicture;
            private String guidePictureSave;
            private int isMarket;
            private int openType;
            private String sources;
            private String description;
            private String faq;
            private String outline;
            private String propaedeutics;
            private String summary;
            private int publicAble;
            private String createTime;
            private Object teacherId;
            /**
             * This String is kept separately from the teachers list. Editing the list does not
             * update it, and setting it does not rebuild the list.
             */
            private String courseTeachers;
            private Object applyLevelName;
            private Object courseAuthSetVo;
            private Object openCourseName;
            private int syncTk;
            private int syncRes;
            /**
             * Holds TeacherBean, which is declared at the outer level, not inside this class.
             * Serializing it needs the list implementation itself to be Serializable as well as
             * each element. An unset list reads null, not empty.
             */
            private List<TeacherBean> teachers;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getRefResId() {
                return refResId;
            }

            public void setRefResId(String refResId) {
                this.refResId = refResId;
            }

            public String getRefTkId() {
                return refTkId;
            }

            public void setRefTkId(String refTkId) {
                this.refTkId = refTkId;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public CourseTypeBean getCourseType() {
                return courseType;
            }

            public void setCourseType(CourseTypeBean courseType) {
                this.courseType = courseType;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getRefTkName() {
                return refTkName;
            }

            public void setRefTkName(String refTkName) {
                this.refTkName = refTkName;
            }

            public String getRefResName() {
                return refResName;
            }

            public void setRefResName(String refResName) {
                this.refResName = refResName;
            }

            public String getApplyLevel() {
                return applyLevel;
            }

            public void setApplyLevel(String applyLevel) {
                this.applyLevel = applyLevel;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRealtimeForeshow() {
                return realtimeForeshow;
            }

            public void setRealtimeForeshow(String realtimeForeshow) {
                this.realtimeForeshow = realtimeForeshow;
            }

            public int getVideoDuration() {
                return videoDuration;
            }

            public void setVideoDuration(int videoDuration) {
                this.videoDuration = videoDuration;
            }

            public int getRealtimeDuration() {
                return realtimeDuration;
            }

            public void setRealtimeDuration(int realtimeDuration) {
                this.realtimeDuration = realtimeDuration;
            }

            public int getTotalTime() {
                return totalTime;
            }

            public void setTotalTime(int totalTime) {
                this.totalTime = totalTime;
            }

            public int getOpenStatus() {
                return openStatus;
            }

            public void setOpenStatus(int openStatus) {
                this.openStatus = openStatus;
            }

            public int getHours() {
                return hours;
            }

            public void setHours(int hours) {
                this.hours = hours;
            }

            public int getWeeks() {
                return weeks;
            }

            public void setWeeks(int weeks) {
                this.weeks = weeks;
            }

            public Object getRealtimeCount() {
                return realtimeCount;
            }

            public void setRealtimeCount(Object realtimeCount) {
                this.realtimeCount = realtimeCount;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getPictureSaveUrl() {
                return pictureSaveUrl;
            }

            public void setPictureSaveUrl(String pictureSaveUrl) {
                this.pictureSaveUrl = pictureSaveUrl;
            }

            public String getGuideVideo() {
                return guideVideo;
            }

            public void setGuideVideo(String guideVideo) {
                this.guideVideo = guideVideo;
            }

            public String getGuideVideoName() {
                return guideVideoName;
            }

            public void setGuideVideoName(String guideVideoName) {
                this.guideVideoName = guideVideoName;
            }

            public String getGuidePicture() {
                return guidePicture;
            }

            public void setGuidePicture(String guidePicture) {
                this.guidePicture = guidePicture;
            }

            public String getGuidePictureSave() {
                return guidePictureSave;
            }

            public void setGuidePictureSave(String guidePictureSave) {
                this.guidePictureSave = guidePictureSave;
            }

            public int getIsMarket() {
                return isMarket;
            }

            public void setIsMarket(int isMarket) {
                this.isMarket = isMarket;
            }

            public int getOpenType() {
                return openType;
            }

            public void setOpenType(int openType) {
                this.openType = openType;
            }

            public String getSources() {
                return sources;
            }

            public void setSources(String sources) {
                this.sources = sources;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getFaq() {
                return faq;
            }

            public void setFaq(String faq) {
                this.faq = faq;
            }

            public String getOutline() {
                return outline;
            }

            public void setOutline(String outline) {
                this.outline = outline;
            }

            public String getPropaedeutics() {
                return propaedeutics;
            }

            public void setPropaedeutics(String propaedeutics) {
                this.propaedeutics = propaedeutics;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public int getPublicAble() {
                return publicAble;
            }

            public void setPublicAble(int publicAble) {
                this.publicAble = publicAble;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing elements through
             * the returned reference changes this bean's contents.
             */
            public List<TeacherBean> getTeachers() {
                return teachers;
            }

            /**
             * Keeps the caller's list reference. Later changes the caller makes to that list are
             * therefore visible through getTeachers.
             */
            public void setTeachers(List<TeacherBean> teachers) {
                this.teachers = teachers;
            }

            public Object getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(Object teacherId) {
                this.teacherId = teacherId;
            }

            public String getCourseTeachers() {
                return courseTeachers;
            }

            public void setCourseTeachers(String courseTeachers) {
                this.courseTeachers = courseTeachers;
            }

            public Object getApplyLevelName() {
                return applyLevelName;
            }

            public void setApplyLevelName(Object applyLevelName) {
                this.applyLevelName = applyLevelName;
            }

            public Object getCourseAuthSetVo() {
                return courseAuthSetVo;
            }

            public void setCourseAuthSetVo(Object courseAuthSetVo) {
                this.courseAuthSetVo = courseAuthSetVo;
            }

            public Object getOpenCourseName() {
                return openCourseName;
            }

            public void setOpenCourseName(Object openCourseName) {
                this.openCourseName = openCourseName;
            }

            public int getSyncTk() {
                return syncTk;
            }

            public void setSyncTk(int syncTk) {
                this.syncTk = syncTk;
            }

            public int getSyncRes() {
                return syncRes;
            }

            public void setSyncRes(int syncRes) {
                this.syncRes = syncRes;
            }

            /**
             * The innermost static nested type, reached as
             * CourseStudyDetailBean.OpenCourseBean.VoCourseBean.CourseTypeBean. It repeats the
             * outer record's id, timestamp, version and delete-flag field set, but keeps its own
             * values.
             */
            public static class CourseTypeBean implements Serializable {

                private String id;
                private String createTime;
                private String lastUpdateTime;
                private int lastVersion;
                private int delFlag;
                private String name;
                /**
                 * The icon field is Object, while the other descriptive fields here are String. It
                 * must hold a Serializable value, or null, when the enclosing bean is serialized.
                 */
                private Object icon;
                private String description;
                /**
                 * The levelNum and typeIndex fields default to 0 and are stored unchecked. The
                 * parentId String beside them is never resolved to another CourseTypeBean in this
                 * file.
                 */
                private int levelNum;
                private int typeIndex;
                private String parentId;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getLastUpdateTime() {
                    return lastUpdateTime;
                }

                public void setLastUpdateTime(String lastUpdateTime) {
                    this.lastUpdateTime = lastUpdateTime;
                }

                public int getLastVersion() {
                    return lastVersion;
                }

                public void setLastVersion(int lastVersion) {
                    this.lastVersion = lastVersion;
                }

                public int getDelFlag() {
                    return delFlag;
                }

                public void setDelFlag(int delFlag) {
                    this.delFlag = delFlag;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Object getIcon() {
                    return icon;
                }

                public void setIcon(Object icon) {
                    this.icon = icon;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getLevelNum() {
                    return levelNum;
                }

                public void setLevelNum(int levelNum) {
                    this.levelNum = levelNum;
                }

                public int getTypeIndex() {
                    return typeIndex;
                }

                public void setTypeIndex(int typeIndex) {
                    this.typeIndex = typeIndex;
                }

                public String getParentId() {
                    return parentId;
                }

                public void setParentId(String parentId) {
                    this.parentId = parentId;
                }
            }

        }
    }

    /**
     * Declared as a direct nested class of the outer record, even though only
     * VoCourseBean.teachers refers to it. Code elsewhere imports it as
     * CourseStudyDetailBean.TeacherBean.
     */
    public static class TeacherBean implements Serializable {

        private String id;
        private String accountId;
        private String loginName;
        private String courseId;
        /**
         * The mainTeacher and adminTeacher fields are Object. Their runtime type must be checked
         * before a cast, and any value must be Serializable when the list is serialized.
         */
        private Object mainTeacher;
        private Object adminTeacher;
        /**
         * Stored as a plain String with no format check, separate from AccountBean.avatar even
         * when both describe the same account.
         */
        private String avatar;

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

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public Object getMainTeacher() {
            return mainTeacher;
        }

        public void setMainTeacher(Object mainTeacher) {
            this.mainTeacher = mainTeacher;
        }

        public Object getAdminTeacher() {
            return adminTeacher;
        }

        public void setAdminTeacher(Object adminTeacher) {
            this.adminTeacher = adminTeacher;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
