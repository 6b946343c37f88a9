/*
 * Lists organisations for the user to pick and hands the chosen one back to the calling activity.
 * requestData() starts an unfiltered lookup, and every edit of the search box starts another with
 * the typed text. Each lookup runs in a RequestOrgTask whose onSuccess refills the shared
 * mOrgIdNameBeanList and refreshes the adapter that shows it, or shows the tip view when nothing
 * matches. Tapping a row puts that entry in the result Intent under PARAM_ORG_BEAN with RESULT_OK
 * and finishes the activity, while the cancel text finishes it without setting a result.
 */
package rzx.kaixuetang.ui.login.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

public class ChooseOrgFragment extends ABaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search_title)
    EditText etSearch;
    @BindView(R.id.tv_noorg_layout)
    TextView tip;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced; a new list would not reach the adapter.
     */
    private List<OrgIdNameBean> mOrgIdNameBeanList = new ArrayList<>();
    /**
     * Created on the first non-empty result and reused afterwards through notifyDataSetChanged().
     */
    OrgListRecyclerAdapter adapter = null;
    /**
     * Extra key under which the chosen OrgIdNameBean is returned to the caller in the result
     * Intent.
     */
    public static String PARAM_ORG_BEAN = "param_org_bean";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_choose_org;
    }

    @Override
    public void requestData() {
        super.requestData();
        // The first load passes a null name, unlike the search box, which passes the typed text.
        new RequestOrgTask(null).execute();
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCancel.requestFocus();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every keystroke starts a new task and nothing cancels earlier ones, so the list
                // shows whichever response is handled last.
                new RequestOrgTask(editable.toString()).execute();
            }
        });
    }

    /**
     * Fetches organisations matching pName off the UI thread and updates the list views with the
     * response.
     */
    public class RequestOrgTask extends WorkTask<Void, Void, CommonBean<List<OrgIdNameBean>>> {
        private String pName;

        public RequestOrgTask(String name) {
            pName = name;
        }

        @Override
        public CommonBean<List<OrgIdNameBean>> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().getRequestOrgId(pName);
        }

        @Override
        protected void onSuccess(CommonBean<List<OrgIdNameBean>> listCommonBean) {
            super.onSuccess(listCommonBean);
            // The list is shown only for status 200 with a non-null, non-empty result; a 200 with
            // an empty list takes the else branch and shows the tip instead.
            if (listCommonBean.getStatus() == 200 && listCommonBean.getResult() != null && !listCommonBean.getResult().isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                tip.setVisibility(View.GONE);
                if (!mOrgIdNameBeanList.isEmpty()) {
                    mOrgIdNameBeanList.clear();
                }
                mOrgIdNameBeanList.addAll(listCommonBean.getResult());
                // A new LinearLayoutManager is set on each successful response, not once at setup.
                recyclerView.setLayoutManager(
                        new LinearLayoutManager(getActivity()));
                if (adapter == null) {
                    adapter = new OrgListRecyclerAdapter(getActivity(), mOrgIdNameBeanList);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The listener is set again on each success and reads the shared list at click
                // time, so a position always refers to the latest results.
                adapter.setItemClickListener(new OrgListRecyclerAdapter.ItemClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(PARAM_ORG_BEAN, mOrgIdNameBeanList.get(position));
                        intent.putExtras(bundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
            } else {
                recyclerView.setVisibility(View.GONE);
                tip.setVisibility(View.VISIBLE);
            }
        }
    }
}
