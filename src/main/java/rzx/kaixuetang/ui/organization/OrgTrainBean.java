package rzx.kaixuetang.ui.organization;

import rzx.kaixuetang.ui.train.TrainListItemDetailBean;

/**
 * A training of an organization (getOrgTrain), the same record as a training's detail.
 */
public class OrgTrainBean extends TrainListItemDetailBean {
}
