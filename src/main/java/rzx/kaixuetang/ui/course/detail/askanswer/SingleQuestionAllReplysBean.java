package rzx.kaixuetang.ui.course.detail.askanswer;


/**
 * A reply to a question (getSingleQuestionReplys), the same record as a question.
 */
public class SingleQuestionAllReplysBean extends CourseAskAnswerBean.ListBean {
}
