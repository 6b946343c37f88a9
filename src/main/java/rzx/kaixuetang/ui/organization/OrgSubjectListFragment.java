/*
 * Shows an organization's subjects in a list, or a tip when there are none. onCreate reads the
 * organization id and sets the action bar title. requestData starts RequestOrgSubjectTask, whose
 * success callback shows either the tip or a list filled through OrgSubjectAdapter. Rows reuse the
 * course row layout, and tapping one opens the subject detail screen. On the first login timeout,
 * the task clears the refresh token and, after a short delay, switches to the login screen.
 */
package rzx.kaixuetang.ui.organization;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.subject.SubjectActivity;
import rzx.kaixuetang.ui.subject.SubjectListItemDetailFragment;
import rzx.kaixuetang.utils.AppUtils;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class OrgSubjectListFragment extends ABaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.no_org_subject_tip)
    TextView tip;

    private String orgId = null;
    /**
     * Shared by every task of this fragment and only ever set to true, so the relogin sequence
     * runs at most once per instance.
     */
    private boolean isNeedReLogin = false;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_org_subject_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read through get() and cast, so a non-string value under that key throws
        // ClassCastException; missing arguments throw before that.
        this.orgId = (String)getArguments().get(OrgDetailFragment.PARAM_ORGID);
        BaseActivity baseActivity = (BaseActivity)getActivity();
        ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("机构专题列表");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        // Unlike the live course list, this task starts even when orgId is null, and pOrgId is
        // then null too.
        new RequestOrgSubjectTask(100, orgId).execute();
    }

    /**
     * Loads the subject list in the background and applies it to the fragment's views in the
     * callbacks.
     */
    class RequestOrgSubjectTask extends WorkTask<Void, Void, CommonBean<List<OrgSubjectBean>>> {

        private int pNum = 0;
        private String pOrgId = null;

        public RequestOrgSubjectTask(int num,String orgId) {
            this.pNum = num;
            this.pOrgId = orgId;
        }

        @Override
        public CommonBean<List<OrgSubjectBean>> workInBackground(Void... params) throws TaskException {
            // pNum reaches the SDK as a string, so 100 becomes "100".
            return UStudySdk.getInstance().getOrgSubject(String.valueOf(pNum), pOrgId);
        }

        @Override
        protected void onSuccess(CommonBean<List<OrgSubjectBean>> result) {
            super.onSuccess(result);
            // A non-empty list with status 200 shows the list; anything else, including a null or
            // empty list, shows the tip.
            if ((result.getStatus() == 200) && (result.getResult() != null && !result.getResult().isEmpty())) {
                tip.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                OrgSubjectAdapter adapter = new OrgSubjectAdapter(result.getResult());
                listView.setAdapter(adapter);
            }else {
                tip.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Only the first login timeout reacts; other codes and repeat timeouts get only the
            // parent's handling.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                // After 500 ms, if the fragment still has an activity, that activity finishes and
                // the login screen opens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }

                    }
                }, 500);
            }
        }
    }

    /**
     * Maps subjects onto item_org_course rows, using the subject name as the title; item ids are
     * positions.
     */
    class OrgSubjectAdapter extends BaseAdapter {

        private List<OrgSubjectBean> pOrgSubjectBeanList;

        public OrgSubjectAdapter(List<OrgSubjectBean> orgSubjectBeanList) {
            this.pOrgSubjectBeanList = orgSubjectBeanList;
        }

        @Override
        public int getCount() {
            return pOrgSubjectBeanList.isEmpty() ? 0 : pOrgSubjectBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return pOrgSubjectBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a fresh row and fills it from the subject at position.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_org_course, null, false);
            SimpleDraweeView icon = (SimpleDraweeView)itemView.findViewById(R.id.course_icon);
            icon.setImageURI(Uri.parse(AppUtils.getUrl(pOrgSubjectBeanList.get(position).getPictureUrl())));
            TextView title = (TextView)itemView.findViewById(R.id.course_title);
            title.setText(pOrgSubjectBeanList.get(position).getName());
            TextView price = (TextView)itemView.findViewById(R.id.course_price);
            // A price of zero shows the free label in green; any other price shows as "¥ " plus
            // the number, for example "¥ 30".
            if (pOrgSubjectBeanList.get(position).getShowPrice() == 0) {
                price.setText("免费");
                price.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                price.setText("¥ "+pOrgSubjectBeanList.get(position).getShowPrice());
            }
            LinearLayout root = (LinearLayout)itemView.findViewById(R.id.root);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args = new FragmentArgs();
                    // The detail screen gets the subject id under
                    // SubjectListItemDetailFragment.PARAM_SUBJECTID; position is final so this
                    // listener can still read it on a tap.
                    args.add(SubjectListItemDetailFragment.PARAM_SUBJECTID, pOrgSubjectBeanList.get(position).getId());
                    SubjectActivity.launch(getActivity(), SubjectActivity.class, SubjectListItemDetailFragment.class, args);
                }
            });
            return itemView;
        }
    }

}
