/*
 * Shows a paged, swipe-refreshable list of live courses that can be narrowed by four dropdown
 * filters. On creation it loads the filter options from a bundled asset, replaces the category
 * options with any list cached in preferences, and fetches the current categories in the
 * background. Tapping a header item opens a popup of options; a pick is stored in mSortMap under
 * that item's label, the header is relabelled and the list is requested again. requestData turns
 * the stored picks into a LiveListFragParam for RequestLiveCourseListTask, whose parsed page goes
 * to the paging base class. Both tasks share isNeedReLogin, so a login timeout redirects to login
 * at most once per fragment.
 */
package rzx.kaixuetang.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.support.paging.IPaging;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.BasePage;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.fragment.APagingFragment;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.course.info.CourseInfoFragment;
import rzx.kaixuetang.ui.live.search.SearchLiveActivity;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.widge.DividerItemDecoration;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 直播列表
 */
public class LiveListFragment extends ARecycleViewSwipeRefreshFragment<LiveListBean.ListBean, CommonBean<LiveListBean>, Serializable> implements
        View.OnClickListener {
    /**
     * Header view ids, index-aligned with mItemStr and the live_course_sort string array;
     * updateItemName walks all three by the same index, so their order and length (four) must
     * match.
     */
    private int[] mItemId = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};

    @Override
    public int inflateContentView() {
        return R.layout.fragment_live_list;
    }

    /**
     * Option lists for the four popups, filled by openSort and stays null if the asset cannot be
     * read or parsed; LiveCourseTypeTask later swaps in a fresh category list.
     */
    private LiveFragSortBean mSortBean;
    /**
     * 保存条件选择的筛选结果
     */
    private Map<String, LiveFragSortBean.SortEntity> mSortMap = new HashMap<>();
    /**
     * Keys into mSortMap, one per header item; requestData maps positions 0 to 3 onto octypeId,
     * certFlag, status and orderby in that order.
     */
    private String[] mItemStr = {"分类", "是否免费", "状态", "排序"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a BaseActivity for this cast; the action bar, when present, gets an up
        // button and the title.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("直播");
        }
        // mSortBean is assigned before the category task starts because that task's onSuccess
        // writes its result into mSortBean.
        mSortBean = openSort();
        //请求直播课堂分类
        new LiveCourseTypeTask().execute();

        // Without this the fragment's onCreateOptionsMenu is not called and the search action
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRefreshView().addItemDecoration(new DividerItemDecoration(getActivity(), 1, getResources().getColor
                (R.color.colorWhite2)));
        // The header items live in the inflated layout, so their labels and click listeners can
        // only be set once the view exists.
        updateItemName();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The tapped row's tag is read as the course id String and passed under the key ocId to
        // the course info screen.
        String courseId = (String) view.getTag();
        FragmentArgs args = new FragmentArgs();
        args.add("ocId", courseId);
        CourseInfoActivity.launch(getActivity(), CourseInfoActivity.class, CourseInfoFragment.class, args);

    }

    @Override
    public IItemViewCreator configItemViewCreator() {
        // Each row is inflated from item_livecourse_list and bound by LiveCourseListItemView;
        // viewType is ignored, so all rows look alike.
        return new IItemViewCreator() {

            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_livecourse_list, parent, false);
            }

            @Override
            public IITemView newItemView(View convertView, int viewType) {
                return new LiveCourseListItemView(getActivity(), convertView);
            }

        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.course_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item has an action; the method returns true for every item, so unhandled
        // items are also reported as consumed.
        switch (item.getItemId()) {
            case R.id.menu_search:
                // 搜索
                Intent intent = new Intent(getActivity(), SearchLiveActivity.class);
                getActivity().startActivity(intent);

                break;
            default:
                break;
        }

        return true;
    }

    @Override
    protected IPaging<LiveListBean.ListBean, CommonBean<LiveListBean>> newPaging() {
        return new BasePage();
    }

    @Override
    public void requestData(APagingFragment.RefreshMode mode) {
        // Only filters with a stored pick are set; the rest stay null. Example: after choosing
        // just a status option with id "2", only status is "2" and the other three fields are
        // null.
        LiveListFragParam param = new LiveListFragParam();
        if (mSortMap.get(mItemStr[0]) != null) {
            param.setOctypeId(mSortMap.get(mItemStr[0]).getId());
        }
        if (mSortMap.get(mItemStr[1]) != null) {
            param.setCertFlag(mSortMap.get(mItemStr[1]).getId());
        }
        if (mSortMap.get(mItemStr[2]) != null) {
            param.setStatus(mSortMap.get(mItemStr[2]).getId());
        }
        if (mSortMap.get(mItemStr[3]) != null) {
            param.setOrderby(mSortMap.get(mItemStr[3]).getId());
        }

        new RequestLiveCourseListTask(mode, param).execute();
    }

    /**
     * 打开默认数据
     */
    private LiveFragSortBean openSort() {
        // Reads the asset into a buffer sized by available(), decodes it as UTF-8 and parses it;
        // any exception is swallowed and leaves sortBean null.
        LiveFragSortBean sortBean = null;
        InputStream is = null;
        try {
            is = getActivity().getAssets().open("livesort.txt");
            int lenght = is.available();
            byte[] buffer = new byte[lenght];

            is.read(buffer);

            String result = new String(buffer, "utf8");
            sortBean = JSON.parseObject(result, new TypeReference<LiveFragSortBean>() {
            });
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        // The cached category JSON, written by LiveCourseTypeTask, replaces the asset's classify
        // list, but only when both the cache and the parsed asset exist.
        String classifyStr = PrHelper.getCourseClassify();
        if (!TextUtils.isEmpty(classifyStr) && sortBean != null) {
            List<LiveFragSortBean.SortEntity> list = JSON.parseArray(classifyStr, LiveFragSortBean.SortEntity.class);
            sortBean.setClassify(list);
        }
        return sortBean;
    }

    private void updateItemName() {
        // Runs for all four header items: wires the click listener, shows the chosen option's name
        // in blue or the default label from the array in black, and resets the arrow to level 0.
        // Called on view creation and after each pick.
        String[] strArray = getResources().getStringArray(R.array.live_course_sort);
        for (int i = 0; i < mItemId.length; i++) {
            View layout = findViewById(R.id.layout_classify);
            View v = layout.findViewById(mItemId[i]);
            v.setOnClickListener(this);
            ImageView arrow = (ImageView) v.findViewById(R.id.item_arrow);
            TextView title = (TextView) v.findViewById(R.id.item_title);
            if (mSortMap.get(mItemStr[i]) != null) {
                title.setText(mSortMap.get(mItemStr[i]).getName());
                title.setTextColor(getResources().getColor(R.color.colorBlue1));
            } else {
                title.setText(strArray[i]);
                title.setTextColor(getResources().getColor(R.color.colorBlack));
            }
            arrow.setImageLevel(0);
        }
    }

    @Override
    public void onClick(View view) {
        // Each header item opens a popup with its own option list and its own mSortMap key.
        switch (view.getId()) {
            case R.id.item1:
                showPopupWindow(view, mSortBean.getClassify(), mItemStr[0]);
                break;
            case R.id.item2:
                showPopupWindow(view, mSortBean.getFree(), mItemStr[1]);
                break;
            case R.id.item3:
                showPopupWindow(view, mSortBean.getStatus(), mItemStr[2]);
                break;
            case R.id.item4:
                showPopupWindow(view, mSortBean.getSort(), mItemStr[3]);
                break;
        }
    }

    /**
     * Lists one filter's options, indenting each row under its header item and colouring blue the
     * row whose name equals mSelect.
     */
    class popupAdapter extends BaseAdapter {
        List<LiveFragSortBean.SortEntity> mDatas;
        LayoutInflater mInflater;
        int mPadding;
        private String mSelect;

        public popupAdapter(Context context, List<LiveFragSortBean.SortEntity> datas, int padding, String selectName) {

            mDatas = datas;
            mInflater = LayoutInflater.from(context);
            mPadding = padding;
            mSelect = selectName;
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int i) {
            // The popup's click listener indexes the option list by position, so this and
            // getItemId are not relied on.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Padding is set only when a row view is first created, which is enough because
                // every row of one adapter uses the same mPadding.
                convertView = mInflater.inflate(R.layout.popup_course_list_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setPadding(mPadding + 10, 0, 0, 0);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            LiveFragSortBean.SortEntity data = mDatas.get(i);
            holder.title.setText(data.getName());
            // Matching is by name; mSelect is "" when nothing is chosen, so normally no row is
            // highlighted.
            if (mSelect.equals(data.getName())) {
                holder.title.setTextColor(getResources().getColor(R.color.colorBlue1));
            } else {
                holder.title.setTextColor(getResources().getColor(R.color.colorBlack));
            }

            return convertView;
        }

        public final class ViewHolder {
            public TextView title;
        }
    }

    /**
     * The header arrow is set to level 1 while the popup is open and back to 0 on dismiss.
     */
    private void showPopupWindow(View anchor, final List<LiveFragSortBean.SortEntity> datas, final String from) {

        ((ImageView) anchor.findViewById(R.id.item_arrow)).setImageLevel(1);

        // The anchor's x position in the window, used to indent the options so they line up under
        // the tapped header item.
        int padding = measurePadding(anchor);

        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        View v = mInflater.inflate(R.layout.popup_course_list, null);

        ListView listView = (ListView) v.findViewById(R.id.listView);
        listView.setDivider(null);

        // The current pick's name for highlighting, or "" when this filter has no entry yet.
        listView.setAdapter(new popupAdapter(getActivity(), datas, padding, mSortMap.containsKey(from) ? mSortMap.get(from).getName() : ""));
        // Full width, height wrapped to the list, and focusable so the popup takes focus while
        // shown.
        final PopupWindow p = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Order matters: the pick is stored first so updateItemName shows it, the popup is
                // closed, and requestData() is then invoked to reload the list with the new
                // filters.
                mSortMap.put(from, datas.get(i));
                updateItemName();
                p.dismiss();
                requestData();
            }

        });

        p.showAsDropDown(anchor);
        darkenBackground(true);
        p.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((ImageView) anchor.findViewById(R.id.item_arrow)).setImageLevel(0);
                darkenBackground(false);
            }
        });
    }

    private int measurePadding(View anchor) {

        int[] position = new int[2];

        anchor.getLocationInWindow(position);

        return position[0];
    }

    private void darkenBackground(boolean darken) {
    }

    /**
     * Loads one page of live courses using the filter parameters fixed when the task was created.
     */
    public class RequestLiveCourseListTask extends APagingTask<Void, Void,
            CommonBean<LiveListBean>> {

        private LiveListFragParam param;

        public RequestLiveCourseListTask(APagingFragment.RefreshMode mode, LiveListFragParam param) {
            super(mode);
            this.param = param;
        }

        @Override
        protected List<LiveListBean.ListBean> parseResult(CommonBean<LiveListBean> liveListBeanCommonBean) {
            List<LiveListBean.ListBean> list = null;

            // On status 200 with a result the page list is returned, possibly null; otherwise an
            // error dialog shows the server message, or "error" if it is empty, and null is
            // returned.
            if (liveListBeanCommonBean.getStatus() == 200 && liveListBeanCommonBean.getResult() != null) {
                list = liveListBeanCommonBean.getResult().getList() == null ? null : liveListBeanCommonBean.getResult().getList();
            } else {
                String error = "error";
                if (!TextUtils.isEmpty(liveListBeanCommonBean.getMessage())) {
                    error = liveListBeanCommonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(error)
                        .setConfirmText("OK")
                        .show();
            }

            return list;
        }

        @Override
        protected CommonBean<LiveListBean> workInBackground(APagingFragment.RefreshMode mode, String previousPage, String nextPage, Void...
                voids) throws TaskException {
            // The nextPage marker from the paging state and the filter parameters go to the SDK
            // call.
            return UStudySdk.getInstance().postLiveList(nextPage, param);
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // On a login timeout, only the first occurrence acts: it shows the message, drops the
            // refresh token and, after 500 ms, finishes the activity and opens login if the
            // fragment is still attached.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (isNeedReLogin == false) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    //清除refreshToken
                    PrHelper.removeRefreshToken();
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

    /**
     * 直播分类
     */
    class LiveCourseTypeTask extends WorkTask<Void, Void, CommonBean<List<LiveFragSortBean.SortEntity>>> {

        @Override
        public CommonBean<List<LiveFragSortBean.SortEntity>> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getLiveCourseType();
        }

        @Override
        protected void onSuccess(CommonBean<List<LiveFragSortBean.SortEntity>> sortBeanCommonBean) {
            super.onSuccess(sortBeanCommonBean);
            // A non-empty category list gets an extra first entry named "全部直播" whose id is not set
            // here, so picking it leaves octypeId without a value; the list then becomes the
            // popup's categories and is cached as JSON for openSort.
            if (sortBeanCommonBean.getStatus() == 200 && sortBeanCommonBean.getResult() != null && !sortBeanCommonBean.getResult().isEmpty()) {
                List<LiveFragSortBean.SortEntity> list = sortBeanCommonBean.getResult();
                LiveFragSortBean.SortEntity entity = new LiveFragSortBean.SortEntity();
                entity.setName("全部直播");
                list.add(0, entity);
                mSortBean.setClassify(list);
                PrHelper.setCourseClassify(JSON.toJSONString(list));
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Same login-timeout handling as the list task, sharing the isNeedReLogin flag so the
            // two tasks redirect at most once between them.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (isNeedReLogin == false) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    //清除refreshToken
                    PrHelper.removeRefreshToken();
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

    /**
     * Shared by both tasks' failure handlers; nothing in this class resets it, so the redirect
     * runs at most once per fragment instance.
     */
    private boolean isNeedReLogin = false;

    /**
     * 直播列表请求参数
     */
    public class LiveListFragParam {
        /**
         * Each field holds the id of the chosen option for its filter, or null when that filter
         * has no pick.
         */
        private String certFlag;
        private String octypeId;
        private String orderby;
        private String status;

        public String getOctypeId() {
            return octypeId;
        }

        public void setOctypeId(String octypeId) {
            this.octypeId = octypeId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCertFlag() {
            return certFlag;
        }

        public void setCertFlag(String certFlag) {
            this.certFlag = certFlag;
        }

        public String getOrderby() {
            return orderby;
        }

        public void setOrderby(String orderby) {
            this.orderby = orderby;
        }
    }

}
