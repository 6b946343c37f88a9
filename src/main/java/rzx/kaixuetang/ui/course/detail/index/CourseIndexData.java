package rzx.kaixuetang.ui.course.detail.index;

import java.util.List;
import java.util.Map;

/**
 * EventBus event with the course catalog: one map per chapter, "group" its name and "child" its
 * List of CourseCatalogsBean.ChildrenBean.
 */
public class CourseIndexData {

    private List<Map<String, Object>> data;

    public CourseIndexData(List<Map<String, Object>> data) {
        this.data = data;
    }

    public List<Map<String, Object>> getData() {
        return data;
    }
}
