/*
 * Lists the sessions of one open course for a single live state (forecast, now or replay).
 * onCreate reads the live type, the course id ocId and the study id from the arguments.
 * requestData starts LiveItemDetailTabTask, which fetches groups of sessions through UStudySdk and
 * flattens every group's children into list. A non-empty list is shown through LivingAdapter, and
 * tapping a row opens LivingDetailDesFragment with that session and the same type and ids. An
 * empty list or an unsuccessful response shows the no-data tip instead, and a login timeout sends
 * the user to the login screen once.
 */
package rzx.kaixuetang.ui.study.LiveStudy;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.live.LiveListItemDetailBean;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 直播状态的界面
 */
public class LivingFragment extends ABaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    /**
     * Argument key and its three values; LivingDetailDesFragment compares the type with equals to
     * choose its title suffix and play behavior.
     */
    public static final String PARAM_LIVE_TYPE = "param_live_type";
    public static final String PARAM_LIVE_TYPE_FORECAST = "0";
    public static final String PARAM_LIVE_TYPE_NOW = "1";
    public static final String PARAM_LIVE_TYPE_AGO = "2";
    @BindView(R.id.no_data_tip)
    LinearLayout noDataTip;

    private String mStudyType;

    private String ocId;

    private String studyId;

    /**
     * Filled by appending in onSuccess; the adapter count and the click listener both read this
     * same list.
     */
    private List<LiveListItemDetailBean.ChildrenBean> list = new ArrayList<>();
    private boolean isShowErrorDialog = false;
    /**
     * Set on the first login timeout so the token removal and redirect are scheduled only once.
     */
    private boolean isNeedReLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional here; without them all three fields stay null.
        if (getArguments() != null) {
            mStudyType = getArguments().getString(PARAM_LIVE_TYPE);
            ocId = getArguments().getString("ocId");
            studyId = getArguments().getString("param_study_id");
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_living;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void requestData() {
        super.requestData();
        new LiveItemDetailTabTask().execute();
    }

    /**
     * Caches a row's title view in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView title;
    }

    /**
     * Shows each session's name in an item_livelist_item_detail row, in list order.
     */
    class LivingAdapter extends BaseAdapter {

        List<LiveListItemDetailBean.ChildrenBean> pList;

        public LivingAdapter(List<LiveListItemDetailBean.ChildrenBean> list) {
            this.pList = list;
        }

        /**
         * Counts the fragment's own list, which onSuccess also passes to the constructor as pList,
         * so both name one list.
         */
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return pList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id; onItemClick ignores the id and indexes list by
            // position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered; otherwise the holder stored
            // in its tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_livelist_item_detail, parent, false);
                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.course_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(pList.get(position).getName());
            return convertView;
        }
    }

    class LiveItemDetailTabTask extends WorkTask<Void, Void, CommonBean<List<LiveListItemDetailBean>>> {
        @Override
        public CommonBean<List<LiveListItemDetailBean>> workInBackground(Void... params) throws TaskException {
            // Fetches the session groups for course ocId, filtered by the current live type.
            return UStudySdk.getInstance().postLiveItemDetailTab(ocId, mStudyType);
        }

        @Override
        protected void onSuccess(CommonBean<List<LiveListItemDetailBean>> commonBean) {
            super.onSuccess(commonBean);
            // Requires status 200 and a non-empty group list. Example: two groups with 3 and 0
            // children add 3 rows. Every group can be empty, so the list is checked again below.
            if (commonBean.getStatus() == 200 && null != commonBean.getResult() && !commonBean.getResult().isEmpty()) {
                for (int i = 0; i < commonBean.getResult().size(); i++) {
                    list.addAll(commonBean.getResult().get(i).getChildren());
                }

                // INVISIBLE hides a view while keeping its layout space, so only one of the tip
                // and the list is seen at a time.
                if (list.isEmpty()) {
                    noDataTip.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                } else {
                    noDataTip.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(new LivingAdapter(list));

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            FragmentArgs args = new FragmentArgs();

                            // Indexing list by position is valid because the adapter renders list
                            // in the same order.
                            final LiveListItemDetailBean.ChildrenBean childrenBean = list.get(position);

                            // Forwards the keys that LivingDetailDesFragment reads in onCreate,
                            // plus ocId.
                            args.add(LivingDetailDesFragment.PARAM_CHILDREN, childrenBean);
                            args.add(PARAM_LIVE_TYPE, mStudyType);
                            args.add("ocId", ocId);
                            args.add("param_study_id", studyId);

                            FragmentContainerActivity.launch(getActivity(), LivingDetailDesFragment.class, args);

                        }
                    });
                }

            } else {
                // Reached for a non-200 status or a null or empty result; the tip replaces the
                // list.
                noDataTip.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Only a loginTimeout code leads to the relogin path; other failures show nothing
            // here.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    // After 500 ms, if still attached, finishes the host activity and opens
                    // LoginActivity with it as context.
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
    }
}
