/*
 * Subject tab fragment that only supplies its layout resource; it adds no behaviour.
 */
package rzx.kaixuetang.ui.subject;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

public class SubjectCommentTabFragment extends ABaseFragment {
    @Override
    public int inflateContentView() {
        return R.layout.fragment_subject_comment_tab;
    }
}
