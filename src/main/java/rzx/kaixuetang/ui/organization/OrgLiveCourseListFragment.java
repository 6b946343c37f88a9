/*
 * Shows an organization's live courses in a list, or a tip when there are none. onCreate reads the
 * organization id from the arguments and sets the action bar title. requestData then starts
 * RequestOrgLiveCourseTask, whose success callback shows either the tip or a list backed by an
 * OrgLiveCourseAdapter. On a login timeout, the task clears the refresh token and hands over to
 * the login screen, guarded by a flag shared by all tasks of the fragment.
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

public class OrgLiveCourseListFragment extends ABaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.no_org_live_course_tip)
    TextView tip;

    /**
     * Stays null when the argument is absent, and then no request is made.
     */
    private String orgId = null;
    /**
     * Set on the first login timeout and never cleared here, so the relogin sequence runs at most
     * once per fragment instance.
     */
    private boolean isNeedReLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were supplied; if getArguments() returns null, this line throws.
        orgId = getArguments().getString(OrgDetailFragment.PARAM_ORGID);
        BaseActivity activity = (BaseActivity)getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle("机构直播课程列表");
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_org_live_course_list;
    }

    @Override
    public void requestData() {
        super.requestData();
        if (orgId != null) {
            // pNum is 100 here; without an organization id no task starts.
            new RequestOrgLiveCourseTask(100, orgId).execute();
        }

    }

    /**
     * Fetches the organization's courses off the UI thread and updates the fragment's views from
     * the result callbacks.
     */
    class RequestOrgLiveCourseTask extends WorkTask<Void, Void, CommonBean<List<OrgCourseBean>>> {

        private int pNum = 0;
        private String pOrgId = null;

        public RequestOrgLiveCourseTask(int num,String orgId) {
            this.pNum = num;
            this.pOrgId = orgId;
        }

        @Override
        public CommonBean<List<OrgCourseBean>> workInBackground(Void... params) throws TaskException {
            // The numbers reach the SDK as strings, so pNum 100 becomes "100" and the last
            // argument is always "3".
            return UStudySdk.getInstance().getOrgCourse(String.valueOf(pNum), pOrgId, String.valueOf(3));
        }

        @Override
        protected void onSuccess(CommonBean<List<OrgCourseBean>> result) {
            super.onSuccess(result);
            // Only a 200 status with a non-empty list shows the list; any other status, a null
            // list or an empty list shows the tip instead.
            if ((result.getStatus() == 200) && (result.getResult() != null && !result.getResult().isEmpty())) {
                tip.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                OrgLiveCourseAdapter adapter = new OrgLiveCourseAdapter(result.getResult());
                listView.setAdapter(adapter);
            } else {
                tip.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Only a login timeout seen for the first time acts; later timeouts and other codes
            // get just the parent handling.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                // After 500 ms, and only if the fragment still has an activity, that activity
                // finishes and the login screen is launched.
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
     * Adapts the fetched course list to rows; item ids are simply positions.
     */
    class OrgLiveCourseAdapter extends BaseAdapter {

        private List<OrgCourseBean> pCourseBeanList;

        public OrgLiveCourseAdapter(List<OrgCourseBean> courseBeanList) {
            this.pCourseBeanList = courseBeanList;
        }

        @Override
        public int getCount() {
            // Both branches yield the list size, so an empty list gives 0.
            return pCourseBeanList.isEmpty() ? 0 : pCourseBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return pCourseBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_org_course, null, false);
            SimpleDraweeView icon = (SimpleDraweeView)itemView.findViewById(R.id.course_icon);
            icon.setImageURI(Uri.parse(AppUtils.getUrl(pCourseBeanList.get(position).getPictureUrl())));
            TextView title = (TextView)itemView.findViewById(R.id.course_title);
            title.setText(pCourseBeanList.get(position).getTitle());
            TextView price = (TextView)itemView.findViewById(R.id.course_price);
            // A price of 0 shows the free label in green; any other price follows a yuan sign, so
            // 25 shows as "¥ 25".
            if (pCourseBeanList.get(position).getShowPrice() == 0) {
                price.setText("免费");
                price.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                price.setText("¥ "+pCourseBeanList.get(position).getShowPrice());
            }
            LinearLayout root = (LinearLayout)itemView.findViewById(R.id.root);
            // position is final so this listener can read the same course when the row is tapped
            // later.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args = new FragmentArgs();
                    // The course info screen receives the course id under "ocId", plus a flag
                    // marking that it was opened from a course list.
                    args.add("ocId",pCourseBeanList.get(position).getOcId());
                    args.add(Constant.isComeFromCourseList,true);
                    CourseInfoActivity.launch(getActivity(), CourseInfoActivity.class, CourseInfoFragment.class,args);
                }
            });
            return itemView;
        }
    }
}
