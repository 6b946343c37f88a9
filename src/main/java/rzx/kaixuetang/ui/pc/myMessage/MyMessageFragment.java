/*
 * Lists the user's messages in a swipe-refresh RecyclerView that pages through the server's
 * message endpoint. For each refresh mode, requestData starts a MyMessageTask. That task fetches
 * one page in the background with the next-page token and turns the response into rows through
 * parseResult. Rows are inflated from item_message_list and bound by MessageItemView. When a
 * request fails with a login timeout, the stored refresh token is removed and a toast is shown;
 * half a second later the host activity is finished and the login screen is opened. The
 * isNeedReLogin flag is shared by every task of this fragment instance and limits that sequence to
 * one run.
 */
package rzx.kaixuetang.ui.pc.myMessage;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.support.paging.IPaging;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.BasePage;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.APagingFragment;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.widge.DividerItemDecoration;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class MyMessageFragment extends ARecycleViewSwipeRefreshFragment<MessageBean.ListBean, CommonBean<MessageBean>, Serializable> {

    /**
     * Set on the first login-timeout failure and never reset. Later failures from further refresh
     * or load-more tasks of this fragment therefore skip the toast and the second redirect.
     */
    private boolean isNeedReLogin = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws a colorWhite2 divider between message rows. It is added after super has set up the
        // refresh view.
        getRefreshView().addItemDecoration(new DividerItemDecoration(getActivity(), 1, getResources().getColor(R.color.colorWhite2)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a BaseActivity, or this cast throws ClassCastException. A host without
        // a support action bar keeps its own title.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("我的消息");
        }
    }

    @Override
    public IItemViewCreator configItemViewCreator() {
        // Every row uses the same layout whatever the viewType. Inflating with attachToRoot false
        // leaves attaching the row to the RecyclerView.
        return new IItemViewCreator<MessageBean.ListBean>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_message_list, parent, false);
            }

            @Override
            public IITemView<MessageBean.ListBean> newItemView(View convertView, int viewType) {
                return new MessageItemView(getActivity(), convertView);
            }
        };
    }

    @Override
    public void requestData(RefreshMode mode) {
        // Each call starts a new task. The mode is passed on so the paging task knows which kind
        // of refresh it is serving.
        new MyMessageTask(mode).execute();
    }

    @Override
    protected IPaging<MessageBean.ListBean, CommonBean<MessageBean>> newPaging() {
        // The paging object for this list; its type arguments match the row type and the response
        // type.
        return new BasePage();
    }


    class MyMessageTask extends APagingTask<Void, Void, CommonBean<MessageBean>> {

        public MyMessageTask(@Nullable RefreshMode refreshMode) {
            super(refreshMode);
        }

        @Override
        protected List<MessageBean.ListBean> parseResult(CommonBean<MessageBean> stringCommonBean) {
            // Rows come back only for status 200 with a non-null result. Any other status, a null
            // result or a null list gives null.
            if (stringCommonBean.getStatus() == 200) {
                if (stringCommonBean.getResult() != null) {
                    return (stringCommonBean.getResult().getList() == null ? null : stringCommonBean.getResult().getList());
                } else {
                    return null;
                }
            }
            return null;
        }

        @Override
        protected CommonBean<MessageBean> workInBackground(RefreshMode refreshMode, String previousPage, String nextPage, Void... params) throws TaskException {
            // Only nextPage is sent to the server; previousPage, the refresh mode and params are
            // not used.
            return UStudySdk.getInstance().postMyMessage(nextPage);
        }

        @Override
        protected void onFailure(TaskException exception) {
            // Base failure handling runs first, then the login-timeout check.
            super.onFailure(exception);
            // token过期跳转到登录页面
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    // The stored refresh token is removed before the delayed redirect is
                    // scheduled.
                    PrHelper.removeRefreshToken();
                    // This Handler is bound to the Looper of the thread calling onFailure. The
                    // runnable fires 500 ms later and does nothing if the fragment has lost its
                    // activity by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                // finish() only marks the activity to close, so getActivity()
                                // still returns it for launching LoginActivity.
                                LoginActivity.launch(getActivity());
                            }
                        }
                    }, 500);
                }
            }
        }
    }
}
