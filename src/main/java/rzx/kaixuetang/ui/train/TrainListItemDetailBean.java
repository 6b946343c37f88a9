/*
 * Serializable record for one training as both the detail screen and the training list use it:
 * names and texts, prices, dates and sign-up state, plus a nested list of course items.
 * TrainCourseBean's list entries extend it, so any change to a field here also changes the list's
 * shape.
 */
package rzx.kaixuetang.ui.train;

import java.io.Serializable;
import java.util.List;

/**
 * A training (trainlist_item_detail; the lists hold the same record).
 */
public class TrainListItemDetailBean implements Serializable {

    /**
     * id is a string; nothing here checks that it is set or unique.
     */
    private String id;
    private String name;
    private String pictureUrl;
    private String description;
    private String meaning;
    private String purpose;
    /**
     * text and webLink are plain strings with no format check here.
     */
    private String text;
    private String webLink;
    /**
     * number and signups are plain ints kept as received; no code here relates them to items or to
     * any limit.
     */
    private int number;
    /**
     * Unchecked int duration; its unit is not fixed by this class and an unset value reads 0.
     */
    private int passDuration;
    /**
     * The three prices are doubles, so amounts such as 0.1 plus 0.2 sum to 0.30000000000000004;
     * showing them needs rounding or formatting.
     */
    private double price;
    private double oldPrice;
    /**
     * showPrice is stored separately from price and oldPrice and is never computed from them here.
     */
    private double showPrice;
    /**
     * Dates and enrolment times are raw strings; nothing here parses, orders or checks that start
     * precedes end.
     */
    private String startDate;
    private String endDate;
    private String enrollStartTime;
    private String enrollEndTime;
    /**
     * Read through isAllowSignup; false both when set so and when never set.
     */
    private boolean allowSignup;
    private int signups;
    /**
     * Unchecked int state, 0 when unset.
     */
    private int trainState;
    /**
     * Null when never set; iterate only after checking.
     */
    private List<ItemsBean> items;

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

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPassDuration() {
        return passDuration;
    }

    public void setPassDuration(int passDuration) {
        this.passDuration = passDuration;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEnrollStartTime() {
        return enrollStartTime;
    }

    public void setEnrollStartTime(String enrollStartTime) {
        this.enrollStartTime = enrollStartTime;
    }

    public String getEnrollEndTime() {
        return enrollEndTime;
    }

    public void setEnrollEndTime(String enrollEndTime) {
        this.enrollEndTime = enrollEndTime;
    }

    public boolean isAllowSignup() {
        return allowSignup;
    }

    public void setAllowSignup(boolean allowSignup) {
        this.allowSignup = allowSignup;
    }

    public int getSignups() {
        return signups;
    }

    public void setSignups(int signups) {
        this.signups = signups;
    }

    public int getTrainState() {
        return trainState;
    }

    public void setTrainState(int trainState) {
        this.trainState = trainState;
    }

    /**
     * Returns the stored list itself, so an edit through it, such as setting buy on an item,
     * changes this record.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A course of the training; buy is also set by the screens.
     */
    public static class ItemsBean implements Serializable {

        private String ocId;
        private String title;
        private String pictureUrl;
        /**
         * Kept as an int, not a boolean; this class gives no meaning to its values.
         */
        private int required;
        /**
         * Item prices are doubles like the training's own, with the same rounding caveat when
         * added up.
         */
        private double showPrice;
        private double showOldPrice;
        /**
         * Defaults to false on a new item; being writable, it can be flipped after the item is
         * read.
         */
        private boolean buy;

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

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }

        public double getShowOldPrice() {
            return showOldPrice;
        }

        public void setShowOldPrice(double showOldPrice) {
            this.showOldPrice = showOldPrice;
        }

        public boolean isBuy() {
            return buy;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }
    }
}
