package rzx.kaixuetang.ui.course.info;

import java.io.Serializable;
import java.util.List;

import rzx.kaixuetang.ui.course.detail.des.QuerySubmitCommentRecordBackBean;

/**
 * One page of course comments (courseComment).
 */
public class CourseCommentBean implements Serializable {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A comment is the same record that getSubmitCommmentRecord returns.
     */
    public static class ListBean extends QuerySubmitCommentRecordBackBean {
    }
}
