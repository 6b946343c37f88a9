package rzx.kaixuetang.ui.organization;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

/**
 * Shows one organisation notice, passed under PARAM_NOTICE_BEAN. Its title also goes into the
 * host's title bar.
 */
public class OrgNoticeDetailFragment extends ABaseFragment {

    public static final String PARAM_NOTICE_BEAN = "param_notice_bean";

    private OrgDetailBean.NoticeListBean notice;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_org_notice_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notice = (OrgDetailBean.NoticeListBean) getArguments().getSerializable(PARAM_NOTICE_BEAN);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) findViewById(R.id.tv_notice_title)).setText(notice.getTitle());
        ((TextView) findViewById(R.id.tv_notice_time)).setText(notice.getPublishTime());
        // The host has looked up its title view in its onCreate, before this view was made.
        ((OrgNoticeDetailActivity) getActivity()).setToolbarTitle(notice.getTitle());
    }
}
