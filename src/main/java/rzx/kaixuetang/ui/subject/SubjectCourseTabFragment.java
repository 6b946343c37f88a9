/*
 * Course tab of a subject's detail page. In onViewCreated it reads a serialized
 * SubjectListItemDetailBean from the fragment arguments under
 * SubjectListItemDetailFragment.PARAM_ITEMDETAIL. If the bean is present, its items are listed
 * vertically through SubjectCourseTabAdapter. If the bean is absent, the list is hidden and the
 * empty-state text is shown.
 */
package rzx.kaixuetang.ui.subject;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

public class SubjectCourseTabFragment extends ABaseFragment {

    private SubjectListItemDetailBean itemDetailBean;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.emptyText)
    TextView emptyText;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_subject_course_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must have been set, since getArguments() is dereferenced directly; only a
        // missing bean is handled. A bean whose item list is empty still takes this branch and
        // shows an empty list, not the empty text.
        if (getArguments().getSerializable(SubjectListItemDetailFragment.PARAM_ITEMDETAIL) != null){
            itemDetailBean = (SubjectListItemDetailBean) getArguments().getSerializable(SubjectListItemDetailFragment.PARAM_ITEMDETAIL);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            SubjectCourseTabAdapter adapter = new SubjectCourseTabAdapter(getActivity(), itemDetailBean.getItems());
            recyclerView.setAdapter(adapter);
        }else{

            // The list is removed from layout entirely and the empty text made visible.
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }

    }
}
