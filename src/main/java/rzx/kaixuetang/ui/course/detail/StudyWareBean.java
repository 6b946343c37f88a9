/*
 * Holds a tree of mutable, serializable data holders for one study record and its catalog. The
 * root carries a single OcStudyBean and a list of CatalogsBean entries. OcStudyBean nests an
 * AccountBean and an OpenCourseBean; the course nests a VoCourseBean, which nests a
 * CourseTypeBean. Each CatalogsBean holds a list of ChildrenBean, whose own children list is
 * untyped. No member computes anything: each field has a plain getter and setter that store and
 * return the given reference without checks or copies.
 */
package rzx.kaixuetang.ui.course.detail;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree; both fields read as null until their setters run, so a reader must null-check
 * getOcStudy() and getCatalogs() before walking them. It implements Serializable without declaring
 * a serialVersionUID, so the JVM derives one from the class shape. Adding, removing or retyping
 * members changes that value, and streams written before the change then fail to deserialize with
 * InvalidClassException.
 */
public class StudyWareBean implements Serializable{

    /**
     * The single study record. When the root is written through Java serialization this nested
     * object is written with it, which works only because OcStudyBean is itself Serializable.
     */
    private OcStudyBean ocStudy;

    /**
     * Returns the stored reference itself, so any setter called on the returned object changes
     * what this root holds and what it would serialize.
     */
    public OcStudyBean getOcStudy() {
        return ocStudy;
    }

    /**
     * Replaces the reference with no validation; null is accepted, and getOcStudy() then returns
     * null again.
     */
    public void setOcStudy(OcStudyBean ocStudy) {
        this.ocStudy = ocStudy;
    }

    /**
     * Catalog entries in exactly the order of the list handed to setCatalogs. This class neither
     * sorts by idx nor filters by delFlag or pass, so any ordering or hiding is the caller's work.
     */
    private List<CatalogsBean> catalogs;

    /**
     * Returns the live list, not a copy, so adding or removing elements through it changes the
     * root's contents directly.
     */
    public List<CatalogsBean> getCatalogs() {
        return catalogs;
    }

    /**
     * Stores the caller's list as is, so later changes the caller makes to that list show through
     * getCatalogs(). For serialization to succeed the concrete List implementation and every
     * element must be serializable; an ArrayList of CatalogsBean meets that.
     */
    public void setCatalogs(List<CatalogsBean> catalogs) {
        this.catalogs = catalogs;
    }

