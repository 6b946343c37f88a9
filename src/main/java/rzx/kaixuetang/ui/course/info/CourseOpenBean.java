/*
 * Carries one open course: its course id, title, open type, period count, price, enrolment count,
 * start time and a nested VoCourseBean with the course record. Numbers read 0 and objects null
 * until their setters run.
 */
package rzx.kaixuetang.ui.course.info;

import java.io.Serializable;

import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;

/**
 * An open course (open_course_detail).
 */
public class CourseOpenBean implements Serializable {

    private String courseId;
    private String title;
    private int openType;
    private int periods;
    /**
     * A float keeps only about seven significant digits, so a decimal price such as 0.1 is stored
     * approximately.
     */
    private float ocPrice;
    private int enrollTimes;
    /**
     * Kept as a String, and no date parsing happens here.
     */
    private String startTime;
    /**
     * Typed as the local VoCourseBean subclass, so setVoCourse will not take an instance of the
     * parent study-detail class.
     */
    private VoCourseBean voCourse;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public float getOcPrice() {
        return ocPrice;
    }

    public void setOcPrice(float ocPrice) {
        this.ocPrice = ocPrice;
    }

    public int getEnrollTimes() {
        return enrollTimes;
    }

    public void setEnrollTimes(int enrollTimes) {
        this.enrollTimes = enrollTimes;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public VoCourseBean getVoCourse() {
        return voCourse;
    }

    public void setVoCourse(VoCourseBean voCourse) {
        this.voCourse = voCourse;
    }

    /**
     * Same course record as in the study detail.
     */
    public static class VoCourseBean extends CourseStudyDetailBean.OpenCourseBean.VoCourseBean {
    }
}
