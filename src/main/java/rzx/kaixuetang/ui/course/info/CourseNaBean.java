/*
 * Carries one course's descriptive data: ids and names, a picture URL, the hour count, four text
 * sections and the teacher list. The teachers are TeachersEntity objects, an empty subclass of the
 * study detail's TeacherBean, so they have exactly its fields. Every field is null, or 0 for
 * hours, until its setter runs.
 */
package rzx.kaixuetang.ui.course.info;

import java.io.Serializable;
import java.util.List;

import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;

/**
 * Course master data (na_course).
 */
public class CourseNaBean implements Serializable {

    private String id;
    private String name;
    private String orgName;
    private String pictureUrl;
    /**
     * An int, so hours are whole numbers only.
     */
    private int hours;
    /**
     * summary, outline, faq and propaedeutics are kept as given; nothing here parses or trims
     * them.
     */
    private String summary;
    private String outline;
    private String faq;
    private String propaedeutics;
    /**
     * Typed List<TeachersEntity>, so a List<TeacherBean> cannot be passed to setTeachers even
     * though the elements share the same fields.
     */
    private List<TeachersEntity> teachers;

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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public String getPropaedeutics() {
        return propaedeutics;
    }

    public void setPropaedeutics(String propaedeutics) {
        this.propaedeutics = propaedeutics;
    }

    public List<TeachersEntity> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersEntity> teachers) {
        this.teachers = teachers;
    }

    /**
     * Same teacher record as in the study detail.
     */
    public static class TeachersEntity extends CourseStudyDetailBean.TeacherBean {
    }
}
