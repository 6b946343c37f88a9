/*
 * Comment tab for a training item's detail; it only inflates fragment_train_comment_tab.
 */
package rzx.kaixuetang.ui.train;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

/**
 * 培训列表项详情评论
 */
public class TrainCommentTabFragment extends ABaseFragment {

    @Override
    public int inflateContentView() {
        return R.layout.fragment_train_comment_tab;
    }
}
