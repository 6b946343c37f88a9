/*
 * Holds one offline cache record as a Serializable bean: the course, study and catalog ids and
 * names, the study points and the content type as Strings, plus an int play position. Getters and
 * setters store and return values unchanged, and fields never set read as null or 0.
 */
package rzx.kaixuetang.ui.course.detail.index;

import java.io.Serializable;

/**
 * 功能：课程离线缓存item实体类
 */

public class OfflineSaveBean implements Serializable {
    private String id;      //课程id
    private String studyId; //学习id
    private String CatalogId;  //目录id
    private String catalogName; //目录名称
    private String studyStartPoint; //开始学习时间
    private String studyEndPoint; //结束学习时间
    private String contentType; //课程类型
    private String cName;   //文件名字（课程名称）
    private String ocName;   //文件名字

    /**
     * videoPalyPoint is the only numeric field; it defaults to 0, so a record whose position was
     * never set reads as 0 rather than null.
     */
    private int videoPalyPoint; //视频播放进度点

    public int getVideoPalyPoint() {
        return videoPalyPoint;
    }

    public void setVideoPalyPoint(int videoPalyPoint) {
        this.videoPalyPoint = videoPalyPoint;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudyId() {
        return studyId;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    public String getCatalogId() {
        return CatalogId;
    }

    /**
     * The field is named CatalogId with a capital C, so it differs from the parameter and needs no
     * this qualifier; the getter and setter still use the catalogId property name.
     */
    public void setCatalogId(String catalogId) {
        CatalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getStudyStartPoint() {
        return studyStartPoint;
    }

    public void setStudyStartPoint(String studyStartPoint) {
        this.studyStartPoint = studyStartPoint;
    }

    public String getStudyEndPoint() {
        return studyEndPoint;
    }

    public void setStudyEndPoint(String studyEndPoint) {
        this.studyEndPoint = studyEndPoint;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getOcName() {
        return ocName;
    }

    public void setOcName(String ocName) {
        this.ocName = ocName;
    }
}
