/*
 * Description tab of a subject's detail page. It reads a serialized SubjectListItemDetailBean from
 * the arguments under SubjectListItemDetailFragment.PARAM_ITEMDETAIL. It fills in the current
 * price, a struck-through original price, and the description, purpose and meaning texts. When the
 * bean is absent, every view keeps whatever its layout defines.
 */
package rzx.kaixuetang.ui.subject;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

public class SubjectDesTabFragment extends ABaseFragment {
    private SubjectListItemDetailBean itemDetailBean;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.train_description)
    TextView description;
    @BindView(R.id.train_purpose)
    TextView purpose;
    @BindView(R.id.train_meaning)
    TextView meaning;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_subject_des_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must exist; only a missing bean is tolerated.
        if (getArguments().getSerializable(SubjectListItemDetailFragment.PARAM_ITEMDETAIL) != null){
            itemDetailBean = (SubjectListItemDetailBean) getArguments().getSerializable(SubjectListItemDetailFragment.PARAM_ITEMDETAIL);
            tvNowPrice.setText("￥"+itemDetailBean.getShowPrice());
            // The original price shown is the bean's getTotal value, not a separate old-price
            // field.
            tvOldPrice.setText("原价￥"+itemDetailBean.getTotal());
            // setFlags replaces the paint's whole flag set with strike-through plus anti-alias, so
            // any other flags already on this paint are cleared.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            description.setText(itemDetailBean.getDescription());
            purpose.setText(itemDetailBean.getPurpose());
            meaning.setText(itemDetailBean.getMeaning());
        }

    }
}
