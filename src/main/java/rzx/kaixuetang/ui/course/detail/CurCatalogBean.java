/*
 * Holds one course-study record as plain data: a top-level object with start and end times,
 * status, time counters, a score, an OcourseBean, a CatalogBean and two typed lists of
 * StudyListBean and PassListBean entries. Every field is private and reached only through a getter
 * and setter pair that stores or returns the value unchanged, with no validation, parsing or
 * derived values. All five classes implement Serializable, so a whole record can go through Java
 * serialization, as long as every value reachable from it, including those in Object-typed fields
 * and lists, is serializable too.
 */
package rzx.kaixuetang.ui.course.detail;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is used, and any field never set
 * keeps its Java default: null for strings, objects and lists, 0 for int, 0.0 for double and false
 * for boolean.
 */
public class CurCatalogBean implements Serializable{

    /**
     * Both times are kept as raw strings; nothing here parses or compares them, so any format
     * rule, and any check that the end is not before the start, belongs to the code that reads
     * them.
     */
    private String startTime;
    private String endTime;
    /**
     * A plain int whose values are not interpreted anywhere in this class; an unset record reads
     * as 0, which a caller cannot tell apart from a real status of 0.
     */
    private int status;
    private String studyInfo;
    /**
     * studyTime and totalTime are stored separately and no progress value is derived here; a
     * caller computing a fraction must guard against totalTime being 0 and must avoid integer
     * division, for example 30 and 120 give 0 as ints but 0.25 once one side is cast to double.
     */
    private int studyTime;
    private int totalTime;
    /**
     * The only strongly typed child object of the top-level record; it is null until setOcourse is
     * called, so callers reading its fields need a null check first.
     */
    private OcourseBean ocourse;
    /**
     * Declared as Object, so it holds whatever value is assigned, and a reader must check its
     * runtime type with instanceof before casting.
     */
    private Object course;
    private CatalogBean catalog;
    /**
     * Also typed as Object, unlike the single catalog above, which is a CatalogBean; no list type
     * is enforced here.
     */
    private Object catalogs;
    /**
     * An Object rather than a number or boolean, so a caller must not assume a particular type
     * when reading it.
     */
    private Object certStatus;
    /**
     * A double that defaults to 0.0; since fractional scores may not be exact, comparing it with
     * == against another score can fail where a threshold comparison would succeed.
     */
    private double myScore;
    /**
     * Both lists stay null until their setters run; code that iterates them has to handle null as
     * well as empty.
     */
    private List<StudyListBean> studyList;
    private List<PassListBean> passList;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStudyInfo() {
        return studyInfo;
    }

