/*
 * Holds one record of many named fields as plain mutable data, with a second level of records held
 * in its children list as ChildrenBean objects. Every field is private and is reached only through
 * its matching getter and setter; nothing is parsed, checked or derived, so each field keeps
 * exactly what was last assigned. Both classes implement Serializable, so a whole two-level tree
 * can be written with Java serialization as long as the children list and the values held in its
 * Object fields are serializable too. Records below the second level are untyped, because
 * ChildrenBean declares its own children as List<?>.
 */
package rzx.kaixuetang.ui.live;

import java.io.Serializable;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every reference
 * field null and every int field 0 until the setters are called.
 */
public class LiveListItemDetailBean implements Serializable{

    /**
     * Identifiers and times are kept as Strings exactly as assigned; no date parsing or format
     * check happens here, so any ordering or time arithmetic on these values is left to the
     * caller.
     */
    private String id;
    private String createTime;
    private String lastUpdateTime;
    /**
     * Numeric fields are primitive ints, so a value that was never set reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int lastVersion;
    private int delFlag;
    /**
     * courseId and parentId are stored as given; nothing here checks that parentId matches the id
     * of any other instance.
     */
    private String courseId;
    private String name;
    private String description;
    private String parentId;
    /**
     * idx is only stored; the class never sorts by it, so the children list keeps whatever order
     * its setter received.
     */
    private int idx;
    private int needStudy;
    /**
     * Fields declared as Object accept any value, including null; callers reading them must check
     * the runtime type with instanceof before casting, or risk a ClassCastException.
     */
    private Object inweek;
    /**
     * passCondition is an Object here but a String in ChildrenBean, so the same value needs a cast
     * when read from the outer record but not from a child.
     */
    private Object passCondition;
    private Object catalogType;
    private int contentType;
    private Object toolType;
    private Object resId;
    private Object resName;
    private Object resUrl;
    /**
     * The res* int fields hold values only from Integer.MIN_VALUE to Integer.MAX_VALUE
     * (2147483647); a long larger than that must be narrowed by the caller before the setter takes
     * it, which changes its value.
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
    private Object pointJson;
    private int studyTime;
    private Object content;
    private Object moduleItemId;
    /**
     * startTime is a String like createTime, not a parsed date, so reading it as a point in time
     * is left to the caller.
     */
    private String startTime;
    private int docStatus;
    private Object docId;
    private Object tkRefId;
    private Object picTextContent;
    private Object passConditionNames;
    /**
     * Any int value is accepted for playStatus and pass; their setters check no range.
     */
    private int playStatus;
    private int pass;
    /**
     * Typed list of second-level records; it is null until setChildren is called, so callers must
     * null-check before iterating.
     */
    private List<ChildrenBean> children;

    /**
     * Each getter returns its field as stored and each setter overwrites it with no validation, so
     * null Strings and Objects are accepted and handed back unchanged.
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
     * Unlike ChildrenBean.getPassCondition, this returns Object, so code handling both levels
     * cannot share one String-typed path without a cast.
     */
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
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

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    /**
     * Returns the same list reference that was set, not a copy, so adding or removing items
     * through the result changes this bean's children.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Stores the caller's list reference directly; later changes the caller makes to that list
     * show up through getChildren, and passing null clears the children.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Static nested class with the same field names as the outer class, so it holds no reference
     * to an outer instance and can be serialized on its own; it must stay Serializable because
     * serializing an outer bean serializes each element of its children list.
     */
    public static class ChildrenBean implements Serializable{

        /**
         * As in the outer class, an instance made with the implicit constructor starts with null
         * references and 0 ints.
         */
        private String id;
        private String createTime;
        private String lastUpdateTime;
        private int lastVersion;
        private int delFlag;
        private String courseId;
        private String name;
        private String description;
        private String parentId;
        private int idx;
        private int needStudy;
        private Object inweek;
        /**
         * Typed as String here, while the outer class types the same field as Object.
         */
        private String passCondition;
        private Object catalogType;
        private int contentType;
        private Object toolType;
        private Object resId;
        private Object resName;
        private Object resUrl;
        private int resDuration;
        private int resContentDur;
        private int resHeaderTime;
        private int resOutTime;
        private int resSize;
        private Object resFmt;
        private Object resThum;
        private Object resSubtitle;
        private Object resStatus;
        private Object pointJson;
        private int studyTime;
        private Object content;
        private Object moduleItemId;
        private String startTime;
        private int docStatus;
        private Object docId;
        private Object tkRefId;
        private Object picTextContent;
        private Object passConditionNames;
        private int playStatus;
        private int pass;
        /**
         * Wildcard-typed list: elements can be read only as Object, and a list reached through
         * getChildren accepts no additions except null, so deeper levels have no typed shape.
         */
        private List<?> children;

        /**
         * Accessors mirror the outer class one for one: each getter returns its field and each
         * setter assigns it without checks.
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

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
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

        public int getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }

        /**
         * Returns the stored reference unchanged, so the caller sees the same list, or null when
         * none was set.
         */
        public List<?> getChildren() {
            return children;
        }

        /**
         * Accepts a list of any element type; nothing checks the elements, so mixed types can be
         * stored and must be type-checked when read.
         */
        public void setChildren(List<?> children) {
            this.children = children;
        }
    }
}
