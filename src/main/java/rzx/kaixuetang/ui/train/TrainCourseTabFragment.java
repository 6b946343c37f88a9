/*
 * Course tab of a training item's detail. It reads the serialized TrainListItemDetailBean from its
 * arguments under TrainListItemDetailFragment.PARAM_ITEMDETAIL and shows its items in a vertical
 * list through TrainCourseTabAdapter. Without that argument the list is hidden and the empty text
 * is shown.
 */
package rzx.kaixuetang.ui.train;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

/**
 * 培训列表项详情课程列表
 */
public class TrainCourseTabFragment extends ABaseFragment {
    /**
     * Both view fields are set by TrainCourseTabFragment_ViewBinding, which is why they are
     * package-visible rather than private.
     */
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;


    @BindView(R.id.emptyText)
    TextView emptyText;

    private TrainListItemDetailBean itemDetailBean;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_train_course_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must have been set on the fragment; only whether the bean is present is
        // checked.
        if (getArguments().getSerializable(TrainListItemDetailFragment.PARAM_ITEMDETAIL) != null) {

            itemDetailBean = (TrainListItemDetailBean) getArguments().getSerializable(TrainListItemDetailFragment.PARAM_ITEMDETAIL);
            // The layout manager has to be set, because a RecyclerView without one lays out no
            // rows.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            TrainCourseTabAdapter adapter = new TrainCourseTabAdapter(getActivity(), itemDetailBean.getItems());
            recyclerView.setAdapter(adapter);


        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
