/*
 * Binds one organization entry to a list row, loading its logo into a drawee view and its name
 * into a text view.
 */
package rzx.kaixuetang.ui.organization;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ABasicItemView;

public class OrgListItemView extends ABasicItemView<OrgListBean.ListBean> {

    @BindView(R.id.item_org_icon)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.item_org_name)
    TextView mName;

    private Activity mContext;

    public OrgListItemView(Activity context, View convertView) {
        super(context, convertView);
        this.mContext = context;
    }

    @Override
    public void onBindData(View convertView, OrgListBean.ListBean data, int position) {

        // The logo path is appended unchanged to a fixed upload base, so it must carry its own
        // leading separator; a null path is formatted as the text "null".
        mSimpleDraweeView.setImageURI(String.format("http://static.courses.example/uploadfiles%s", data.getLogoUrl()));

        mName.setText(data.getName());
    }

}
