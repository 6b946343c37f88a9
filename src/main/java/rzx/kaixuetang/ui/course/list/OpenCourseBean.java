package rzx.kaixuetang.ui.course.list;

import java.io.Serializable;
import java.util.List;

import rzx.kaixuetang.ui.main.HomeRecommendBean;

/**
 * One page of open courses (open_course).
 */
public class OpenCourseBean implements Serializable {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * The same record as a recommended course.
     */
    public static class ListEntity extends HomeRecommendBean {
    }
}
