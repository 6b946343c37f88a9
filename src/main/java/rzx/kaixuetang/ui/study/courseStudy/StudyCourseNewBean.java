/*
 * Serializable holder for one page of the user's course study records; each record pairs its own
 * id and the open course id with an int progress and the open course's full data. OpenCourseBean
 * adds nothing to the detail screen's open course type, so either page's data can be handed to
 * code that takes the parent type.
 */
package rzx.kaixuetang.ui.study.courseStudy;

import java.io.Serializable;
import java.util.List;

import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;

/**
 * One page of the user's courses (study_course_list).
 */
public class StudyCourseNewBean implements Serializable {

    /**
     * Null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A study record.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String ocId;
        private OpenCourseBean openCourse;
        /**
         * Plain int, unchecked; a record without progress reads 0.
         */
        private int studyProgress;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOcId() {
            return ocId;
        }

        public void setOcId(String ocId) {
            this.ocId = ocId;
        }

        public OpenCourseBean getOpenCourse() {
            return openCourse;
        }

        public void setOpenCourse(OpenCourseBean openCourse) {
            this.openCourse = openCourse;
        }

        public int getStudyProgress() {
            return studyProgress;
        }

        public void setStudyProgress(int studyProgress) {
            this.studyProgress = studyProgress;
        }
    }

    /**
     * Same open course record as in the study detail.
     */
    public static class OpenCourseBean extends CourseStudyDetailBean.OpenCourseBean {
    }
}
