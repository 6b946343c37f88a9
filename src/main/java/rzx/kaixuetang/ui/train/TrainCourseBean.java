package rzx.kaixuetang.ui.train;

import java.io.Serializable;
import java.util.List;

/**
 * One page of trainings (train_course).
 */
public class TrainCourseBean implements Serializable {

    private List<TrainListEntity> list;

    public List<TrainListEntity> getList() {
        return list;
    }

    public void setList(List<TrainListEntity> list) {
        this.list = list;
    }

    /**
     * The same record as a training's detail.
     */
    public static class TrainListEntity extends TrainListItemDetailBean {
    }
}
