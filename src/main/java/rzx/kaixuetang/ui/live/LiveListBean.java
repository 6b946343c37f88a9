package rzx.kaixuetang.ui.live;

import java.io.Serializable;
import java.util.List;

import rzx.kaixuetang.ui.main.HomeRecommendBean;

/**
 * One page of live courses (live_list).
 */
public class LiveListBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A live course is an open course: the same record as a recommended one.
     */
    public static class ListBean extends HomeRecommendBean {
    }
}
