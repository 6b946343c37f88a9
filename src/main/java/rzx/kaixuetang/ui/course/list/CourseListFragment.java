/*
 * Shows a paged, filterable list of courses: a strip of four filter buttons above a swipe-refresh
 * RecyclerView. Filter options start from a bundled asset file and a cached classify list, and the
 * classify list is then replaced by one fetched in the background. Tapping a filter button opens a
 * drop-down; picking an entry records it in mSortMap, relabels the buttons and starts a new load.
 * requestData turns the picks into a CourseParam, which CourseListTask posts with the next page
 * cursor. Tapping a row opens the course detail screen with the id that the row view carries as
 * its tag.
 */
package rzx.kaixuetang.ui.course.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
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

import butterknife.BindView;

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
import rzx.kaixuetang.common.Constant;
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
import rzx.kaixuetang.ui.course.search.SearchCourseActivity;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.widge.DividerItemDecoration;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class CourseListFragment extends ARecycleViewSwipeRefreshFragment<OpenCourseBean.ListEntity, CommonBean<OpenCourseBean>, Serializable> implements View.OnClickListener {

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    /**
     * mItemId and mItemStr are parallel: index i names both the filter button and the mSortMap key
     * for the same slot. Both must also line up with the course_sort string array and with the
     * switch in onClick.
     */
    private int[] mItemId = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
    private SortBean mSortBean;
    /**
     * Chosen entry for each filter slot, keyed by its mItemStr label; a missing key means the slot
     * is unfiltered and shows its default label.
     */
    private Map<String, SortBean.SortEntity> mSortMap = new HashMap<>();
    private String[] mItemStr = {"分类", "状态", "模式", "排序"};
    /**
     * Rebuilt from mSortMap on every requestData call and read by CourseListTask in
     * workInBackground.
     */
    private CourseParam mParam = null;
    /**
     * Created on the first load and reused for later loads.
     */
    private SweetAlertDialog requestCourseDialog = null;
    /**
     * Set on the first login-timeout failure so the re-login sequence runs only once for this
     * fragment.
     */
    private boolean isNeedReLogin = false;

    @Override
    public IItemViewCreator<OpenCourseBean.ListEntity> configItemViewCreator() {
        return new IItemViewCreator<OpenCourseBean.ListEntity>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_course_list, parent, false);
            }

            @Override
            public IITemView newItemView(View convertView, int viewType) {

                return new CourseListItemView(getActivity(), convertView);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        // The tag is the course id that CourseListItemView.onBindData stores on each row.
        String courseId = (String) view.getTag();

        // Opens the detail screen with the id and a flag saying it was reached from this list.
        FragmentArgs args = new FragmentArgs();
        args.add("ocId", courseId);
        args.add(Constant.isComeFromCourseList, true);
        CourseInfoActivity.launch(getActivity(), CourseInfoActivity.class, CourseInfoFragment.class, args);
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("课程");
        }
        // The filter options must exist before CourseTypeTask starts, because its success handler
        // writes the fetched classify list into mSortBean.
        mSortBean = openSort();
        new CourseTypeTask().execute();
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.course_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_search:
                Intent intent = new Intent(getActivity(), SearchCourseActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
        // Every selection is reported as handled, whether or not it was the search item.
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRefreshView().addItemDecoration(new DividerItemDecoration(getActivity(), 1, getResources().getColor(R.color.colorWhite2)));
        // The labels need the filter strip from the inflated layout, so this runs here rather than
        // in onCreate.
        updateItemName();
    }

    // Loads the filter options from the bundled asset; a cached classify list replaces the bundled one.
    private SortBean openSort() {
        // Any failure while opening, reading or parsing leaves sortBean null, and the method then
        // returns null without applying the cached list.
        SortBean sortBean = null;
        InputStream is = null;
        try {
            is = getActivity().getAssets().open("sort.txt");
            // Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and
            // parses it as a SortBean.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            String result = new String(buffer, "utf8");
            sortBean = JSON.parseObject(result, new TypeReference<SortBean>() {});
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        // The cached list is the JSON that CourseTypeTask saved after its last successful fetch;
        // when present, it overrides the asset's classify options.
        String classifyStr = PrHelper.getCourseClassify();
        if (!TextUtils.isEmpty(classifyStr) && sortBean != null) {
            List<SortBean.SortEntity> list = JSON.parseArray(classifyStr, SortBean.SortEntity.class);
            sortBean.setClassify(list);
        }
        return sortBean;
    }

    /**
     * Fetches the course categories. On success it swaps them into mSortBean as the classify
     * options and caches them for the next openSort; on failure it acts only on a login timeout.
     */
    class CourseTypeTask extends WorkTask<Void, Void, CommonBean<List<SortBean.SortEntity>>> {

        @Override
        public CommonBean<List<SortBean.SortEntity>> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getCourseType();
        }

        @Override
        protected void onSuccess(CommonBean<List<SortBean.SortEntity>> sortBeanCommonBean) {
            super.onSuccess(sortBeanCommonBean);
            // The result is accepted only with status 200 and a non-empty list. A null or empty
            // result falls through to the error dialog, which shows the server message, or the
            // literal "error" when the message is empty.
            if (sortBeanCommonBean.getStatus() == 200 && sortBeanCommonBean.getResult() != null && !sortBeanCommonBean.getResult().isEmpty()) {
                List<SortBean.SortEntity> list = sortBeanCommonBean.getResult();
                // A name-only entry with no id assigned here is put at index 0, ahead of the
                // fetched categories, so the drop-down opens with it.
                SortBean.SortEntity entity = new SortBean.SortEntity();
                entity.setName("全部课程");
                list.add(0, entity);
                mSortBean.setClassify(list);
                // Saved as JSON that already includes the prepended entry, so openSort on a later
                // visit restores the same list without adding it again.
                PrHelper.setCourseClassify(JSON.toJSONString(list));
            } else {
                String error = "error";
                if (!TextUtils.isEmpty(sortBeanCommonBean.getMessage())) {
                    error = sortBeanCommonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(error)
                        .setConfirmText("OK")
                        .show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Beyond the base handling, only a login-timeout code triggers anything here, and only
            // the first time: the message is shown, the refresh token is dropped, and the screen
            // then leaves for the login screen.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                // The 500 ms delay keeps the toast on screen briefly before the activity finishes;
                // the null check covers the fragment having been detached in the meantime.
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
     * Loads one page of courses with the current filters. The progress dialog is shown in
     * onPrepare and dismissed on both success and failure.
     */
    private class CourseListTask extends APagingTask<Void, Void, CommonBean<OpenCourseBean>> {

        public CourseListTask(RefreshMode mode) {
            super(mode);
        }

        @Override
        protected List<OpenCourseBean.ListEntity> parseResult(CommonBean<OpenCourseBean> openCourseBeanCommonBean) {
            List<OpenCourseBean.ListEntity> list = null;
            // A non-200 status or a missing result shows an error dialog and returns null in place
            // of a list.
            if (openCourseBeanCommonBean.getStatus() == 200 && openCourseBeanCommonBean.getResult() != null) {
                list = openCourseBeanCommonBean.getResult().getList();
            } else {
                String error = "error";
                if (!TextUtils.isEmpty(openCourseBeanCommonBean.getMessage())) {
                    error = openCourseBeanCommonBean.getMessage();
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
        protected void onPrepare() {
            super.onPrepare();
            if (requestCourseDialog == null) {
                requestCourseDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestCourseDialog.getProgressHelper().setBarColor(CourseListFragment.this.getActivity().getResources().getColor(R.color.colorPrimary));
                requestCourseDialog.setTitleText("正在查询...");
                requestCourseDialog.setCanceledOnTouchOutside(false);
            }
            requestCourseDialog.show();
        }

        @Override
        protected void onSuccess(CommonBean<OpenCourseBean> openCourseBeanCommonBean) {
            super.onSuccess(openCourseBeanCommonBean);
            if (requestCourseDialog != null && requestCourseDialog.isShowing()) {
                requestCourseDialog.dismiss();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestCourseDialog != null && requestCourseDialog.isShowing()) {
                requestCourseDialog.dismiss();
            }
        }

        @Override
        protected CommonBean<OpenCourseBean> workInBackground(RefreshMode mode, String previousPage, String nextPage, Void... params) throws TaskException {
            // nextPage is the cursor handed in by the paging object from newPaging, and mParam is
            // the filter set that requestData built just before starting this task.
            return UStudySdk.getInstance().postOpenCourseList(nextPage, mParam);
        }
    }

    /**
     * Rewrites all four filter buttons: a chosen entry's name in blue, or otherwise the
     * course_sort default at the same index in black. It also attaches this fragment as their
     * click listener and resets each arrow to its closed level.
     */
    private void updateItemName() {
        String[] strArray = getResources().getStringArray(R.array.course_sort);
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

    /**
     * Each button opens the drop-down for its own option list and passes its label, so the pick is
     * stored under the right key: item1 classify, item2 status, item3 model, item4 sort.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.item1:
                showPopupWindow(view, mSortBean.getClassify(), mItemStr[0]);
                break;
            case R.id.item2:
                showPopupWindow(view, mSortBean.getStatus(), mItemStr[1]);
                break;
            case R.id.item3:
                showPopupWindow(view, mSortBean.getModel(), mItemStr[2]);
                break;
            case R.id.item4:
                showPopupWindow(view, mSortBean.getSort(), mItemStr[3]);
                break;
        }
    }

    /**
     * Builds and shows a full-width drop-down under the anchor button. The arrow is set to level 1
     * while the drop-down is open and back to 0 when it closes, however it closes.
     */
    private void showPopupWindow(final View anchor, final List<SortBean.SortEntity> datas, final String from) {
        ((ImageView) anchor.findViewById(R.id.item_arrow)).setImageLevel(1);
        // The anchor's x position in the window becomes the rows' left padding, so the options
        // line up under the button that opened them.
        int padding = measurePadding(anchor);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popup_course_list, null);
        ListView listView = (ListView) v.findViewById(R.id.listView);
        listView.setDivider(null);
        // The current pick's name, or an empty name when this slot has no pick, decides which row
        // is highlighted.
        listView.setAdapter(new popupAdapter(getActivity(), datas, padding, mSortMap.containsKey(from) ? mSortMap.get(from).getName() : ""));
        final PopupWindow p = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets the focusable popup close on an outside touch or the back key
        // on older platform versions.
        p.setBackgroundDrawable(new BitmapDrawable());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The pick is stored before the labels are redrawn and before the reload, because
                // requestData reads mSortMap to build the new CourseParam.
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


    private void darkenBackground(boolean isDark) {
    }

    /**
     * Only the horizontal coordinate is used. For a button 120 px from the window's left edge, the
     * popup rows get 120 + 10 px of left padding.
     */
    private int measurePadding(View anchor) {
        int[] position = new int[2];
        anchor.getLocationInWindow(position);
        return position[0];
    }

    /**
     * Maps the four slots onto the request: classify id to octypeId, status id to status, model id
     * to openType, and sort id to orderby. Unset slots leave their field null, so after picking
     * only a status entry with id 2, the task posts status 2 and nothing else.
     */
    @Override
    public void requestData(RefreshMode mode) {
        mParam = new CourseParam();
        if (mSortMap.get(mItemStr[0]) != null) {

            mParam.setOctypeId(mSortMap.get(mItemStr[0]).getId());
        }
        if (mSortMap.get(mItemStr[1]) != null) {
            mParam.setStatus(mSortMap.get(mItemStr[1]).getId());
        }
        if (mSortMap.get(mItemStr[2]) != null) {
            mParam.setOpenType(mSortMap.get(mItemStr[2]).getId());
        }
        if (mSortMap.get(mItemStr[3]) != null) {
            mParam.setOrderby(mSortMap.get(mItemStr[3]).getId());
        }

        new CourseListTask(mode).execute();

    }

    /**
     * Lists the options of one filter slot, using the list passed in by showPopupWindow and the
     * name to highlight.
     */
    class popupAdapter extends BaseAdapter {
        List<SortBean.SortEntity> mDatas;
        LayoutInflater mInflater;
        int mPadding;
        private String mSelect;

        public popupAdapter(Context context, List<SortBean.SortEntity> datas, int padding, String selectName) {
            mDatas = datas;
            mInflater = LayoutInflater.from(context);
            mPadding = padding;
            mSelect = selectName;
        }

        @Override
        public int getCount() {
            // A null option list gives an empty drop-down instead of failing.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int i) {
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
                convertView = mInflater.inflate(R.layout.popup_course_list_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                // Padding is set only when a row view is first inflated. Recycled rows keep it,
                // which works because mPadding is fixed for each adapter.
                convertView.setPadding(mPadding + 10, 0, 0, 0);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SortBean.SortEntity data = mDatas.get(i);
            holder.title.setText(data.getName());
            // Highlighting compares by name, so every entry that shares the chosen name turns
            // blue.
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
     * The paging object supplies the page cursors passed to CourseListTask.workInBackground.
     */
    @Override
    protected IPaging<OpenCourseBean.ListEntity, CommonBean<OpenCourseBean>> newPaging() {
        return new BasePage();
    }

    /**
     * Filter values posted with each page request; a null field means that filter is not set.
     */
    public class CourseParam {
        private String octypeId;
        private String openType;
        private String orderby;
        private String status;

        public String getOctypeId() {
            return octypeId;
        }

        public void setOctypeId(String octypeId) {
            this.octypeId = octypeId;
        }

        public String getOpenType() {
            return openType;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        public String getOrderby() {
            return orderby;
        }

        public void setOrderby(String orderby) {
            this.orderby = orderby;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