    public void setStudyInfo(String studyInfo) {
        this.studyInfo = studyInfo;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public OcourseBean getOcourse() {
        return ocourse;
    }

    public void setOcourse(OcourseBean ocourse) {
        this.ocourse = ocourse;
    }

    public Object getCourse() {
        return course;
    }

    public void setCourse(Object course) {
        this.course = course;
    }

    public CatalogBean getCatalog() {
        return catalog;
    }

    public void setCatalog(CatalogBean catalog) {
        this.catalog = catalog;
    }

    public Object getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(Object catalogs) {
        this.catalogs = catalogs;
    }

    public Object getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(Object certStatus) {
        this.certStatus = certStatus;
    }

    public double getMyScore() {
        return myScore;
    }

    public void setMyScore(double myScore) {
        this.myScore = myScore;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned reference changes this record's contents.
     */
    public List<StudyListBean> getStudyList() {
        return studyList;
    }

    /**
     * Keeps the caller's list by reference with no copy, so later changes the caller makes to that
     * list show up here too.
     */
    public void setStudyList(List<StudyListBean> studyList) {
        this.studyList = studyList;
    }

    /**
     * Like getStudyList, this hands out the live list, so edits made through it change this
     * record.
     */
    public List<PassListBean> getPassList() {
        return passList;
    }

    /**
     * Stores the given reference as it is; passing null clears the list back to its unset state.
     */
    public void setPassList(List<PassListBean> passList) {
        this.passList = passList;
    }

    /**
     * Static nested class, so it can be created and serialized without an enclosing CurCatalogBean
     * instance; many of its fields are typed as Object and are stored and returned without any
     * conversion.
     */
    public static class OcourseBean implements Serializable{

        /**
         * Both id and courseId are plain strings with no link enforced between them; setting one
         * never changes the other.
         */
        private String id;
        private String title;
        private String courseId;
        /**
         * The int fields of this class are never interpreted here, so their allowed values are
         * whatever the code producing and consuming them agrees on; unset ones read as 0.
         */
        private int openOrgType;
        private String openOrgId;
        private Object openOrgName;
        private Object orgCourseId;
        private int viewTimes;
        private int enrollTimes;
        private int openType;
        private Object octypeId;
        private int periods;
        /**
         * Prices are stored as double, so sums of several prices can show binary rounding (for
         * example 0.1 + 0.2 gives 0.30000000000000004), and display code has to round.
         */
        private double hourPrice;
        private double ocPrice;
        private double vipPrice;
        private int useInside;
        private int openStatus;
        private int status;
        private Object description;
        private Object enrollEndTime;
        private Object enrollStartTime;
        /**
         * Here startTime and endTime are strings, while enrollStartTime and enrollEndTime just
         * above are Objects, so the two pairs need different handling when read.
         */
        private String startTime;
        private String endTime;
        private String publicTime;
        private int recommend;
        private String recommendTime;
        /**
         * Certificate fields are stored independently; nothing here ties certPrice or certVipPrice
         * to certFlag, so a nonzero price can coexist with a flag of 0.
         */
        private int certFlag;
        private double certPrice;
        private double certVipPrice;
        private String certTemplate;
        /**
         * totalScore, passScorePercent and passScore are three separate values and no code here
         * keeps them consistent; for example, setting totalScore to 100 and passScorePercent to 60
         * leaves passScore unchanged rather than making it 60.
         */
        private double totalScore;
        private double passScorePercent;
        private double passScore;
        private Object tscoreRules;
        private Object minStudyTime;
        /**
         * The accessor names follow this field name exactly, so renaming the field or its getter
         * and setter changes the property name that bean-style tools derive from them.
         */
        private Object minQustionTime;
        private Object code;
        /**
         * The week-related values are kept as they arrive: weeksInfo and weekNext as unparsed
         * strings and weekIndex as an int with no bound check against any count.
         */
        private int weekSchedule;
        private String weeksInfo;
        private String weekNext;
        private int weekIndex;
        private int popupable;
        private int integrate;
        private Object requireInte;
        private Object requireLevel;
        private int byOrder;
        private int isDrag;
        private int examOver;
        private int hwOver;
        private Object archiveStartTime;
        private Object archiveEndTime;
        private Object archiveFlag;
        private Object voCourse;
        private int openDate;
        private Object idx;
        /**
         * The only boolean in this class, so its getter uses the JavaBeans is prefix instead of
         * get; it defaults to false when never set.
         */
        private boolean archiveBool;
        private Object showPrice;
        private Object freeFlag;
        private Object vipFreeFlag;
        private Object openTypeName;
        private Object showArchiveStatus;
        private Object certificateTemplateName;

        /**
         * Like every accessor in this class, this returns the stored reference unchanged, so a
         * null id stays null for the caller.
         */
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

        public String getRecommendTime() {
            return recommendTime;
        }

        public void setRecommendTime(String recommendTime) {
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

        public Object getVoCourse() {
            return voCourse;
        }

        public void setVoCourse(Object voCourse) {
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
         * Named with the is prefix because the field is a primitive boolean; renaming it to get
         * form would change the property name seen by bean introspection.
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
    }

    /**
     * Static nested class describing one catalog entry, with identity fields, resource fields,
     * study fields and a list of children; like the other beans it only stores values and derives
     * nothing.
     */
    public static class CatalogBean implements Serializable{
        private String id;
        private String createTime;
        private String lastUpdateTime;
        /**
         * lastVersion and delFlag are ints stored as given; this class never checks or changes
         * them itself.
         */
        private int lastVersion;
        private int delFlag;
        private String courseId;
        private String name;
        private String description;
        /**
         * parentId is a string reference to another entry, and children holds a separate list;
         * nothing here checks that the children's parentId matches this id.
         */
        private String parentId;
        /**
         * In this class idx is an int that defaults to 0, whereas OcourseBean declares an idx
         * field as Object, so the two cannot be read the same way.
         */
        private int idx;
        private int needStudy;
        private Object inweek;
        /**
         * The pass condition and its display names are two separate strings, and neither is parsed
         * or checked against the other here.
         */
        private String passCondition;
        private Object catalogType;
        private int contentType;
        private Object toolType;
        private Object resId;
        private String resName;
        private String resUrl;
        /**
         * The resource duration, header, out and size counters are ints with no unit or range
         * enforced here, so callers must not assume any unit or that they are positive.
         */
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
         * Kept as an unparsed string; any structure inside it is only available once a caller
         * parses it.
         */
        private String pointJson;
        private int studyTime;
        private String content;
        private Object moduleItemId;
        /**
         * Typed as Object in this class, while the top-level record and OcourseBean keep startTime
         * as a String.
         */
        private Object startTime;
        private int docStatus;
        private Object docId;
        private Object tkRefId;
        private Object picTextContent;
        private String passConditionNames;
        private Object playStatus;
        /**
         * An int flag stored as given; this class derives nothing from it, for example it is not
         * computed from studyTime or passCondition.
         */
        private int pass;
        /**
         * The wildcard type means elements can only be read as Object through this field, and
         * nothing but null can be added through it, so callers must check and cast each child.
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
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

        public String getPassConditionNames() {
            return passConditionNames;
        }

        public void setPassConditionNames(String passConditionNames) {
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
         * Returns the stored wildcard list itself, so a caller that needs typed children must cast
         * each element after an instanceof check.
         */
        public List<?> getChildren() {
            return children;
        }

        public void setChildren(List<?> children) {
            this.children = children;
        }
    }

    /**
     * One entry of the study list: a content type, a total count, a studied count and a name held
     * as Object.
     */
    public static class StudyListBean implements Serializable{

        private int contentType;
        /**
         * total and studyNum are independent ints with no check that studyNum stays within
         * 0..total; a caller showing a ratio such as 3 of 5 should guard against total being 0.
         */
        private int total;
        private int studyNum;
        private Object name;

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(int studyNum) {
            this.studyNum = studyNum;
        }

        /**
         * name is an Object, so a caller wanting text must check its type rather than cast
         * straight to String.
         */
        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }
    }

    /**
     * Has the same four fields as StudyListBean but is a separate type, so a StudyListBean cannot
     * be placed in the typed passList or read from it.
     */
    public static class PassListBean implements Serializable{

        private int contentType;
        /**
         * As in StudyListBean, these two counts are stored without any bound or consistency check
         * between them.
         */
        private int total;
        private int studyNum;
        private Object name;

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(int studyNum) {
            this.studyNum = studyNum;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }
    }
}
