package rzx.kaixuetang.ui.train;

import java.io.Serializable;
import java.util.List;

import rzx.kaixuetang.ui.course.list.SortBean;

/**
 * Training categories (getTrainClassify).
 */
public class TrainClassifyBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A category, the same entry as a course-list filter.
     */
    public static class ListBean extends SortBean.SortEntity {
    }
}
