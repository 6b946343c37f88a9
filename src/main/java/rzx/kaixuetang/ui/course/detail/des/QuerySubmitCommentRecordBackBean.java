/*
 * Serializable holder for one comment record returned by the comment-record query, exposing every
 * field through a plain getter and setter with no validation. CourseDetailDesTabFragment passes an
 * instance as the "result" argument when it opens the detail-comment page, which Serializable
 * allows. Several fields are typed Object rather than a concrete type, so callers must check the
 * runtime type before using them.
 */
package rzx.kaixuetang.ui.course.detail.des;

import java.io.Serializable;

/***
 * @describe querySubmitCommentRecore 的业务Bean
 */

public class QuerySubmitCommentRecordBackBean implements Serializable {

    private String id;
    private String accountId;
    /**
     * Avatar and nickname are typed Object, so any value the deserializer produces, including
     * null, is stored as is and callers must cast.
     */
    private Object accountAvatar;
    private Object accountNickName;
    private String refId;
    /**
     * Stored as an int, whereas the fragment sends this type to the query as the string "0".
     */
    private int refType;
    private String ocId;
    /**
     * Overall score as a double; as a primitive it reads 0.0 if never set.
     */
    private double score;
    private String content;
    private int showStatus;
    /**
     * oneScore through fourScore are doubles that default to 0.0 when unset, while fiveScore is an
     * Object that can be null.
     */
    private double oneScore;
    private double twoScore;
    private double threeScore;
    private double fourScore;
    private Object fiveScore;
    /**
     * Kept as an unparsed string; no date conversion happens here.
     */
    private String appraiseTime;
    private String accountName;
    /**
     * Primitive int flag that defaults to 0 if never set.
     */
    private int isAuth;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Object getAccountAvatar() {
        return accountAvatar;
    }

    public void setAccountAvatar(Object accountAvatar) {
        this.accountAvatar = accountAvatar;
    }

    public Object getAccountNickName() {
        return accountNickName;
    }

    public void setAccountNickName(Object accountNickName) {
        this.accountNickName = accountNickName;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public int getRefType() {
        return refType;
    }

    public void setRefType(int refType) {
        this.refType = refType;
    }

    public String getOcId() {
        return ocId;
    }

    public void setOcId(String ocId) {
        this.ocId = ocId;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public double getOneScore() {
        return oneScore;
    }

    public void setOneScore(double oneScore) {
        this.oneScore = oneScore;
    }

    public double getTwoScore() {
        return twoScore;
    }

    public void setTwoScore(double twoScore) {
        this.twoScore = twoScore;
    }

    public double getThreeScore() {
        return threeScore;
    }

    public void setThreeScore(double threeScore) {
        this.threeScore = threeScore;
    }

    public double getFourScore() {
        return fourScore;
    }

    public void setFourScore(double fourScore) {
        this.fourScore = fourScore;
    }

    /**
     * Returns the raw Object with no conversion to a number.
     */
    public Object getFiveScore() {
        return fiveScore;
    }

    public void setFiveScore(Object fiveScore) {
        this.fiveScore = fiveScore;
    }

    public String getAppraiseTime() {
        return appraiseTime;
    }

    public void setAppraiseTime(String appraiseTime) {
        this.appraiseTime = appraiseTime;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }
}
