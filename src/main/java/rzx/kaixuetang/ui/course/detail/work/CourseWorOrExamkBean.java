package rzx.kaixuetang.ui.course.detail.work;

import java.io.Serializable;

/**
 * A new paper for a homework or exam (getWorkExam); score is its total.
 */
public class CourseWorOrExamkBean implements Serializable {

    private String id;
    private String paperId;
    private double score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
