/*
 * Holds the home page answer as two lists. One holds slider pictures, each just a URL. The other
 * holds recommended courses, each with an id, title, picture, organization name, price and enroll
 * count. The lists and every field are plain serializable values, set and read through accessors
 * with no parsing or checks, so any part the answer lacks stays null.
 */
package rzx.kaixuetang.ui.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Home page data (nahome): slider pictures and recommended courses.
 */
public class HomeDataBean implements Serializable {

    /**
     * Typed as the concrete ArrayList, so callers of the setter must pass that class and not just
     * any List.
     */
    private ArrayList<PicturesEntity> pictures;
    private List<NewsEntity> recommends;

    public ArrayList<PicturesEntity> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<PicturesEntity> pictures) {
        this.pictures = pictures;
    }

    public List<NewsEntity> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<NewsEntity> recommends) {
        this.recommends = recommends;
    }

    /**
     * One recommended course; it has only getters and setters and derives no values.
     */
    public static class NewsEntity implements Serializable {

        private String ocId;
        private String title;
        private String pictureUrl;
        private String orgName;
        /**
         * The price and the enroll count are kept as strings, so callers must parse them before
         * doing any arithmetic.
         */
        private String ocPrice;
        private String enrollTimes;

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

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOcPrice() {
            return ocPrice;
        }

        public void setOcPrice(String ocPrice) {
            this.ocPrice = ocPrice;
        }

        public String getEnrollTimes() {
            return enrollTimes;
        }

        public void setEnrollTimes(String enrollTimes) {
            this.enrollTimes = enrollTimes;
        }
    }

    /**
     * A slider picture is reduced to its URL alone.
     */
    public static class PicturesEntity implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
