/*
 * Shows the training classes of one organization as a list, or a tip view when there are none.
 * onCreate reads the organization id from the fragment arguments and titles the action bar.
 * requestData then starts RequestOrgTrainTask, which fetches the classes through the SDK with that
 * id and a count of 100, and on success hands the list to OrgTrainAdapter. A login-timeout failure
 * clears the refresh token and, half a second later, closes the host activity and opens the login
 * screen, at most once per fragment instance. Tapping a row opens the training detail screen for
 * that class.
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
import rzx.kaixuetang.ui.train.TrainActivity;
import rzx.kaixuetang.ui.train.TrainListItemDetailFragment;
import rzx.kaixuetang.utils.AppUtils;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class OrgTrainListFragment extends ABaseFragment {

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.no_org_train_tip)
    TextView tip;

    private String orgId = null;

    private boolean isNeedReLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments, since getArguments() then returns
        // null; if the key is absent, orgId stays null and is still sent to the SDK.
        orgId = (String) getArguments().get(OrgDetailFragment.PARAM_ORGID);
        // The cast requires the host to be a BaseActivity; the title and up button are set only
        // when that activity supplies an action bar.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("机构培训班列表");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_org_train_list;
    }

    @Override
    public void requestData() {
        super.requestData();
        RequestOrgTrainTask requestOrgTrainTask = new RequestOrgTrainTask(100, orgId);
        requestOrgTrainTask.execute();
    }

    /**
     * Holds the count and organization id as given at construction, so a later change to the
     * fragment's orgId does not affect a task that is already running.
     */
    class RequestOrgTrainTask extends WorkTask<Void, Void, CommonBean<List<OrgTrainBean>>> {
        private int pNum = 0;
        private String pOrgId = null;

        public RequestOrgTrainTask(int num, String orgId) {
            pNum = num;
            pOrgId = orgId;
        }

        @Override
        public CommonBean<List<OrgTrainBean>> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getOrgTrain(String.valueOf(pNum), pOrgId);
        }

        @Override
        protected void onSuccess(CommonBean<List<OrgTrainBean>> stringCommonBean) {
            super.onSuccess(stringCommonBean);
            // The list is shown only for status 200 with a non-null, non-empty result; any other
            // status, a null result or an empty list shows the tip instead.
            if (stringCommonBean.getStatus() == 200 && stringCommonBean.getResult() != null && !stringCommonBean.getResult().isEmpty()) {
                tip.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                OrgTrainAdapter adapter = new OrgTrainAdapter(stringCommonBean.getResult());
                listView.setAdapter(adapter);
            } else {
                tip.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Only the login-timeout error gets extra handling here; every other error is left to
            // the superclass.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())){
                // The flag is set before logging out and is never cleared here, so repeated
                // timeouts from this fragment trigger the logout sequence only once.
                if (!isNeedReLogin ){
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    //删除refreshToken
                    PrHelper.removeRefreshToken();
                    //登出操作
                    Handler relogin = new Handler();
                    // Delays the logout by 500 ms on the Handler's looper; the null check skips it
                    // if the fragment has been detached in the meantime.
                    relogin.postDelayed(new Runnable() {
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
    }

    class OrgTrainAdapter extends BaseAdapter {

        private OrgTrainAdapter(List<OrgTrainBean> orgTrainList) {
            pOrgTrainList = orgTrainList;
        }

        private List<OrgTrainBean> pOrgTrainList;

        @Override
        public int getCount() {
            // Returns the list size, so an empty list gives 0 rows; a null list would throw here.
            return pOrgTrainList.isEmpty() ? 0 : pOrgTrainList.size();
        }

        @Override
        public Object getItem(int position) {
            return pOrgTrainList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions, so they are not stable across a new adapter.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row from item_org_course; convertView is not used.
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_org_course, null, false);
            SimpleDraweeView icon = (SimpleDraweeView) item.findViewById(R.id.course_icon);
            // The picture path is turned into a full URL by AppUtils.getUrl before Fresco loads
            // it.
            icon.setImageURI(Uri.parse(AppUtils.getUrl(pOrgTrainList.get(position).getPictureUrl())));

            TextView title = (TextView) item.findViewById(R.id.course_title);
            title.setText(pOrgTrainList.get(position).getName());

            TextView price = (TextView) item.findViewById(R.id.course_price);
            // A showPrice of 0 shows the free label in green; any other value is shown with a yuan
            // sign, for example 99 becomes "¥ 99".
            if (pOrgTrainList.get(position).getShowPrice() == 0) {
                price.setText("免费");
                price.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                price.setText("¥ " + pOrgTrainList.get(position).getShowPrice() + "");
            }

            LinearLayout root = (LinearLayout) item.findViewById(R.id.root);
            // position is final so the listener can read the class id of its own row; the click
            // opens TrainActivity hosting TrainListItemDetailFragment, with that id under
            // PARAM_TRAINID.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args = new FragmentArgs();
                    args.add(TrainListItemDetailFragment.PARAM_TRAINID, pOrgTrainList.get(position).getId());
                    TrainActivity.launch(getActivity(), TrainActivity.class, TrainListItemDetailFragment.class, args);
                }
            });
            return item;
        }
    }
}
