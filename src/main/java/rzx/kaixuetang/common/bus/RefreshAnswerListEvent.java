/*
 * Carries one ReplyQuestionBackBean, set by the constructor and replaceable through the setter, so
 * a receiver reads the reply from the event itself.
 */
package rzx.kaixuetang.common.bus;

import rzx.kaixuetang.ui.course.detail.askanswer.ReplyQuestionBackBean;

/**
 * 刷新提问详情的回答的列表的事件
 *
 */
public class RefreshAnswerListEvent {
    private ReplyQuestionBackBean pReplyQuestionBackBean;

    public RefreshAnswerListEvent(ReplyQuestionBackBean replyQuestionBackBean) {
        pReplyQuestionBackBean = replyQuestionBackBean;
    }

    public ReplyQuestionBackBean getpReplyQuestionBackBean() {
        return pReplyQuestionBackBean;
    }

    public void setpReplyQuestionBackBean(ReplyQuestionBackBean replyQuestionBackBean) {
        pReplyQuestionBackBean = replyQuestionBackBean;
    }
}
