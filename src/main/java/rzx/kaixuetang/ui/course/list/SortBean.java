/*
 * Holds the four filter lists of the course list as a plain serializable bean. Each of classify,
 * model, sort and status is a list of SortEntity id and name pairs, set and read through its
 * accessors with no checks. A list that is never set stays null, so callers must test it before
 * iterating. LiveFragSortBean reuses SortEntity for its own filters.
 */
package rzx.kaixuetang.ui.course.list;

import java.io.Serializable;
import java.util.List;

/**
 * The filters of the course list (assets/sort.txt).
 */
public class SortBean implements Serializable {

    /**
     * Serializable only works if every entry is too, which SortEntity is.
     */
    private List<SortEntity> classify;
    private List<SortEntity> model;
    private List<SortEntity> sort;
    private List<SortEntity> status;

    public List<SortEntity> getClassify() {
        return classify;
    }

    public void setClassify(List<SortEntity> classify) {
        this.classify = classify;
    }

    public List<SortEntity> getModel() {
        return model;
    }

    public void setModel(List<SortEntity> model) {
        this.model = model;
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
     * A filter entry; the classify entries come from course_type.
     */
    public static class SortEntity implements Serializable {

        /**
         * Both fields keep whatever is set, null included; nothing here checks them.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
