/*
 * Shows favorite entries fetched from UStudySdk.getFavList as a paged RecyclerView list with swipe
 * refresh, and opens the matching detail screen when a row is tapped. requestData starts a
 * CourseListTask for each refresh mode. Its workInBackground fetches one page using the next-page
 * token, and parseResult returns that page's entry list. Rows are FavListItemView objects over
 * item_fav_list, built by configItemViewCreator. A login-timeout failure shows the server message
 * once, removes the refresh token and, after 500 ms, finishes the host and opens LoginActivity;
 * the isNeedReLogin flag keeps this from repeating.
 */
package rzx.kaixuetang.ui.pc.myFav;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.List;

import org.solvador.android.network.task.TaskException;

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
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.subject.SubjectActivity;
import rzx.kaixuetang.ui.subject.SubjectListItemDetailFragment;
import rzx.kaixuetang.ui.train.TrainActivity;
import rzx.kaixuetang.ui.train.TrainListItemDetailFragment;
import rzx.kaixuetang.ui.widge.DividerItemDecoration;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class FavListFragment extends ARecycleViewSwipeRefreshFragment<FavBean.ListEntity, CommonBean<FavBean>, Serializable> {

    public String TYPE_OPENCOURSE = "opencourse";
    public String TYPE_SUBJECT = "subject";
    public String TYPE_TRAIN = "special";
    /**
     * Set on the first login-timeout failure. Nothing shown here resets it, so a fragment instance
     * runs the re-login redirect at most once even if several page requests time out.
     */
    private boolean isNeedReLogin = false;

    @Override
    public IItemViewCreator<FavBean.ListEntity> configItemViewCreator() {
        // Every row inflates item_fav_list without attaching it to the parent, because the
        // RecyclerView attaches rows itself. Each row is bound through a FavListItemView tied to
        // the host activity.
        return new IItemViewCreator<FavBean.ListEntity>() {

            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_fav_list, parent, false);
            }

            @Override
            public IITemView<FavBean.ListEntity> newItemView(View convertView, int viewType) {
                return new FavListItemView(getActivity(), convertView);
            }

        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be a BaseActivity or this cast throws. The up arrow and title are
        // set only when the host has a support action bar.
        BaseActivity mainActivity = (BaseActivity) getActivity();
        ActionBar ab = mainActivity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("我的收藏");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The divider is colored colorWhite2 and is added each time the view is created.
        getRefreshView().addItemDecoration(new DividerItemDecoration(getActivity(), 1, getResources().getColor(R.color.colorWhite2)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        // position indexes straight into the adapter's data list, so it must match the list as
        // shown.
        List<FavBean.ListEntity> datas = getAdapter().getDatas();
        FavBean.ListEntity itemData = datas.get(position);
        if (itemData != null) {
            FragmentArgs args = new FragmentArgs();
            // getRefType() must not be null, since a switch on a null String throws. The ref type
            // picks the target screen and the key under which refId is passed. For example,
            // refType "train" with refId 42 launches TrainActivity with
            // TrainListItemDetailFragment and PARAM_TRAINID = 42. Any other type opens nothing.
            switch (itemData.getRefType()) {
                case "opencourse":
                    args.add("ocId", itemData.getRefId());
                    // Course entries also set the isComeFromCourseList flag for
                    // CourseInfoFragment.
                    args.add(Constant.isComeFromCourseList, true);
                    CourseInfoActivity.launch(getActivity(), CourseInfoActivity.class, CourseInfoFragment.class, args);
                    break;
                case "train":
                    args.add(TrainListItemDetailFragment.PARAM_TRAINID, itemData.getRefId());
                    TrainActivity.launch(getActivity(), TrainActivity.class, TrainListItemDetailFragment.class, args);
                    break;
                case "special":
                    args.add(SubjectListItemDetailFragment.PARAM_SUBJECTID, itemData.getRefId());
                    SubjectActivity.launch(getActivity(), SubjectActivity.class, SubjectListItemDetailFragment.class, args);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void requestData(RefreshMode mode) {
        // A new task is created and started for each request, and the mode is handed to the base
        // APagingTask.
        new CourseListTask(mode).execute();
    }

    /**
     * An inner, non-static task, so it can reach the fragment's activity and isNeedReLogin. It
     * takes no params or progress and yields a CommonBean<FavBean>.
     */
    class CourseListTask extends APagingFragment<FavBean.ListEntity, CommonBean<FavBean>, Serializable, RecyclerView>.APagingTask<Void, Void, CommonBean<FavBean>> {

        public CourseListTask(RefreshMode mode) {
            super(mode);
        }

        @Override
        protected List<FavBean.ListEntity> parseResult(CommonBean<FavBean> commonBean) {
            // Returns the entries only when the status is 200 and the result is non-null. Any
            // other status, a missing result or a missing list yields null.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                if (commonBean.getResult().getList() == null) {
                    return null;
                } else {
                    return commonBean.getResult().getList();
                }
            } else {
                return null;
            }
        }

        @Override
        protected CommonBean<FavBean> workInBackground(RefreshMode mode, String previousPage, String nextPage, Void... p) throws TaskException {
            // Only nextPage is sent; previousPage and mode are not used for this request.
            return UStudySdk.getInstance().getFavList(nextPage);
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // super.onFailure runs for every failure. The exception code is matched against the
            // TaskError constant names, and only loginTimeout starts the redirect, and only while
            // the flag is still unset.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                // The redirect waits 500 ms on a Handler for the calling thread's looper. run
                // re-checks getActivity() because the fragment may no longer be attached by then.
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

    @Override
    protected IPaging<FavBean.ListEntity, CommonBean<FavBean>> newPaging() {
        // Each call returns a new BasePage as the paging object for this list.
        return new BasePage();
    }
}
