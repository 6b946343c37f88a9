/*
 * Three nested mutable data holders: a top-level record of text, count and price fields with a
 * list of ItemsBean entries, where each entry holds one OcourseBean with further fields. Every
 * private field has a getter and a setter that store and return the value unchanged, with no
 * validation, no derived values and no checks between fields. All three classes implement
 * Serializable, so a top-level instance is written out together with its list, its entries and
 * their nested beans. No call order is needed: an unset field reads as null, 0, 0.0 or false.
 */
package rzx.kaixuetang.ui.subject.buy;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one and every field starts at
 * its default until a setter runs.
 */
public class SubjectOrderSubmitBean implements Serializable{

    private String id;
    private String orgId;
    private String name;
    private String description;
    private String pictureUrl;
    /**
     * Stored as a plain int; no range is enforced, so any value the caller passes is kept as is.
     */
    private int studyByorder;
    private String purpose;
    private String meaning;
    private int number;
    /**
     * The four price-style doubles are independent: setting discount or vipDiscount never changes
     * price or vipPrice, and nothing here computes one from another.
     */
    private double discount;
    private double vipDiscount;
    private double price;
    private double vipPrice;
    private int useInside;
    /**
     * total is only what was last set; it is not summed from items, so replacing the list leaves
     * total unchanged unless the caller also updates it.
     */
    private double total;
    private int clickNumber;
    private int learnNumber;
    private int showDetail;
    /**
     * Declared as Object, so the getter's caller must cast. Serializing this bean throws
     * NotSerializableException if the object held here is neither null nor Serializable.
     */
    private Object detailPage;
    private String serverPath;
    /**
     * This string is kept apart from the items list; nothing keeps the two consistent.
     */
    private String ocourses;
    /**
     * The outer showPrice is not derived from price, vipPrice or the items' showPrice values.
     */
    private double showPrice;
    /**
     * Null until setItems is called, so callers that iterate must handle null as well as an empty
     * list.
     */
    private List<ItemsBean> items;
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

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getStudyByorder() {
        return studyByorder;
    }

