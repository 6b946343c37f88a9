package rzx.kaixuetang.ui.subject;

import java.io.Serializable;
import java.util.List;

/**
 * One page of subjects (subject_course).
 */
public class SubjectCourseBean implements Serializable {

    private List<SubjectListEntity> list;

    public List<SubjectListEntity> getList() {
        return list;
    }

    public void setList(List<SubjectListEntity> list) {
        this.list = list;
    }

    /**
     * The same record as a subject's detail.
     */
    public static class SubjectListEntity extends SubjectListItemDetailBean {
    }
}
