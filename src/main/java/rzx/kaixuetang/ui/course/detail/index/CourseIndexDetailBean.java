/*
 * Holds the detail of one course index entry as a plain Serializable bean. The outer class carries
 * study progress, flags and document fields, and the nested CatalogBean carries one catalog entry
 * and its resource fields. Every member is a private field with a getter and setter that store and
 * return the value as given, with no check, copy or conversion, so calls may come in any order.
 * Fields never set read as 0, false or null. Values typed Object are passed through untouched, so
 * the reader must cast them to whatever type was stored.
 */
package rzx.kaixuetang.ui.course.detail.index;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable lets an instance be written to a stream or a Bundle, and serialization then
 * also walks catalog and every Object field, so each value stored there must itself be
 * Serializable or writing the bean throws NotSerializableException.
 */
public class CourseIndexDetailBean implements Serializable {

    private String studyInfo;
    /**
     * studyTimes and totalTimes are two independent ints; nothing ties one to the other, so the
     * setters accept studyTimes above totalTimes or either below zero.
     */
    private int studyTimes;
    private int totalTimes;
    private int contentType;
    /**
     * content is typed Object here but String in CatalogBean; the two are separate fields, and
     * setting one never changes the other.
     */
    private Object content;
    /**
     * catalog stays null until setCatalog is called, so getCatalog() callers must check for null
     * before reading any catalog field.
     */
    private CatalogBean catalog;
    /**
     * playTimePoint is a plain int with no range check; 0 is both the default and a value a caller
     * may set.
     */
    private int playTimePoint;
    private boolean finish;
    private boolean byOrder;
    /**
     * docStatus, docId, token and host are typed Object and take any value; docStatus here is
     * Object while CatalogBean.docStatus is int, so one cannot be copied into the other without a
     * cast or conversion.
     */
    private Object docStatus;
    private Object docId;
    private Object token;
    private Object host;
    //课程状态
    private Object bceDocStatus;

    //课件文件地址
    private String filePath;

    public String getStudyInfo() {
        return studyInfo;
    }

    public void setStudyInfo(String studyInfo) {
        this.studyInfo = studyInfo;
    }

    public int getStudyTimes() {
        return studyTimes;
    }

    public void setStudyTimes(int studyTimes) {
        this.studyTimes = studyTimes;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns the stored Object as is; a caller expecting a String or a map must check its type
     * first, since a wrong cast throws ClassCastException.
     */
    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public CatalogBean getCatalog() {
        return catalog;
    }

    public void setCatalog(CatalogBean catalog) {
        this.catalog = catalog;
    }

    public int getPlayTimePoint() {
        return playTimePoint;
    }

    public void setPlayTimePoint(int playTimePoint) {
        this.playTimePoint = playTimePoint;
    }

    /**
     * finish and byOrder use the is- prefix on their getters, as is usual for boolean properties;
     * both read false until set.
     */
    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isByOrder() {
        return byOrder;
    }

    public void setByOrder(boolean byOrder) {
        this.byOrder = byOrder;
    }

    public Object getDocStatus() {
        return docStatus;
    }

    public void setDocStatus(Object docStatus) {
        this.docStatus = docStatus;
    }

    public Object getDocId() {
        return docId;
    }

    public void setDocId(Object docId) {
        this.docId = docId;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public Object getHost() {
        return host;
    }

    public void setHost(Object host) {
        this.host = host;
    }

    /**
     * bceDocStatus is a separate field from docStatus; setting one does not touch the other.
     */
    public Object getBceDocStatus() {
        return bceDocStatus;
    }

    public void setBceDocStatus(Object bceDocStatus) {
        this.bceDocStatus = bceDocStatus;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Stores the path string as given; no check is made that the file exists or that the string is
     * non-empty.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * CatalogBean describes one catalog entry. It is static, so it can be created and serialized
     * without an outer instance, and Serializable, so the outer bean that holds one in catalog can
     * be serialized.
     */
    public static class CatalogBean implements Serializable {
        private String id;
        private String createTime;
        private String lastUpdateTime;
        private int lastVersion;
        /**
         * delFlag and lastVersion are ints stored as given; the bean does not filter out or react
         * to any value of delFlag.
         */
        private int delFlag;
        private String courseId;
        private String name;
        private String description;
        private String parentId;
        /**
         * idx, needStudy, contentType and pass are ints with no range rule in this class; any int,
         * including negatives, is kept.
         */
        private int idx;
        private int needStudy;
        private Object inweek;
        private String passCondition;
        private Object catalogType;
        private int contentType;
        private Object toolType;
        private Object resId;
        private String resName;
        private String resUrl;
        /**
         * The resource timing and size fields are ints in unstated units; no sum or check links
         * resDuration, resContentDur, resHeaderTime and resOutTime.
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
         * pointJson is held as a raw String; nothing here parses it, so a malformed value is
         * stored and returned unchanged.
         */
        private String pointJson;
        private int studyTime;
        private String content;
        private Object moduleItemId;
        private Object startTime;
        private int docStatus;
        private Object docId;
        private Object tkRefId;
        private Object picTextContent;
        private String passConditionNames;
        private Object playStatus;
        private int pass;
        /**
         * children is a wildcard List, so its element type is unknown to callers; for
         * serialization both the list and each element it holds must be Serializable.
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
         * Returns the stored list reference itself, so changes a caller makes to it change this
         * bean's children too; it is null until setChildren is called.
         */
        public List<?> getChildren() {
            return children;
        }

        /**
         * Keeps the given list reference without copying, so later changes the caller makes to
         * that list show through getChildren.
         */
        public void setChildren(List<?> children) {
            this.children = children;
        }
    }
}
