package rzx.kaixuetang.ui.main;

import rzx.kaixuetang.ui.train.TrainListItemDetailBean;

/**
 * A training on the home page (nahome_train), the same record as a training's detail.
 */
public class HomeTrainBean extends TrainListItemDetailBean {
}
