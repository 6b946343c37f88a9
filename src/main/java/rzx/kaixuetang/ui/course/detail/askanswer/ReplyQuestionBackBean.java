package rzx.kaixuetang.ui.course.detail.askanswer;

import java.io.Serializable;

/**
 * Answer of a reply to a question; nothing in it is read.
 */
public class ReplyQuestionBackBean implements Serializable {
}
