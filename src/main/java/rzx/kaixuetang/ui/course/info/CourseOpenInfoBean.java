/*
 * Holds one response part whose single field, have, groups the values listed in HaveBean. The
 * class only stores values through getters and setters and does no checks or conversion, so what
 * each field holds is set by whoever fills it. Most fields are typed Object, so each can keep null
 * or a value of any type, and callers must check and cast before use.
 */
package rzx.kaixuetang.ui.course.info;

public class CourseOpenInfoBean {

    /**
     * have : {"id":null,"accountId":null,"accountName":null,"orderId":null,"ocId":null,"startTime":null,"endTime":null,"passTime":null,"studyTime":null,"continuedTime":null,"totalTime":0,"studyInfo":null,"studyType":null,"studyIndex":null,"status":null,"hours":null,"myScore":null,"impressScore":null,"impressRemark":null,"impressTeacherId":null,"impressTeacherName":null,"certStatus":null,"isVip":null,"isOverdue":null,"isBuyReason":null,"buy":true,"favorites":true}
     */

    private HaveBean have;

    /**
     * Returns null until setHave stores a value, so callers must check before reading HaveBean
     * fields.
     */
    public HaveBean getHave() {
        return have;
    }

    /**
     * Stores the given reference as it is; passing null clears it.
     */
    public void setHave(HaveBean have) {
        this.have = have;
    }

    /**
     * Static nested class, so it can be built on its own and keeps no link to an enclosing
     * CourseOpenInfoBean.
     */
    public static class HaveBean {
        /**
         * id : null
         * accountId : null
         * accountName : null
         * orderId : null
         * ocId : null
         * startTime : null
         * endTime : null
         * passTime : null
         * studyTime : null
         * continuedTime : null
         * totalTime : 0
         * studyInfo : null
         * studyType : null
         * studyIndex : null
         * status : null
         * hours : null
         * myScore : null
         * impressScore : null
         * impressRemark : null
         * impressTeacherId : null
         * impressTeacherName : null
         * certStatus : null
         * isVip : null
         * isOverdue : null
         * isBuyReason : null
         * buy : true
         * favorites : true
         */

        private Object id;
        /**
         * accountId and the other Object fields start as null and stay so unless set; their type
         * is only known at run time, from what was stored.
         */
        private Object accountId;
        private Object accountName;
        private Object orderId;
        private Object ocId;
        /**
         * startTime through continuedTime are typed Object, so no time format or unit is enforced
         * here; a caller must know the stored type before casting.
         */
        private Object startTime;
        private Object endTime;
        private Object passTime;
        private Object studyTime;
        private Object continuedTime;
        /**
         * totalTime is a primitive int, so unlike the Object fields it can never be null and reads
         * 0 when never set, as in the sample above.
         */
        private int totalTime;
        private Object studyInfo;
        private Object studyType;
        private Object studyIndex;
        private Object status;
        private Object hours;
        /**
         * The score and impress fields are Object as well, so a numeric score may arrive as any
         * boxed type or as null.
         */
        private Object myScore;
        private Object impressScore;
        private Object impressRemark;
        private Object impressTeacherId;
        private Object impressTeacherName;
        private Object certStatus;
        /**
         * isVip, isOverdue and isBuyReason can hold null for "not set", which buy and favorites
         * below cannot.
         */
        private Object isVip;
        private Object isOverdue;
        private Object isBuyReason;
        /**
         * buy and favorites are primitive booleans that default to false when never set, even
         * though the sample shows true; they cannot carry a missing value.
         */
        private boolean buy;
        private boolean favorites;

        /**
         * Each Object getter returns the stored reference with no cast; for example, after
         * setId(5) getId returns the boxed Integer 5.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getAccountId() {
            return accountId;
        }

        public void setAccountId(Object accountId) {
            this.accountId = accountId;
        }

        public Object getAccountName() {
            return accountName;
        }

        public void setAccountName(Object accountName) {
            this.accountName = accountName;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public Object getOcId() {
            return ocId;
        }

        public void setOcId(Object ocId) {
            this.ocId = ocId;
        }

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getPassTime() {
            return passTime;
        }

        public void setPassTime(Object passTime) {
            this.passTime = passTime;
        }

        public Object getStudyTime() {
            return studyTime;
        }

        public void setStudyTime(Object studyTime) {
            this.studyTime = studyTime;
        }

        public Object getContinuedTime() {
            return continuedTime;
        }

        public void setContinuedTime(Object continuedTime) {
            this.continuedTime = continuedTime;
        }

        /**
         * Returns the raw int with no unit conversion; it is 0 both when set to 0 and when never
         * set, so those two cases can't be told apart here.
         */
        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public Object getStudyInfo() {
            return studyInfo;
        }

        public void setStudyInfo(Object studyInfo) {
            this.studyInfo = studyInfo;
        }

        public Object getStudyType() {
            return studyType;
        }

        public void setStudyType(Object studyType) {
            this.studyType = studyType;
        }

        public Object getStudyIndex() {
            return studyIndex;
        }

        public void setStudyIndex(Object studyIndex) {
            this.studyIndex = studyIndex;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getHours() {
            return hours;
        }

        public void setHours(Object hours) {
            this.hours = hours;
        }

        public Object getMyScore() {
            return myScore;
        }

        public void setMyScore(Object myScore) {
            this.myScore = myScore;
        }

        public Object getImpressScore() {
            return impressScore;
        }

        public void setImpressScore(Object impressScore) {
            this.impressScore = impressScore;
        }

        public Object getImpressRemark() {
            return impressRemark;
        }

        public void setImpressRemark(Object impressRemark) {
            this.impressRemark = impressRemark;
        }

        public Object getImpressTeacherId() {
            return impressTeacherId;
        }

        public void setImpressTeacherId(Object impressTeacherId) {
            this.impressTeacherId = impressTeacherId;
        }

        public Object getImpressTeacherName() {
            return impressTeacherName;
        }

        public void setImpressTeacherName(Object impressTeacherName) {
            this.impressTeacherName = impressTeacherName;
        }

        public Object getCertStatus() {
            return certStatus;
        }

        public void setCertStatus(Object certStatus) {
            this.certStatus = certStatus;
        }

        /**
         * Named with an is prefix but typed Object, so this returns null or any object, not a
         * boolean; compare isBuy below.
         */
        public Object getIsVip() {
            return isVip;
        }

        public void setIsVip(Object isVip) {
            this.isVip = isVip;
        }

        public Object getIsOverdue() {
            return isOverdue;
        }

        public void setIsOverdue(Object isOverdue) {
            this.isOverdue = isOverdue;
        }

        public Object getIsBuyReason() {
            return isBuyReason;
        }

        public void setIsBuyReason(Object isBuyReason) {
            this.isBuyReason = isBuyReason;
        }

        /**
         * Backed by a primitive boolean, so unlike getIsVip it never returns null.
         */
        public boolean isBuy() {
            return buy;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        public boolean isFavorites() {
            return favorites;
        }

        public void setFavorites(boolean favorites) {
            this.favorites = favorites;
        }
    }
}
