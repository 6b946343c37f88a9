/*
 * Serializable pair of a course's base data and its opening data, passed to the course fragments
 * under the "courseInfoBean" argument key. Either part may be null: CourseInfoDesFragment checks
 * both, while CourseCommentFragment requires the base data.
 */
package rzx.kaixuetang.ui.course.info;

import java.io.Serializable;

public class CourseInfoBean implements Serializable {
    CourseNaBean mCourseNaBean;
    CourseOpenBean mCourseOpenBean;

    public CourseNaBean getCourseNaBean() {
        return mCourseNaBean;
    }

    public void setCourseNaBean(CourseNaBean courseNaBean) {
        mCourseNaBean = courseNaBean;
    }

    public CourseOpenBean getCourseOpenBean() {
        return mCourseOpenBean;
    }

    public void setCourseOpenBean(CourseOpenBean courseOpenBean) {
        mCourseOpenBean = courseOpenBean;
    }
}
