/*
 * Keeps one attempt as three separate lists: the questions with their per-question screen state,
 * the answers the user gave, and the right answers. Each PaperAnswerBean carries a praxisId beside
 * its answer, while a UserAnswerBean holds only an answer string, so nothing in it names its
 * question. The three lists are set one by one, and nothing here keeps them the same length or in
 * the same order. Every nested class is Serializable, so the whole attempt can be serialized as
 * one object.
 */
package rzx.kaixuetang.ui.course.detail.work;

import java.io.Serializable;
import java.util.List;

/**
 * A homework or exam attempt on the client: the questions, the user's answers and the right answers,
 * each list parsed from the JSON strings paperContent, userAnswer and paperAnswer of the attempt.
 */
public class DiyWorkOrExamBean implements Serializable {

    private List<PaperContentBean> paperContents;
    private List<UserAnswerBean> userAnswers;
    private List<PaperAnswerBean> paperAnswers;

    public List<PaperContentBean> getPaperContents() {
        return paperContents;
    }

    public void setPaperContents(List<PaperContentBean> paperContents) {
        this.paperContents = paperContents;
    }

    public List<UserAnswerBean> getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(List<UserAnswerBean> userAnswers) {
        this.userAnswers = userAnswers;
    }

    public List<PaperAnswerBean> getPaperAnswers() {
        return paperAnswers;
    }

    public void setPaperAnswers(List<PaperAnswerBean> paperAnswers) {
        this.paperAnswers = paperAnswers;
    }

    /**
     * A question. a to d, mark, shortAnswer and the show flags are the screen's state.
     */
    public static class PaperContentBean implements Serializable {

        private String id;
        /**
         * typeId is a String, so compare it with equals, not with ==.
         */
        private String typeId;
        private String content;
        /**
         * Null until setOptions runs.
         */
        private List<OptionsBean> options;
        /**
         * A double, so a score such as 2.5 is kept exactly; it reads 0.0 until set.
         */
        private double score;
        /**
         * Holds the right answer on the question itself, beside the separate paperAnswers list;
         * null until set.
         */
        private String rightAnswer;
        /**
         * One flag for each option from a to d, all false by default; more than one may be true at
         * once, as for a multi-choice question.
         */
        private boolean a;
        private boolean b;
        private boolean c;
        private boolean d;
        /**
         * False until set, like every boolean field here.
         */
        private boolean mark;
        /**
         * Null until setShortAnswer runs.
         */
        private String shortAnswer;
        /**
         * Both this flag and showRightOrWrong start false, so a fresh question shows neither the
         * right answer nor whether the user was right.
         */
        private boolean showRightAnswer;
        private boolean showRightOrWrong;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            this.rightAnswer = rightAnswer;
        }

        public boolean isA() {
            return a;
        }

        public void setA(boolean a) {
            this.a = a;
        }

        public boolean isB() {
            return b;
        }

        public void setB(boolean b) {
            this.b = b;
        }

        public boolean isC() {
            return c;
        }

        public void setC(boolean c) {
            this.c = c;
        }

        public boolean isD() {
            return d;
        }

        public void setD(boolean d) {
            this.d = d;
        }

        public boolean isMark() {
            return mark;
        }

        public void setMark(boolean mark) {
            this.mark = mark;
        }

        public String getShortAnswer() {
            return shortAnswer;
        }

        public void setShortAnswer(String shortAnswer) {
            this.shortAnswer = shortAnswer;
        }

        public boolean isShowRightAnswer() {
            return showRightAnswer;
        }

        public void setShowRightAnswer(boolean showRightAnswer) {
            this.showRightAnswer = showRightAnswer;
        }

        public boolean isShowRightOrWrong() {
            return showRightOrWrong;
        }

        public void setShowRightOrWrong(boolean showRightOrWrong) {
            this.showRightOrWrong = showRightOrWrong;
        }

        /**
         * Holds only one option's text; which option it is comes from its index in options.
         */
        public static class OptionsBean implements Serializable {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * Carries a single String for the whole answer, whatever the question's kind.
     */
    public static class UserAnswerBean implements Serializable {

        private String answer;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    /**
     * Pairs a praxisId with an answer string, both null until set.
     */
    public static class PaperAnswerBean implements Serializable {

        private String praxisId;
        private String answer;

        public String getPraxisId() {
            return praxisId;
        }

        public void setPraxisId(String praxisId) {
            this.praxisId = praxisId;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
