/*
 * Shows the courses of one organization as a list. onCreate reads the organization id from the
 * fragment arguments and sets the action bar title. requestData then starts RequestOrgCourseTask,
 * which fetches the courses in the background and, on success, either installs a new adapter or
 * shows the empty tip instead of the list. On a login-timeout failure the task clears the refresh
 * token and later closes the screen and opens login. Each adapter row opens the course info screen
 * for its course.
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
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.course.info.CourseInfoFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.AppUtils;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class OrgCourseListFragment extends ABaseFragment {

    /**
     * Stays null when the arguments lack the key, and then requestData fetches nothing.
     */
    private String orgId = null;
    /**
     * Per-instance guard, so repeated login-timeout failures produce only one toast and one
     * redirect.
     */
    private boolean isNeedReLogin = false;

    /**
     * Filled by the view binding class; listView and tip are always switched together, one visible
     * and one gone.
     */
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.no_org_course_tip)
    TextView tip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must not be null here; the key is the one OrgDetailFragment defines for
        // the organization id.
        orgId = getArguments().getString(OrgDetailFragment.PARAM_ORGID);

        // Assumes the host is a BaseActivity; the title is skipped if that activity has no support
        // action bar.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null){
            ab.setTitle("机构课程列表");
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_org_course_list;
    }

    @Override
    public void requestData() {
        super.requestData();

        // Without an id the views keep whatever visibility the layout gave them.
        if (orgId != null){
            // 100 goes in as num and reaches the request as the string "100", together with the id
            // and a null third argument.
            new RequestOrgCourseTask(100, orgId).execute();
        }
    }

    class RequestOrgCourseTask extends WorkTask<Void, Void, CommonBean<List<OrgCourseBean>>> {

        private int pNum = 0;
        private String pOrgId = null;

        public RequestOrgCourseTask(int num, String orgId) {
            pNum = num;
            pOrgId = orgId;
        }

        @Override
        public CommonBean<List<OrgCourseBean>> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().getOrgCourse(String.valueOf(pNum), pOrgId, null);
        }

        @Override
        protected void onSuccess(CommonBean<List<OrgCourseBean>> stringCommonBean) {
            super.onSuccess(stringCommonBean);

            // All three checks must pass to show the list: status 200 with a null or empty result
            // shows the tip, as does any status other than 200.
            if (stringCommonBean.getStatus() == 200 && stringCommonBean.getResult() != null && !stringCommonBean.getResult().isEmpty()){

                tip.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                // Each success builds a new adapter over the returned list instead of updating the
                // old one.
                OrgCourseAdapter adapter = new OrgCourseAdapter(stringCommonBean.getResult());
                listView.setAdapter(adapter);
            } else {
                tip.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);

            // Session expired: drop the token and send the user to login once
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin){
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                // The redirect runs 500 ms later; by then the fragment may be detached, so
                // getActivity() is checked before finishing and launching login. Failures other
                // than a login timeout leave the views unchanged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null){
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500);
            }

        }
    }

    class OrgCourseAdapter extends BaseAdapter {

        /**
         * Holds the list passed in by reference; the adapter never changes it.
         */
        private List<OrgCourseBean> pCourseBeanList;

        public OrgCourseAdapter(List<OrgCourseBean> courseBeanList) {
            pCourseBeanList = courseBeanList;
        }

        @Override
        public int getCount() {
            // An empty list gives 0, otherwise its size.
            return pCourseBeanList.isEmpty() ? 0 : pCourseBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return pCourseBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_org_course, null, false);

            SimpleDraweeView icon = (SimpleDraweeView) itemView.findViewById(R.id.course_icon);
            icon.setImageURI(Uri.parse(AppUtils.getUrl(pCourseBeanList.get(position).getPictureUrl())));

            TextView title = (TextView) itemView.findViewById(R.id.course_title);
            title.setText(pCourseBeanList.get(position).getTitle());

            TextView price = (TextView) itemView.findViewById(R.id.course_price);
            // Exact double comparison: only a value of exactly 0 takes the free branch and green
            // colour.
            if (pCourseBeanList.get(position).getShowPrice() == 0){
                price.setText("免费");
                price.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                price.setText("¥ "+ pCourseBeanList.get(position).getShowPrice());
            }

            LinearLayout root = (LinearLayout) itemView.findViewById(R.id.root);
            // position is final so the listener can use it; a click passes the course's ocId and
            // sets isComeFromCourseList to true before opening CourseInfoActivity with
            // CourseInfoFragment.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args = new FragmentArgs();
                    args.add("ocId", pCourseBeanList.get(position).getOcId());
                    args.add(Constant.isComeFromCourseList, true);
                    CourseInfoActivity.launch(getActivity(), CourseInfoActivity.class, CourseInfoFragment.class, args);
                }
            });

            return itemView;
        }
    }
}
