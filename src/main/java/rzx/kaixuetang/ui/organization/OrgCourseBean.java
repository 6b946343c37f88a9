/*
 * Serializable holder for one course of an organization, filled through its setters. Within these
 * files it is read only by OrgCourseListFragment's adapter, which uses its picture, title, display
 * price and ocId. Unset numeric fields keep Java's default of 0, so a course with no showPrice set
 * is shown as free.
 */
package rzx.kaixuetang.ui.organization;

import java.io.Serializable;

public class OrgCourseBean implements Serializable {

    /**
     * Passed under the key "ocId" when a list row opens the course info screen; it is kept
     * separately from courseId.
     */
    private String ocId;
    private String title;
    /**
     * Typed as Object, so the getter returns whatever was stored and a caller must cast or check
     * it before use.
     */
    private Object summary;
    /**
     * Not a ready address: the list first runs it through AppUtils.getUrl and then parses the
     * result as a Uri.
     */
    private String pictureUrl;
    private int periods;
    /**
     * ocPrice, vipPrice and showPrice are separate doubles; the list displays only showPrice.
     */
    private double ocPrice;
    private double vipPrice;
    private String courseId;
    private String openOrgId;
    private String openOrgName;
    private String orgName;
    private String sources;
    private int openType;
    private int status;
    private String startTime;
    private int weeks;
    private int weekIndex;
    private int openCourseDays;
    /**
     * The list shows this value directly: exactly 0 gives the free label in green, and any other
     * value gives "¥ " followed by the double as Java prints it, for example 29.9 gives "¥ 29.9"
     * and 30 gives "¥ 30.0".
     */
    private double showPrice;
    /**
     * Typed as Object like summary, so its shape is fixed only by whatever assigns it.
     */
    private Object enrollTimes;

    public String getOcId() {
        return ocId;
    }

    public void setOcId(String ocId) {
        this.ocId = ocId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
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

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getOpenOrgId() {
        return openOrgId;
    }

    public void setOpenOrgId(String openOrgId) {
        this.openOrgId = openOrgId;
    }

    public String getOpenOrgName() {
        return openOrgName;
    }

    public void setOpenOrgName(String openOrgName) {
        this.openOrgName = openOrgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    public int getOpenCourseDays() {
        return openCourseDays;
    }

    public void setOpenCourseDays(int openCourseDays) {
        this.openCourseDays = openCourseDays;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    public Object getEnrollTimes() {
        return enrollTimes;
    }

    public void setEnrollTimes(Object enrollTimes) {
        this.enrollTimes = enrollTimes;
    }
}
