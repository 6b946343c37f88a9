/*
 * Serializable holder for one page of the user's trainings; each training has an id, a name, an
 * int study count and a nested list of course items. Items carry the same ids, title, picture and
 * open type as subject items, plus an int status and a boolean study flag.
 */
package rzx.kaixuetang.ui.study.trainStudy;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's trainings (study_train_list).
 */
public class TrainStudyBean implements Serializable {

    /**
     * Null until setList is called; the getter returns this list itself rather than a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A training with its courses.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String name;
        /**
         * Kept as received and not computed from items, so it can differ from the number of items
         * flagged as studied.
         */
        private int studyNumber;
        /**
         * Null if never set; a caller iterating it must check first.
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

        public int getStudyNumber() {
            return studyNumber;
        }

        public void setStudyNumber(int studyNumber) {
            this.studyNumber = studyNumber;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {

            private String ocId;
            private String studyId;
            private String title;
            private String pictureUrl;
            private int openType;
            /**
             * Unchecked int, 0 when unset.
             */
            private int status;
            /**
             * For a boolean the getter isIsStudy maps to a bean property named isStudy, matching
             * the field name, so tools reading either getters or fields see the same name.
             */
            private boolean isStudy;

            public String getOcId() {
                return ocId;
            }

            public void setOcId(String ocId) {
                this.ocId = ocId;
            }

            public String getStudyId() {
                return studyId;
            }

            public void setStudyId(String studyId) {
                this.studyId = studyId;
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

            public boolean isIsStudy() {
                return isStudy;
            }

            public void setIsStudy(boolean isStudy) {
                this.isStudy = isStudy;
            }
        }
    }
}
