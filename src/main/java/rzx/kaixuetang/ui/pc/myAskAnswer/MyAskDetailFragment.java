package rzx.kaixuetang.ui.pc.myAskAnswer;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

/**
 * One tab of my Q&A. Shows a static layout only; MyAskAnswerFragment uses it for every tab.
 */
public class MyAskDetailFragment extends ABaseFragment {

    @Override
    public int inflateContentView() {
        return R.layout.fragment_my_ask_detail;
    }
}
