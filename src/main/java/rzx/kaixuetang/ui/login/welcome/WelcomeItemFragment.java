package rzx.kaixuetang.ui.login.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

/**
 * One page of the intro pager: shows the image whose id WelcomeActivity passes under
 * "args_img_id".
 */
public class WelcomeItemFragment extends ABaseFragment {

    @Override
    public int inflateContentView() {
        return R.layout.fragment_welcome_item;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) findViewById(R.id.iv_welcome)).setImageResource(getArguments().getInt("args_img_id"));
    }
}
