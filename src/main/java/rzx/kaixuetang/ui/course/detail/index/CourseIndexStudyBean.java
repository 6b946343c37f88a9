/*
 * Holds the parts of an in-video quiz. PointBean is one question with its time, kind, text,
 * options and answer string, and PointOption is the text of one option. Both are Serializable, so
 * a list of questions can be passed as a whole.
 */
package rzx.kaixuetang.ui.course.detail.index;

import java.io.Serializable;
import java.util.List;

/**
 * In-video quiz points, parsed from a catalog's pointJson.
 */
public class CourseIndexStudyBean implements Serializable {

    /**
     * A question shown at time (seconds): type 1 text, 2/3 choice; answer holds the
     * right option indices joined by "|".
     */
    public static class PointBean implements Serializable {

        /**
         * Boxed Integer, unlike type, so a missing time stays null instead of 0; unboxing it
         * without a null check throws NullPointerException.
         */
        private Integer time;
        /**
         * Primitive, so an unset type reads 0, which is none of the kinds listed above.
         */
        private int type;
        private String content;
        /**
         * Null until setOptions runs.
         */
        private List<PointOption> options;
        private String answer;

        public Integer getTime() {
            return time;
        }

        public void setTime(Integer time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<PointOption> getOptions() {
            return options;
        }

        public void setOptions(List<PointOption> options) {
            this.options = options;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    public static class PointOption implements Serializable {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
