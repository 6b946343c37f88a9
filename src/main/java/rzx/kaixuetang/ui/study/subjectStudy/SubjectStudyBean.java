/*
 * Serializable holder for one page of the user's subjects; each subject has a name, an int number
 * and a nested list of course items, and each item carries its open course id, study id, title,
 * picture address and an int open type.
 */
package rzx.kaixuetang.ui.study.subjectStudy;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's subjects (study_subject_list).
 */
public class SubjectStudyBean implements Serializable {

    /**
     * Null until setList runs; getList returns the stored list, so changes made through it show in
     * this page.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A subject with its courses.
     */
    public static class ListBean implements Serializable {

        private String name;
        /**
         * Stored apart from items and never derived from it, so it need not equal items.size().
         */
        private int number;
        /**
         * Null when never set, so iterating it unchecked would throw NullPointerException.
         */
        private List<ItemsBean> items;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {

            /**
             * ocId and studyId are separate ids kept as strings; nothing here links them.
             */
            private String ocId;
            private String studyId;
            private String title;
            private String pictureUrl;
            /**
             * Unchecked int; an item without it reads 0.
             */
            private int openType;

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
        }
    }
}
