/*
 * Holds a page of course questions: list contains ListBean entries, each with ids, display fields,
 * the text, an answer count and attached pictures in qfList. There are only getters and setters
 * with no checks, so every object field is null until it is set and answerCount starts at 0.
 */
package rzx.kaixuetang.ui.course.detail.askanswer;

import java.io.Serializable;
import java.util.List;

/**
 * One page of course questions (getAskAnswer).
 */
public class CourseAskAnswerBean implements Serializable {

    /**
     * Null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A question or a reply: who asked, when, what, and the pictures attached (qfList).
     */
    public static class ListBean implements Serializable {

        private String id;
        private String refId;
        private String refName;
        private String userName;
        private String avatar;
        /**
         * Kept as the raw string; nothing here parses it.
         */
        private String addTime;
        private String content;
        /**
         * Stored apart from answers; nothing here keeps the count equal to that list's size.
         */
        private int answerCount;
        /**
         * The element type is left open, so callers have to cast each element.
         */
        private List<?> answers;
        /**
         * Each entry carries one file path.
         */
        private List<QfListBean> qfList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getRefName() {
            return refName;
        }

        public void setRefName(String refName) {
            this.refName = refName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public List<?> getAnswers() {
            return answers;
        }

        public void setAnswers(List<?> answers) {
            this.answers = answers;
        }

        public List<QfListBean> getQfList() {
            return qfList;
        }

        public void setQfList(List<QfListBean> qfList) {
            this.qfList = qfList;
        }

        /**
         * One attached picture, kept only as its file path string.
         */
        public static class QfListBean implements Serializable {

            private String filePath;

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }
    }
}
