package rzx.kaixuetang.ui.live;

import java.io.Serializable;
import java.util.List;

import rzx.kaixuetang.ui.course.list.SortBean;

/**
 * The filters of the live list (assets sort file).
 */
public class LiveFragSortBean implements Serializable {

    private List<SortEntity> classify;
    private List<SortEntity> free;
    private List<SortEntity> sort;
    private List<SortEntity> status;

    public List<SortEntity> getClassify() {
        return classify;
    }

    public void setClassify(List<SortEntity> classify) {
        this.classify = classify;
    }

    public List<SortEntity> getFree() {
        return free;
    }

    public void setFree(List<SortEntity> free) {
        this.free = free;
    }

    public List<SortEntity> getSort() {
        return sort;
    }

    public void setSort(List<SortEntity> sort) {
        this.sort = sort;
    }

    public List<SortEntity> getStatus() {
        return status;
    }

    public void setStatus(List<SortEntity> status) {
        this.status = status;
    }

    /**
     * The same entry as a course-list filter; the classify entries come from course_type.
     */
    public static class SortEntity extends SortBean.SortEntity {
    }
}
