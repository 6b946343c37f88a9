/*
 * Holds one subject record as a tree of mutable value objects. The top level carries the subject's
 * own text, counters, flags and prices, plus a list of item entries. Each item points to an
 * ocourse record, which points to a course record, which points to a course type record. Every
 * method in the five classes only assigns or returns a field; none computes, validates or links
 * one field to another. All five classes implement Serializable and are static nested, so a whole
 * tree can be written and read back with Java serialization as one object graph.
 */
package rzx.kaixuetang.ui.subject;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime derives each
 * class's version from that class's shape. Adding, removing or retyping a field here or in a
 * nested class changes that class's derived version. Forms serialized before the change then fail
 * to read back with InvalidClassException.
 */
public class SubjectListItemDetailBean implements Serializable {

    /**
     * String fields start as null until their setter runs, and nothing here checks that id or
     * orgId is present or non-empty.
     */
    private String id;
    private String orgId;
    private String name;
    private String description;
    private String pictureUrl;
    /**
     * Flags and counts held as int read 0 when never set, so a missing value and an explicit zero
     * look the same. The class attaches no meaning to particular values of studyByorder,
     * useInside, showDetail or delFlag.
     */
    private int studyByorder;
    private String purpose;
    private String meaning;
    private int number;
    /**
     * The discount and price doubles are stored independently: no method derives price from
     * discount or vipPrice from vipDiscount. Keeping them consistent is up to whoever calls the
     * setters. For example, setting price to 100 and discount to 0.8 still leaves getPrice
     * returning 100.
     */
    private double discount;
    private double vipDiscount;
    private double price;
    private double vipPrice;
    private int useInside;
    /**
     * total is not recomputed from the items list when that list changes. A list of three items
     * priced 10, 20 and 30 still reports whatever total was last set, or 0.0 if none was.
     */
    private double total;
    /**
     * clickNumber and learnNumber are plain int counters with no increment method. Updating one
     * means reading it, adding to it and setting it back.
     */
    private int clickNumber;
    private int learnNumber;
    private int showDetail;
    /**
     * detailPage and serverPath are kept as given; nothing here joins them or pictureUrl into a
     * full path.
     */
    private String detailPage;
    private int delFlag;
    private String serverPath;
    private double showPrice;
    /**
     * The primitive boolean defaults to false, so an object whose VIP state was never set reads as
     * not VIP through isIsVip.
     */
    private boolean isVip;
    /**
     * java.util.List is not itself Serializable, so the list implementation stored here must be
     * serializable for the graph to write; its ItemsBean elements already are. The field stays
     * null until setItems is called.
     */
    private List<ItemsBean> items;

    /**
     * Each accessor in these classes just reads or assigns its field, so none of them trims,
     * defaults or rejects a value.
     */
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

    public String getDetailPage() {
        return detailPage;
    }

