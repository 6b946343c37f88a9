/*
 * Fragment whose content is the fragment_living_detail_courseware layout, with all behaviour
 * inherited from ABaseFragment.
 */
package rzx.kaixuetang.ui.live;

import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

import rzx.kaixuetang.R;

public class LivingDetailCoursewareFragment extends ABaseFragment
{
	@Override
	public int inflateContentView() {
		return R.layout.fragment_living_detail_courseware;
	}
}
