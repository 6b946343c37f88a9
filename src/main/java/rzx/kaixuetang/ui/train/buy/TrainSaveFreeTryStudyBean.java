package rzx.kaixuetang.ui.train.buy;


/**
 * The training order made by a free trial (trainFreeTryStudySave); status 9 is a trial.
 */
public class TrainSaveFreeTryStudyBean extends TrainOrderSubmitBean {
}
