/*
 * Holds one page of notes as a list of ListBean entries, each with a title, a content text and the
 * time it was added, kept as a string.
 */
package rzx.kaixuetang.ui.course.detail.note;

import java.io.Serializable;
import java.util.List;

/**
 * One page of course notes (getNotebook).
 */
public class CourseNoteBean implements Serializable {

    /**
     * Null until setList runs, so readers must handle null as well as an empty page.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String title;
        private String content;
        /**
         * Stays a String, and nothing here parses it into a date.
         */
        private String addTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