    public void setDetailPage(String detailPage) {
        this.detailPage = detailPage;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    /**
     * Returns the stored showPrice, not a value picked from price or vipPrice according to isVip.
     * With isVip true, vipPrice 50 and showPrice never set, this returns 0.0.
     */
    public double getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    /**
     * Under JavaBeans naming, the isIsVip and setIsVip pair maps to a property called isVip,
     * matching the field name.
     */
    public boolean isIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the returned list
     * changes this object. It returns null, not an empty list, before any setItems call, so
     * iterating callers must check for null.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Stores the caller's reference without copying, so later changes the caller makes to that
     * list show through getItems. Passing null clears the items.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One entry of the items list. Being static nested, an instance holds no hidden reference to
     * an enclosing object and serializes on its own. It carries its own id, references, position
     * and prices plus a full ocourse record.
     */
    public static class ItemsBean implements Serializable{

        private String id;
        /**
         * specialId and ocId are kept beside the ocourse object, but nothing ties them together.
         * Setting ocourse does not update ocId, and ocId is never compared with ocourse.getId().
         */
        private String specialId;
        private String ocId;
        private OcourseBean ocourse;
        private double oldPrice;
        private double price;
        /**
         * idx is an int that reads 0 when unset. Nothing here sorts items by it, so the list's
         * order is the order in which entries were added.
         */
        private int idx;
        /**
         * An item's oldPrice, price, vipOldPrice, vipPrice and showPrice are separate stored
         * values. No code derives one from another or from the enclosing subject's prices.
         */
        private double vipOldPrice;
        private double vipPrice;
        private double showPrice;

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

        /**
         * Returns null when no ocourse was set. Callers walking from item to ocourse to voCourse
         * to courseType need a null check at each step.
         */
        public OcourseBean getOcourse() {
            return ocourse;
        }

        /**
         * Stores the reference as given, so one OcourseBean instance may be shared by several
         * items. Java serialization writes a shared instance once and restores it as shared after
         * reading.
         */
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

        public double getVipOldPrice() {
            return vipOldPrice;
        }

        public void setVipOldPrice(double vipOldPrice) {
            this.vipOldPrice = vipOldPrice;
        }

        public double getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(double vipPrice) {
            this.vipPrice = vipPrice;
        }

        /**
         * Returns the item's stored showPrice, or 0.0 if never set; it does not choose between
         * price and vipPrice.
         */
        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }

        /**
         * Full ocourse record attached to an item. Many of its fields are typed Object and accept
         * any value. Whatever is stored there must be serializable, or null, when the graph is
         * written, or writing throws NotSerializableException. Readers must check the runtime type
         * before using such a value.
         */
        public static class OcourseBean implements Serializable{

            private String id;
            private String title;
            private String courseId;
            private int openOrgType;
            private String openOrgId;
            /**
             * openOrgName and orgCourseId have no declared type, so their getters hand back
             * exactly what was set, and the caller decides how to interpret it.
             */
            private Object openOrgName;
            private Object orgCourseId;
            private int viewTimes;
            private int enrollTimes;
            private int openType;
            private Object octypeId;
            /**
             * periods is an int while hourPrice, ocPrice and vipPrice are doubles, and no method
             * derives one from another. For example, periods 10 and hourPrice 5.0 leave ocPrice at
             * whatever was set, not 50.0.
             */
            private int periods;
            private double hourPrice;
            private double ocPrice;
            private double vipPrice;
            private int useInside;
            /**
             * openStatus and status are separate ints with no relation enforced between them, and
             * both read 0 when unset.
             */
            private int openStatus;
            private int status;
            private Object description;
            /**
             * The enrollment times are typed Object while startTime, endTime and publicTime are
             * Strings. None is parsed or compared here, so nothing checks that a start precedes
             * its end.
             */
            private Object enrollEndTime;
            private Object enrollStartTime;
            private String startTime;
            private String endTime;
            private String publicTime;
            private int recommend;
            private Object recommendTime;
            private int certFlag;
            /**
             * certPrice and certVipPrice are stored apart from certFlag. A zero certFlag does not
             * clear the certificate prices, and nonzero prices do not set the flag.
             */
            private double certPrice;
            private double certVipPrice;
            private String certTemplate;
            /**
             * totalScore, passScorePercent and passScore are three independent doubles; passScore
             * is never computed from the other two. totalScore 100 with passScorePercent 60 still
             * leaves passScore at 0.0 until it is set.
             */
            private double totalScore;
            private double passScorePercent;
            private double passScore;
            private Object tscoreRules;
            private Object minStudyTime;
            private Object minQustionTime;
            private Object code;
            /**
             * weekSchedule, weekIndex, weeksInfo and weekNext are kept as given. weeksInfo is not
             * parsed, and nothing keeps weekIndex within anything that weeksInfo holds.
             */
            private int weekSchedule;
            private String weeksInfo;
            private String weekNext;
            private int weekIndex;
            private int popupable;
            private int integrate;
            private Object requireInte;
            private Object requireLevel;
            /**
             * byOrder, isDrag, examOver and hwOver are int flags with no meaning attached here,
             * and each reads 0 when unset.
             */
            private int byOrder;
            private int isDrag;
            private int examOver;
            private int hwOver;
            private Object archiveStartTime;
            private Object archiveEndTime;
            private Object archiveFlag;
            /**
             * Nested course record, null until setVoCourse is called. It is never created on
             * demand by the getter.
             */
            private VoCourseBean voCourse;
            private int openDate;
            /**
             * This idx is typed Object, unlike the int idx on ItemsBean, so comparing the two
             * needs a cast or conversion first.
             */
            private Object idx;
            /**
             * archiveBool is a primitive boolean defaulting to false, while archiveFlag,
             * archiveStartTime and archiveEndTime are Object. No code keeps these in agreement.
             */
            private boolean archiveBool;
            /**
             * showPrice is Object here but double on ItemsBean and on the top-level bean. A value
             * read from this field needs a type check before numeric use.
             */
            private Object showPrice;
            private Object freeFlag;
            private Object vipFreeFlag;
            private Object openTypeName;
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

            public Object getOpenOrgName() {
                return openOrgName;
            }

            public void setOpenOrgName(Object openOrgName) {
                this.openOrgName = openOrgName;
            }

            public Object getOrgCourseId() {
                return orgCourseId;
            }

            public void setOrgCourseId(Object orgCourseId) {
                this.orgCourseId = orgCourseId;
            }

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

            public Object getRecommendTime() {
                return recommendTime;
            }

            public void setRecommendTime(Object recommendTime) {
                this.recommendTime = recommendTime;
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

            /**
             * Accessor names mirror their field names exactly, including minQustionTime. Renaming
             * a field without its accessors, or the reverse, changes the bean property that
             * reflective tools see.
             */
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

            public int getWeekSchedule() {
                return weekSchedule;
            }

            public void setWeekSchedule(int weekSchedule) {
                this.weekSchedule = weekSchedule;
            }

            public String getWeeksInfo() {
                return weeksInfo;
            }

            public void setWeeksInfo(String weeksInfo) {
                this.weeksInfo = weeksInfo;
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

            public Object getArchiveStartTime() {
                return archiveStartTime;
            }

            public void setArchiveStartTime(Object archiveStartTime) {
                this.archiveStartTime = archiveStartTime;
            }

            public Object getArchiveEndTime() {
                return archiveEndTime;
            }

            public void setArchiveEndTime(Object archiveEndTime) {
                this.archiveEndTime = archiveEndTime;
            }

            public Object getArchiveFlag() {
                return archiveFlag;
            }

            public void setArchiveFlag(Object archiveFlag) {
                this.archiveFlag = archiveFlag;
            }

            public VoCourseBean getVoCourse() {
                return voCourse;
            }

            public void setVoCourse(VoCourseBean voCourse) {
                this.voCourse = voCourse;
            }

            public int getOpenDate() {
                return openDate;
            }

            public void setOpenDate(int openDate) {
                this.openDate = openDate;
            }

            public Object getIdx() {
                return idx;
            }

            public void setIdx(Object idx) {
                this.idx = idx;
            }

            /**
             * For the primitive boolean, the is-prefix accessor means bean introspection sees a
             * property named archiveBool.
             */
            public boolean isArchiveBool() {
                return archiveBool;
            }

            public void setArchiveBool(boolean archiveBool) {
                this.archiveBool = archiveBool;
            }

            public Object getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(Object showPrice) {
                this.showPrice = showPrice;
            }

            public Object getFreeFlag() {
                return freeFlag;
            }

            public void setFreeFlag(Object freeFlag) {
                this.freeFlag = freeFlag;
            }

            public Object getVipFreeFlag() {
                return vipFreeFlag;
            }

            public void setVipFreeFlag(Object vipFreeFlag) {
                this.vipFreeFlag = vipFreeFlag;
            }

            public Object getOpenTypeName() {
                return openTypeName;
            }

            public void setOpenTypeName(Object openTypeName) {
                this.openTypeName = openTypeName;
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

            public void setCertificateTemplateName(Object certificateTemplateName) {
                this.certificateTemplateName = certificateTemplateName;
            }

            /**
             * Course record held by an ocourse. It is static nested like the others, so it
             * serializes without an enclosing instance, and it holds one CourseTypeBean in turn.
             */
            public static class VoCourseBean implements Serializable{

                private String id;
                private String name;
                private String summary;
                /**
                 * null until setCourseType is called; the getter does not create one.
                 */
                private CourseTypeBean courseType;
                private String orgId;
                private String pictureUrl;
                private String orgName;
                /**
                 * videoDuration is an int and totalTime a separate String; neither is derived from
                 * or checked against the other.
                 */
                private int videoDuration;
                private String refTkId;
                private String refResId;
                private String applyLevel;
                private String guideVideo;
                private String guidePicture;
                private String description;
                /**
                 * This openType is stored separately from the int openType on OcourseBean, so
                 * setting one never changes the other.
                 */
                private int openType;
                private String totalTime;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public CourseTypeBean getCourseType() {
                    return courseType;
                }

                public void setCourseType(CourseTypeBean courseType) {
                    this.courseType = courseType;
                }

                public String getOrgId() {
                    return orgId;
                }

                public void setOrgId(String orgId) {
                    this.orgId = orgId;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public void setPictureUrl(String pictureUrl) {
                    this.pictureUrl = pictureUrl;
                }

                public String getOrgName() {
                    return orgName;
                }

                public void setOrgName(String orgName) {
                    this.orgName = orgName;
                }

                public int getVideoDuration() {
                    return videoDuration;
                }

                public void setVideoDuration(int videoDuration) {
                    this.videoDuration = videoDuration;
                }

                public String getRefTkId() {
                    return refTkId;
                }

                public void setRefTkId(String refTkId) {
                    this.refTkId = refTkId;
                }

                public String getRefResId() {
                    return refResId;
                }

                public void setRefResId(String refResId) {
                    this.refResId = refResId;
                }

                public String getApplyLevel() {
                    return applyLevel;
                }

                public void setApplyLevel(String applyLevel) {
                    this.applyLevel = applyLevel;
                }

                public String getGuideVideo() {
                    return guideVideo;
                }

                public void setGuideVideo(String guideVideo) {
                    this.guideVideo = guideVideo;
                }

                public String getGuidePicture() {
                    return guidePicture;
                }

                public void setGuidePicture(String guidePicture) {
                    this.guidePicture = guidePicture;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getOpenType() {
                    return openType;
                }

                public void setOpenType(int openType) {
                    this.openType = openType;
                }

                public String getTotalTime() {
                    return totalTime;
                }

                public void setTotalTime(String totalTime) {
                    this.totalTime = totalTime;
                }

                /**
                 * Innermost record of the tree. It names its parent only through the parentId
                 * string; there is no object link to the parent, so callers must resolve that id
                 * themselves.
                 */
                public static class CourseTypeBean implements Serializable{

                    private String id;
                    /**
                     * createTime and lastUpdateTime are unparsed Strings, while lastVersion and
                     * delFlag are ints that read 0 when unset.
                     */
                    private String createTime;
                    private String lastUpdateTime;
                    private int lastVersion;
                    private int delFlag;
                    private String name;
                    /**
                     * icon is typed Object, so when the graph is written it must hold a
                     * serializable value or null.
                     */
                    private Object icon;
                    private String description;
                    /**
                     * levelNum and typeIndex are unconstrained ints. Nothing checks that levelNum
                     * matches the depth implied by following parentId.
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

                    /**
                     * Accepts any string, including null or a value equal to this record's own id,
                     * with no lookup or cycle check.
                     */
                    public void setParentId(String parentId) {
                        this.parentId = parentId;
                    }
                }
            }
        }
    }
}