    /**
     * Study record for one account and one open course. Fields typed Object accept any value, so
     * their runtime type is whatever the filling code supplied and readers must cast to match. If
     * one of them holds a non-serializable object, writing this bean throws
     * NotSerializableException.
     */
    public static class OcStudyBean implements Serializable {
        /**
         * Identifiers and time fields such as createTime and lastUpdateTime are plain Strings; no
         * format is parsed or enforced here, so comparing or ordering them is left to callers.
         */
        private String id;
        private String createTime;
        private String lastUpdateTime;
        /**
         * lastVersion and delFlag are primitive ints, so a value that was never set reads as 0 and
         * cannot be told apart from an explicit 0.
         */
        private int lastVersion;
        private int delFlag;
        /**
         * accountId is a String kept separately from the nested account object; nothing here keeps
         * it equal to account.getId().
         */
        private String accountId;
        /**
         * Nested account holder; it stays null until setAccount runs.
         */
        private AccountBean account;
        private String accountName;
        private String orderId;
        private String ocId;
        /**
         * Nested course holder and the only path to VoCourseBean and CourseTypeBean. A reader
         * reaching the course type must null-check openCourse, then getVoCourse(), then
         * getCourseType(), in that order.
         */
        private OpenCourseBean openCourse;
        /**
         * Typed Object here, while the title in OpenCourseBean is a String; any cast a caller
         * makes must match what was actually stored.
         */
        private Object openCourseName;
        private String startTime;
        private String endTime;
        private Object passTime;
        /**
         * studyTime, continuedTime and totalTime are ints with no unit and no range check. The
         * class does not derive totalTime from the other two: with studyTime 40 and continuedTime
         * 20, getTotalTime() still returns whatever was last set, or 0 if nothing was.
         */
        private int studyTime;
        private int continuedTime;
        private int totalTime;
        private String studyInfo;
        private Object studyType;
        private Object studyTypeName;
        /**
         * studyIndex and status are raw ints. No mapping from status to statusName exists in this
         * class, so the number and the name can disagree if they are set separately.
         */
        private int studyIndex;
        private int status;
        private String statusName;
        private int hours;
        /**
         * myScore is a double, so it can hold fractions. Comparing it with
         * OpenCourseBean.passScore, also a double, is up to callers, and exact equality can be
         * upset by floating point rounding.
         */
        private double myScore;
        private Object impressScore;
        private Object impressRemark;
        private Object impressTeacherId;
        private Object impressTeacherName;
        private Object certStatus;
        /**
         * isVip is an int rather than a boolean, so any integer is accepted; code that treats it
         * as a flag must decide how values other than 0 and 1 are read.
         */
        private int isVip;
        private Object scoreTime;
        private Object updateScoreTime;
        /**
         * newCatalog and newChildCatalog are Strings that this class does not link to the catalogs
         * list; matching them against CatalogsBean or ChildrenBean entries is a lookup the caller
         * must do.
         */
        private String newCatalog;
        private int newCatalogPass;
        private String newChildCatalog;
        /**
         * The spelling passCatalotgNum and nopassCatalotgNum carries into the accessor names.
         * Renaming a field means renaming its getter and setter, and it changes the computed
         * serialVersionUID.
         */
        private int passCatalotgNum;
        private int nopassCatalotgNum;
        /**
         * isOverdue is a plain int, so an unset value reads as 0.
         */
        private int isOverdue;
        private Object openOrgName;
        private Object stuOrgName;
        private Object studyFlag;
        private Object archiveFlag;
        private Object inOrganizaName;
        /**
         * loginName and trueName are Object here, while AccountBean declares fields of the same
         * names as Strings; the two levels are not kept in sync.
         */
        private Object loginName;
        private Object trueName;
        private Object isVipName;
        /**
         * statuName is a separate Object field from the String statusName; setting one leaves the
         * other untouched.
         */
        private Object statuName;
        private Object accountIds;
        private Object orgId;
        /**
         * studyProgress is a plain int with no bounds enforced; a caller drawing a progress bar
         * must clamp it to its own range.
         */
        private int studyProgress;

        /**
         * Like every accessor in these classes, it reads only its own field and has no side
         * effects, so getters and setters may be called in any order and any number of times.
         */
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

        /**
         * Returns 0 when setLastVersion was never called.
         */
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

        /**
         * May return null; AccountBean is created only by whoever calls setAccount.
         */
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

        /**
         * May return null when no course was set; callers descending to VoCourseBean must check
         * this first.
         */
        public OpenCourseBean getOpenCourse() {
            return openCourse;
        }

        public void setOpenCourse(OpenCourseBean openCourse) {
            this.openCourse = openCourse;
        }

        /**
         * The value comes back as Object; a caller must cast it to the type that was stored.
         */
        public Object getOpenCourseName() {
            return openCourseName;
        }

