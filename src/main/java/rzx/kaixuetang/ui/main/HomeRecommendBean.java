/*
 * Holds one recommended course entry for the home page as plain fields, with a getter and a setter
 * for each. It implements Serializable, so a whole entry can be written with Java serialization,
 * for example into a bundle.
 */
package rzx.kaixuetang.ui.main;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one is computed from the class shape and changes
 * when fields change, which stops older serialized copies from being read.
 */
public class HomeRecommendBean implements Serializable {
    /**
     * Unset fields keep Java defaults, null for strings and 0 for numbers, so a missing number
     * cannot be told apart from a real zero.
     */
    private String ocId;
    private String title;
    private String summary;
    private String pictureUrl;
    private int periods;
    /**
     * The prices are doubles, so a value such as 0.1 is not stored exactly; sums and equality
     * checks inherit that rounding.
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
    /**
     * Kept as a raw String; nothing in this class parses or checks its format.
     */
    private String startTime;
    private int weeks;
    private int weekIndex;
    private int openCourseDays;
    private double showPrice;
    private int enrollTimes;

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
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

    public int getEnrollTimes() {
        return enrollTimes;
    }

    public void setEnrollTimes(int enrollTimes) {
        this.enrollTimes = enrollTimes;
    }
}