    public void setStudyByorder(int studyByorder) {
        this.studyByorder = studyByorder;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(double vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getUseInside() {
        return useInside;
    }

    public void setUseInside(int useInside) {
        this.useInside = useInside;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getClickNumber() {
        return clickNumber;
    }

    public void setClickNumber(int clickNumber) {
        this.clickNumber = clickNumber;
    }

    public int getLearnNumber() {
        return learnNumber;
    }

    public void setLearnNumber(int learnNumber) {
        this.learnNumber = learnNumber;
    }

    public int getShowDetail() {
        return showDetail;
    }

    public void setShowDetail(int showDetail) {
        this.showDetail = showDetail;
    }

    public Object getDetailPage() {
        return detailPage;
    }

    public void setDetailPage(Object detailPage) {
        this.detailPage = detailPage;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getOcourses() {
        return ocourses;
    }

    public void setOcourses(String ocourses) {
        this.ocourses = ocourses;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show up here. For serialization
     * the list implementation and every element must be Serializable; ArrayList with ItemsBean
     * elements meets this.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static, so an ItemsBean can be created with new SubjectOrderSubmitBean.ItemsBean() without
     * an outer instance. It must be Serializable because serializing the outer items list writes
     * each element.
     */
    public static class ItemsBean implements Serializable{

        private String id;
        /**
         * Not checked against the enclosing bean's id; the two values are set independently.
         */
        private String specialId;
        /**
         * ocId is a separate string and is not kept in step with ocourse.getId(), so a caller that
         * changes one must set the other too.
         */
        private String ocId;
        /**
         * Null until set; code reading nested fields through getOcourse() must test for null
         * first.
         */
        private OcourseBean ocourse;
        /**
         * Each entry keeps four independent prices (oldPrice, price, vipPrice, showPrice); for
         * example, setting price to 50.0 leaves oldPrice at whatever it held, 0.0 if never set.
         */
        private double oldPrice;
        private double price;
        /**
         * Stored as given; nothing here orders the items list by idx or checks it for duplicates.
         */
        private int idx;
        private double vipPrice;
        private double showPrice;
        private int personNum;
        /**
         * Spelled picturUrl, unlike the outer pictureUrl, and bean introspection reports the
         * property under this exact spelling.
         */
        private String picturUrl;
        private String courseTeachers;
        /**
         * Defaults to false on a new entry until setBuy(true) is called.
         */
        private boolean buy;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpecialId() {
            return specialId;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public String getOcId() {
            return ocId;
        }

        public void setOcId(String ocId) {
            this.ocId = ocId;
        }

        public OcourseBean getOcourse() {
            return ocourse;
        }

        public void setOcourse(OcourseBean ocourse) {
            this.ocourse = ocourse;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getIdx() {
            return idx;
        }

        public void setIdx(int idx) {
            this.idx = idx;
        }

        public double getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(double vipPrice) {
            this.vipPrice = vipPrice;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }

        public int getPersonNum() {
            return personNum;
        }

        public void setPersonNum(int personNum) {
            this.personNum = personNum;
        }

        public String getPicturUrl() {
            return picturUrl;
        }

        public void setPicturUrl(String picturUrl) {
            this.picturUrl = picturUrl;
        }

        public String getCourseTeachers() {
            return courseTeachers;
        }

        public void setCourseTeachers(String courseTeachers) {
            this.courseTeachers = courseTeachers;
        }

        /**
         * The boolean getter uses the is prefix, so the JavaBeans property name is buy, matching
         * setBuy.
         */
        public boolean isBuy() {
            return buy;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        /**
         * Static and nested inside ItemsBean, so outside code names it
         * SubjectOrderSubmitBean.ItemsBean.OcourseBean. It is Serializable because an ItemsBean
         * holding it is serialized with it.
         */
        public static class OcourseBean implements Serializable{

            private String id;
            private String title;
            private String courseId;
            /**
             * Object-typed fields such as course, orgCourseId and octypeId accept any value; the
             * getters return Object, so a wrong cast by the caller throws ClassCastException, and
             * a non-Serializable value makes serialization of the whole outer bean fail.
             */
            private Object course;
            private int openOrgType;
            private String openOrgId;
            private Object orgCourseId;
            private int viewTimes;
            private int enrollTimes;
            private int openType;
            private Object octypeId;
            /**
             * periods, hourPrice and ocPrice are stored separately; setting periods to 10 and
             * hourPrice to 2.5 does not make ocPrice 25.0.
             */
            private int periods;
            private double hourPrice;
            private double ocPrice;
            /**
             * This vipPrice is separate from the item's and the outer bean's vipPrice, and setting
             * one never updates the others.
             */
            private double vipPrice;
            /**
             * A second useInside, independent of the outer bean's field of the same name.
             */
            private int useInside;
            private int openStatus;
            private int status;
            /**
             * description and the two enrollment times are Object while startTime, endTime and
             * publicTime are String; none are parsed, so comparing the String times compares text,
             * not instants.
             */
            private Object description;
            private Object enrollEndTime;
            private Object enrollStartTime;
            /**
             * Held as raw text; comparison with compareTo works by character, so "9:00" sorts
             * after "10:00".
             */
            private String startTime;
            private String endTime;
            private String publicTime;
            private int recommend;
            private String recommendTime;
            /**
             * certFlag, certPrice and certVipPrice are separate; a zero certFlag does not clear
             * the prices, and nonzero prices do not set the flag.
             */
            private int certFlag;
            private double certPrice;
            private double certVipPrice;
            private String certTemplate;
            /**
             * totalScore, passScorePercent and passScore are not linked: with totalScore 100.0 and
             * passScorePercent 0.6, passScore stays at its own value, 0.0 if never set, not 60.0.
             */
            private double totalScore;
            private double passScorePercent;
            private double passScore;
            /**
             * These Object fields (tscoreRules, minStudyTime, minQustionTime, code, weekSchedule)
             * carry no type, so their content is whatever the caller stored, including null.
             */
            private Object tscoreRules;
            private Object minStudyTime;
            private Object minQustionTime;
            private Object code;
            private Object weekSchedule;
            /**
             * weekNext is text and weekIndex an int; neither is computed from weekSchedule or
             * checked against it.
             */
            private String weekNext;
            private int weekIndex;
            private int popupable;
            /**
             * integrate is an int while requireInte and requireLevel are Object, so the three
             * cannot be compared without the caller converting them.
             */
            private int integrate;
            private Object requireInte;
            private Object requireLevel;
            /**
             * Stored independently of the outer bean's studyByorder; changing one does not affect
             * the other.
             */
            private int byOrder;
            private int isDrag;
            /**
             * examOver and hwOver are plain ints with no range enforced; any value passed to the
             * setters is kept.
             */
            private int examOver;
            private int hwOver;
            /**
             * The remaining Object fields share the rule above: any value is accepted, and a
             * non-Serializable one breaks serialization of the whole outer bean.
             */
            private Object openOrgName;
            private Object archiveFlag;
            private Object showArchiveStatus;
            private Object certificateTemplateName;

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

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public Object getCourse() {
                return course;
            }

            public void setCourse(Object course) {
                this.course = course;
            }

            public int getOpenOrgType() {
                return openOrgType;
            }

            public void setOpenOrgType(int openOrgType) {
                this.openOrgType = openOrgType;
            }

            public String getOpenOrgId() {
                return openOrgId;
            }

            public void setOpenOrgId(String openOrgId) {
                this.openOrgId = openOrgId;
            }

            public Object getOrgCourseId() {
                return orgCourseId;
            }

            public void setOrgCourseId(Object orgCourseId) {
                this.orgCourseId = orgCourseId;
            }

            /**
             * Counters such as viewTimes and enrollTimes are only stored here; nothing increments
             * them, and a negative value is accepted.
             */
            public int getViewTimes() {
                return viewTimes;
            }

            public void setViewTimes(int viewTimes) {
                this.viewTimes = viewTimes;
            }

            public int getEnrollTimes() {
                return enrollTimes;
            }

            public void setEnrollTimes(int enrollTimes) {
                this.enrollTimes = enrollTimes;
            }

            public int getOpenType() {
                return openType;
            }

            public void setOpenType(int openType) {
                this.openType = openType;
            }

            public Object getOctypeId() {
                return octypeId;
            }

            public void setOctypeId(Object octypeId) {
                this.octypeId = octypeId;
            }

            public int getPeriods() {
                return periods;
            }

            public void setPeriods(int periods) {
                this.periods = periods;
            }

            public double getHourPrice() {
                return hourPrice;
            }

            public void setHourPrice(double hourPrice) {
                this.hourPrice = hourPrice;
            }

            public double getOcPrice() {
                return ocPrice;
            }

            public void setOcPrice(double ocPrice) {
                this.ocPrice = ocPrice;
            }

            public double getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(double vipPrice) {
                this.vipPrice = vipPrice;
            }

            public int getUseInside() {
                return useInside;
            }

            public void setUseInside(int useInside) {
                this.useInside = useInside;
            }

            public int getOpenStatus() {
                return openStatus;
            }

            public void setOpenStatus(int openStatus) {
                this.openStatus = openStatus;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns Object, so text read from here must be checked with instanceof or cast by
             * the caller.
             */
            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public Object getEnrollEndTime() {
                return enrollEndTime;
            }

            public void setEnrollEndTime(Object enrollEndTime) {
                this.enrollEndTime = enrollEndTime;
            }

            public Object getEnrollStartTime() {
                return enrollStartTime;
            }

            public void setEnrollStartTime(Object enrollStartTime) {
                this.enrollStartTime = enrollStartTime;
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

            public String getPublicTime() {
                return publicTime;
            }

            public void setPublicTime(String publicTime) {
                this.publicTime = publicTime;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public String getRecommendTime() {
                return recommendTime;
            }

            public void setRecommendTime(String recommendTime) {
                this.recommendTime = recommendTime;
            }

            /**
             * Returns the stored flag unchanged; the meaning of each value is set by the caller,
             * not checked here.
             */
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

            public double getCertVipPrice() {
                return certVipPrice;
            }

            public void setCertVipPrice(double certVipPrice) {
                this.certVipPrice = certVipPrice;
            }

            public String getCertTemplate() {
                return certTemplate;
            }

            public void setCertTemplate(String certTemplate) {
                this.certTemplate = certTemplate;
            }

            public double getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(double totalScore) {
                this.totalScore = totalScore;
            }

            public double getPassScorePercent() {
                return passScorePercent;
            }

            public void setPassScorePercent(double passScorePercent) {
                this.passScorePercent = passScorePercent;
            }

            public double getPassScore() {
                return passScore;
            }

            public void setPassScore(double passScore) {
                this.passScore = passScore;
            }

            public Object getTscoreRules() {
                return tscoreRules;
            }

            public void setTscoreRules(Object tscoreRules) {
                this.tscoreRules = tscoreRules;
            }

            public Object getMinStudyTime() {
                return minStudyTime;
            }

            public void setMinStudyTime(Object minStudyTime) {
                this.minStudyTime = minStudyTime;
            }

            public Object getMinQustionTime() {
                return minQustionTime;
            }

            public void setMinQustionTime(Object minQustionTime) {
                this.minQustionTime = minQustionTime;
            }

            public Object getCode() {
                return code;
            }

            public void setCode(Object code) {
                this.code = code;
            }

            public Object getWeekSchedule() {
                return weekSchedule;
            }

            public void setWeekSchedule(Object weekSchedule) {
                this.weekSchedule = weekSchedule;
            }

            public String getWeekNext() {
                return weekNext;
            }

            public void setWeekNext(String weekNext) {
                this.weekNext = weekNext;
            }

            public int getWeekIndex() {
                return weekIndex;
            }

            public void setWeekIndex(int weekIndex) {
                this.weekIndex = weekIndex;
            }

            public int getPopupable() {
                return popupable;
            }

            public void setPopupable(int popupable) {
                this.popupable = popupable;
            }

            public int getIntegrate() {
                return integrate;
            }

            public void setIntegrate(int integrate) {
                this.integrate = integrate;
            }

            public Object getRequireInte() {
                return requireInte;
            }

            public void setRequireInte(Object requireInte) {
                this.requireInte = requireInte;
            }

            public Object getRequireLevel() {
                return requireLevel;
            }

            public void setRequireLevel(Object requireLevel) {
                this.requireLevel = requireLevel;
            }

            /**
             * Returns this bean's own byOrder, not the enclosing bean's studyByorder.
             */
            public int getByOrder() {
                return byOrder;
            }

            public void setByOrder(int byOrder) {
                this.byOrder = byOrder;
            }

            public int getIsDrag() {
                return isDrag;
            }

            public void setIsDrag(int isDrag) {
                this.isDrag = isDrag;
            }

            public int getExamOver() {
                return examOver;
            }

            public void setExamOver(int examOver) {
                this.examOver = examOver;
            }

            public int getHwOver() {
                return hwOver;
            }

            public void setHwOver(int hwOver) {
                this.hwOver = hwOver;
            }

            public Object getOpenOrgName() {
                return openOrgName;
            }

            public void setOpenOrgName(Object openOrgName) {
                this.openOrgName = openOrgName;
            }

            public Object getArchiveFlag() {
                return archiveFlag;
            }

            public void setArchiveFlag(Object archiveFlag) {
                this.archiveFlag = archiveFlag;
            }

            public Object getShowArchiveStatus() {
                return showArchiveStatus;
            }

            public void setShowArchiveStatus(Object showArchiveStatus) {
                this.showArchiveStatus = showArchiveStatus;
            }

            public Object getCertificateTemplateName() {
                return certificateTemplateName;
            }

            /**
             * Like every setter in these classes it stores the argument unchanged, including null,
             * and returns nothing.
             */
            public void setCertificateTemplateName(Object certificateTemplateName) {
                this.certificateTemplateName = certificateTemplateName;
            }
        }
    }
}