        public void setOpenCourseName(Object openCourseName) {
            this.openCourseName = openCourseName;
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
         * passTime is Object rather than String like startTime and endTime, so code that formats
         * times cannot treat all three alike.
         */
        public Object getPassTime() {
            return passTime;
        }

        public void setPassTime(Object passTime) {
            this.passTime = passTime;
        }

        /**
         * Returns the int exactly as stored; no conversion or clamping happens here.
         */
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

        public String getStudyInfo() {
            return studyInfo;
        }

        public void setStudyInfo(String studyInfo) {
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

        /**
         * Returns the raw code; statusName is not looked up from it.
         */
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

        /**
         * Returns 0.0 when setMyScore was never called, the same as an explicit zero score.
         */
        public double getMyScore() {
            return myScore;
        }

        /**
         * Accepts any double, including negatives and NaN; no check limits the value.
         */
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

        /**
         * Returns the stored int unchanged; 0 is also the value when nothing was set.
         */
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

        /**
         * Returns the String as given, or null; this class does not confirm it names an entry in
         * the catalog list.
         */
        public String getNewCatalog() {
            return newCatalog;
        }

        public void setNewCatalog(String newCatalog) {
            this.newCatalog = newCatalog;
        }

        public int getNewCatalogPass() {
            return newCatalogPass;
        }

        public void setNewCatalogPass(int newCatalogPass) {
            this.newCatalogPass = newCatalogPass;
        }

        public String getNewChildCatalog() {
            return newChildCatalog;
        }

        public void setNewChildCatalog(String newChildCatalog) {
            this.newChildCatalog = newChildCatalog;
        }

        public int getPassCatalotgNum() {
            return passCatalotgNum;
        }

        public void setPassCatalotgNum(int passCatalotgNum) {
            this.passCatalotgNum = passCatalotgNum;
        }

        public int getNopassCatalotgNum() {
            return nopassCatalotgNum;
        }

        public void setNopassCatalotgNum(int nopassCatalotgNum) {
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

        public Object getStudyFlag() {
            return studyFlag;
        }

        public void setStudyFlag(Object studyFlag) {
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
         * Returns 0 both when progress is truly zero and when it was never set.
         */
        public int getStudyProgress() {
            return studyProgress;
        }

        public void setStudyProgress(int studyProgress) {
            this.studyProgress = studyProgress;
        }

        /**
         * Account details nested under the study record. String fields hold text as given, and
         * nothing here validates mobile or email formats or trims whitespace.
         */
        public static class AccountBean implements Serializable {
            /**
             * This id is independent of the outer accountId; the class never copies one into the
             * other.
             */
            private String id;
            private String avatar;
            private String nickName;
            private String identify;
            private String trueName;
            /**
             * A String here, while OcStudyBean.loginName is Object; code moving a value between
             * them must convert it.
             */
            private String loginName;
            private String defaultName;
            private String mobile;
            private String email;
            /**
             * inOrganiza is a String while inOrganizaName beside it is Object, so the two are read
             * and cast differently.
             */
            private String inOrganiza;
            private Object inOrganizaName;
            private Object batchFlag;
            /**
             * Kept as an unparsed String; no date handling occurs in this class.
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
         * Course offering nested under the study record, carrying price, pass score, a certificate
         * flag and the nested VoCourseBean. Numeric fields default to 0 or 0.0, so an unset price
         * reads the same as an explicit zero.
         */
        public static class OpenCourseBean implements Serializable {
            private String id;
            private String title;
            private int periods;
            /**
             * A double cannot hold most decimal fractions exactly; 0.1, for instance, is stored as
             * an approximation, so summing several prices can drift by a tiny amount. The bean
             * only stores the value.
             */
            private double price;
            private int status;
            private int isDrag;
            private int popupable;
            private String courseId;
            private Object description;
            private String openOrgId;
            /**
             * passScore is a double like OcStudyBean.myScore; no comparison between them is made
             * in this class.
             */
            private double passScore;
            /**
             * certFlag is an int, and certPrice is stored whether or not certFlag is set; nothing
             * ties one to the other.
             */
            private int certFlag;
            private double certPrice;
            /**
             * openType exists both here and in VoCourseBean as separate fields; setting one does
             * not change the other.
             */
            private int openType;
            private int weekIndex;
            /**
             * openDate is an int, unlike the String startTime below; nothing here converts between
             * the two.
             */
            private int openDate;
            /**
             * Nested course detail; null until setVoCourse runs.
             */
            private VoCourseBean voCourse;
            /**
             * Shares its name with OcStudyBean.startTime but is a distinct field on a distinct
             * object.
             */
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

            /**
             * Returns 0.0 when unset, so a caller testing myScore >= passScore would pass any
             * non-negative score in that case.
             */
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
             * Course detail nested in OpenCourseBean, holding text sections, media references and
             * counters. Nothing is validated or derived, so each value is exactly what the filling
             * code supplied.
             */
            public static class VoCourseBean implements Serializable {
                private String id;
                private String orgId;
                private String refResId;
                private String refTkId;
                /**
                 * typeId is a String stored apart from the nested courseType; the class does not
                 * keep it equal to courseType.getId().
                 */
                private String typeId;
                private CourseTypeBean courseType;
                private String orgName;
                private String refTkName;
                private String refResName;
                private String applyLevel;
                private String name;
                private String realtimeForeshow;
                /**
                 * videoDuration, realtimeDuration and totalTime are independent ints. With
                 * videoDuration 30 and realtimeDuration 20, getTotalTime() does not yield 50; it
                 * returns whatever setTotalTime stored, or 0.
                 */
                private int videoDuration;
                private int realtimeDuration;
                private int totalTime;
                private int openStatus;
                private int hours;
                private int weeks;
                /**
                 * realtimeCount is Object, unlike the int counters around it, so a reader cannot
                 * assume it unboxes to a number.
                 */
                private Object realtimeCount;
                /**
                 * pictureUrl and pictureSaveUrl are plain Strings; they are not parsed or checked
                 * as URLs here.
                 */
                private String pictureUrl;
                private String pictureSaveUrl;
                private String guideVideo;
                private String guideVideoName;
                private String guidePicture;
                private String guidePictureSave;
                private int isMarket;
                private int openType;
                private String sources;
                /**
                 * description is a String here but Object in OpenCourseBean; the two fields are
                 * unrelated.
                 */
                private String description;
                private String faq;
                private String outline;
                private String propaedeutics;
                private String summary;
                private int publicAble;
                private String createTime;
                /**
                 * teachers and teacherId are Object while courseTeachers is a String; this class
                 * relates none of the three.
                 */
                private Object teachers;
                private Object teacherId;
                private String courseTeachers;
                private Object applyLevelName;
                private Object courseAuthSetVo;
                private Object openCourseName;
                /**
                 * syncTk and syncRes are plain ints that read as 0 when unset.
                 */
                private int syncTk;
                private int syncRes;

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

                /**
                 * Returns the stored total only; it is never recomputed from the duration fields.
                 */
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

                public Object getTeachers() {
                    return teachers;
                }

                public void setTeachers(Object teachers) {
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
                 * Deepest nested holder. parentId is a plain String and the class keeps no
                 * reference to a parent object, so building a hierarchy of types is left to
                 * callers.
                 */
                public static class CourseTypeBean implements Serializable {
                    private String id;
                    private String createTime;
                    private String lastUpdateTime;
                    private int lastVersion;
                    private int delFlag;
                    private String name;
                    private Object icon;
                    private String description;
                    /**
                     * levelNum and typeIndex are ints that default to 0; nothing here orders types
                     * by them.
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
    }

    /**
     * Top-level catalog entry that owns its own list of children. Several resource fields here are
     * Object while the same names in ChildrenBean are String, and inweek is the reverse, so code
     * handling both levels cannot share typed access to them.
     */
    public static class CatalogsBean implements Serializable{
        private String id;
        private String createTime;
        private String lastUpdateTime;
        private int lastVersion;
        private int delFlag;
        /**
         * courseId is a String with no link enforced to OpenCourseBean or VoCourseBean ids.
         */
        private String courseId;
        private String name;
        private String description;
        /**
         * parentId is independent of the children list: a ChildrenBean's parentId is never checked
         * against this entry's id.
         */
        private String parentId;
        /**
         * idx is stored but not used to order anything in this class; the order of the catalogs
         * list is whatever the caller provided.
         */
        private int idx;
        private int needStudy;
        /**
         * inweek is an int here but Object in ChildrenBean.
         */
        private int inweek;
        /**
         * passCondition is Object here but String in ChildrenBean.
         */
        private Object passCondition;
        private Object catalogType;
        private int contentType;
        private Object toolType;
        private Object resId;
        private Object resName;
        private Object resUrl;
        /**
         * resDuration, resContentDur, resHeaderTime, resOutTime and resSize are ints with no units
         * and no relation enforced between them.
         */
        private int resDuration;
        private int resContentDur;
        private int resHeaderTime;
        private int resOutTime;
        private int resSize;
        private Object resFmt;
        private Object resThum;
        private Object resSubtitle;
        private Object resStatus;
        /**
         * pointJson is Object here but String in ChildrenBean; neither level parses it.
         */
        private Object pointJson;
        private int studyTime;
        private Object content;
        private Object moduleItemId;
        private Object startTime;
        private int docStatus;
        private Object docId;
        private Object tkRefId;
        private Object picTextContent;
        private Object passConditionNames;
        private Object playStatus;
        /**
         * pass is an int; an unset value reads as 0.
         */
        private int pass;
        /**
         * Second-level entries; null until setChildren runs, so loops over getChildren() must
         * check for null first.
         */
        private List<ChildrenBean> children;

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

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public int getIdx() {
            return idx;
        }

        public void setIdx(int idx) {
            this.idx = idx;
        }

        public int getNeedStudy() {
            return needStudy;
        }

        public void setNeedStudy(int needStudy) {
            this.needStudy = needStudy;
        }

        public int getInweek() {
            return inweek;
        }

        public void setInweek(int inweek) {
            this.inweek = inweek;
        }

        public Object getPassCondition() {
            return passCondition;
        }

        public void setPassCondition(Object passCondition) {
            this.passCondition = passCondition;
        }

        public Object getCatalogType() {
            return catalogType;
        }

        public void setCatalogType(Object catalogType) {
            this.catalogType = catalogType;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public Object getToolType() {
            return toolType;
        }

        public void setToolType(Object toolType) {
            this.toolType = toolType;
        }

        public Object getResId() {
            return resId;
        }

        public void setResId(Object resId) {
            this.resId = resId;
        }

        public Object getResName() {
            return resName;
        }

        public void setResName(Object resName) {
            this.resName = resName;
        }

        public Object getResUrl() {
            return resUrl;
        }

        public void setResUrl(Object resUrl) {
            this.resUrl = resUrl;
        }

        public int getResDuration() {
            return resDuration;
        }

        public void setResDuration(int resDuration) {
            this.resDuration = resDuration;
        }

        public int getResContentDur() {
            return resContentDur;
        }

        public void setResContentDur(int resContentDur) {
            this.resContentDur = resContentDur;
        }

        public int getResHeaderTime() {
            return resHeaderTime;
        }

        public void setResHeaderTime(int resHeaderTime) {
            this.resHeaderTime = resHeaderTime;
        }

        public int getResOutTime() {
            return resOutTime;
        }

        public void setResOutTime(int resOutTime) {
            this.resOutTime = resOutTime;
        }

        public int getResSize() {
            return resSize;
        }

        public void setResSize(int resSize) {
            this.resSize = resSize;
        }

        public Object getResFmt() {
            return resFmt;
        }

        public void setResFmt(Object resFmt) {
            this.resFmt = resFmt;
        }

        public Object getResThum() {
            return resThum;
        }

        public void setResThum(Object resThum) {
            this.resThum = resThum;
        }

        public Object getResSubtitle() {
            return resSubtitle;
        }

        public void setResSubtitle(Object resSubtitle) {
            this.resSubtitle = resSubtitle;
        }

        public Object getResStatus() {
            return resStatus;
        }

        public void setResStatus(Object resStatus) {
            this.resStatus = resStatus;
        }

        public Object getPointJson() {
            return pointJson;
        }

        public void setPointJson(Object pointJson) {
            this.pointJson = pointJson;
        }

        public int getStudyTime() {
            return studyTime;
        }

        public void setStudyTime(int studyTime) {
            this.studyTime = studyTime;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getModuleItemId() {
            return moduleItemId;
        }

        public void setModuleItemId(Object moduleItemId) {
            this.moduleItemId = moduleItemId;
        }

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public int getDocStatus() {
            return docStatus;
        }

        public void setDocStatus(int docStatus) {
            this.docStatus = docStatus;
        }

        public Object getDocId() {
            return docId;
        }

        public void setDocId(Object docId) {
            this.docId = docId;
        }

        public Object getTkRefId() {
            return tkRefId;
        }

        public void setTkRefId(Object tkRefId) {
            this.tkRefId = tkRefId;
        }

        public Object getPicTextContent() {
            return picTextContent;
        }

        public void setPicTextContent(Object picTextContent) {
            this.picTextContent = picTextContent;
        }

        public Object getPassConditionNames() {
            return passConditionNames;
        }

        public void setPassConditionNames(Object passConditionNames) {
            this.passConditionNames = passConditionNames;
        }

        public Object getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(Object playStatus) {
            this.playStatus = playStatus;
        }

        /**
         * Returns the raw int; no pass state is derived from passCondition or studyTime.
         */
        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }

        /**
         * Returns the live list, not a copy; edits through it change this entry's children.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Stores the caller's list reference. Each element must be serializable for this entry to
         * be written, which ChildrenBean is.
         */
        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Second-level catalog entry with the same field names as CatalogsBean, but different
         * types for inweek, passCondition, resName, resUrl, resSubtitle and pointJson. Its
         * children field is List<?>, so there is no typed holder for deeper levels in this file.
         */
        public static class ChildrenBean implements Serializable{
            private String id;
            private String createTime;
            private String lastUpdateTime;
            private int lastVersion;
            private int delFlag;
            private String courseId;
            private String name;
            private String description;
            /**
             * parentId is a String with no reference back to the owning CatalogsBean object.
             */
            private String parentId;
            private int idx;
            private int needStudy;
            /**
             * inweek is Object here, while the parent level stores an int.
             */
            private Object inweek;
            /**
             * passCondition is a String here, while the parent level stores an Object.
             */
            private String passCondition;
            private Object catalogType;
            private int contentType;
            private Object toolType;
            private Object resId;
            /**
             * resName and resUrl are Strings at this level, unlike the Object fields of the same
             * names on CatalogsBean.
             */
            private String resName;
            private String resUrl;
            private int resDuration;
            private int resContentDur;
            private int resHeaderTime;
            private int resOutTime;
            private int resSize;
            private Object resFmt;
            private Object resThum;
            private String resSubtitle;
            private Object resStatus;
            /**
             * pointJson is an unparsed String; any structure inside it is for callers to decode.
             */
            private String pointJson;
            private int studyTime;
            private Object content;
            private Object moduleItemId;
            private Object startTime;
            private int docStatus;
            private Object docId;
            private Object tkRefId;
            private Object picTextContent;
            private Object passConditionNames;
            private Object playStatus;
            private int pass;
            /**
             * List<?> means elements can be read only as Object, and through this reference
             * nothing but null can be added.
             */
            private List<?> children;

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

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public int getIdx() {
                return idx;
            }

            public void setIdx(int idx) {
                this.idx = idx;
            }

            public int getNeedStudy() {
                return needStudy;
            }

            public void setNeedStudy(int needStudy) {
                this.needStudy = needStudy;
            }

            public Object getInweek() {
                return inweek;
            }

            public void setInweek(Object inweek) {
                this.inweek = inweek;
            }

            /**
             * Returns the String as stored, or null; it is not interpreted here.
             */
            public String getPassCondition() {
                return passCondition;
            }

            public void setPassCondition(String passCondition) {
                this.passCondition = passCondition;
            }

            public Object getCatalogType() {
                return catalogType;
            }

            public void setCatalogType(Object catalogType) {
                this.catalogType = catalogType;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public Object getToolType() {
                return toolType;
            }

            public void setToolType(Object toolType) {
                this.toolType = toolType;
            }

            public Object getResId() {
                return resId;
            }

            public void setResId(Object resId) {
                this.resId = resId;
            }

            public String getResName() {
                return resName;
            }

            public void setResName(String resName) {
                this.resName = resName;
            }

            public String getResUrl() {
                return resUrl;
            }

            public void setResUrl(String resUrl) {
                this.resUrl = resUrl;
            }

            public int getResDuration() {
                return resDuration;
            }

            public void setResDuration(int resDuration) {
                this.resDuration = resDuration;
            }

            public int getResContentDur() {
                return resContentDur;
            }

            public void setResContentDur(int resContentDur) {
                this.resContentDur = resContentDur;
            }

            public int getResHeaderTime() {
                return resHeaderTime;
            }

            public void setResHeaderTime(int resHeaderTime) {
                this.resHeaderTime = resHeaderTime;
            }

            public int getResOutTime() {
                return resOutTime;
            }

            public void setResOutTime(int resOutTime) {
                this.resOutTime = resOutTime;
            }

            public int getResSize() {
                return resSize;
            }

            public void setResSize(int resSize) {
                this.resSize = resSize;
            }

            public Object getResFmt() {
                return resFmt;
            }

            public void setResFmt(Object resFmt) {
                this.resFmt = resFmt;
            }

            public Object getResThum() {
                return resThum;
            }

            public void setResThum(Object resThum) {
                this.resThum = resThum;
            }

            public String getResSubtitle() {
                return resSubtitle;
            }

            public void setResSubtitle(String resSubtitle) {
                this.resSubtitle = resSubtitle;
            }

            public Object getResStatus() {
                return resStatus;
            }

            public void setResStatus(Object resStatus) {
                this.resStatus = resStatus;
            }

            public String getPointJson() {
                return pointJson;
            }

            public void setPointJson(String pointJson) {
                this.pointJson = pointJson;
            }

            public int getStudyTime() {
                return studyTime;
            }

            public void setStudyTime(int studyTime) {
                this.studyTime = studyTime;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public Object getModuleItemId() {
                return moduleItemId;
            }

            public void setModuleItemId(Object moduleItemId) {
                this.moduleItemId = moduleItemId;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public int getDocStatus() {
                return docStatus;
            }

            public void setDocStatus(int docStatus) {
                this.docStatus = docStatus;
            }

            public Object getDocId() {
                return docId;
            }

            public void setDocId(Object docId) {
                this.docId = docId;
            }

            public Object getTkRefId() {
                return tkRefId;
            }

            public void setTkRefId(Object tkRefId) {
                this.tkRefId = tkRefId;
            }

            public Object getPicTextContent() {
                return picTextContent;
            }

            public void setPicTextContent(Object picTextContent) {
                this.picTextContent = picTextContent;
            }

            public Object getPassConditionNames() {
                return passConditionNames;
            }

            public void setPassConditionNames(Object passConditionNames) {
                this.passConditionNames = passConditionNames;
            }

            public Object getPlayStatus() {
                return playStatus;
            }

            public void setPlayStatus(Object playStatus) {
                this.playStatus = playStatus;
            }

            public int getPass() {
                return pass;
            }

            public void setPass(int pass) {
                this.pass = pass;
            }

            /**
             * Callers must cast each element to whatever type was stored, since the wildcard gives
             * no element type.
             */
            public List<?> getChildren() {
                return children;
            }

            /**
             * Accepts a list of any element type, for example List<String>. Writing this entry
             * through serialization succeeds only if the list and all its elements are
             * serializable at run time.
             */
            public void setChildren(List<?> children) {
                this.children = children;
            }
        }
    }
}
