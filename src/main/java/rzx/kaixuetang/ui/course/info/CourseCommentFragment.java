/*
 * Shows a course's comments as a paged, swipe-refreshable list and fills a header with an average
 * score and a comment count. onCreate takes the course id from the "courseInfoBean" argument. Each
 * refresh or page load goes through requestData, which runs a CourseCommentTask that posts the
 * page index and that id to the SDK. The task's parseResult hands the page's items to the base
 * paging code and also rewrites the two header views, so the header shows the most recently parsed
 * page. Failures and non-200 results mark the content empty and reset the header to placeholders.
 */
package rzx.kaixuetang.ui.course.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.support.paging.IPaging;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.BasePage;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.fragment.APagingFragment;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;
import rzx.kaixuetang.ui.widge.DividerItemDecoration;

public class CourseCommentFragment extends ARecycleViewSwipeRefreshFragment<CourseCommentBean.ListBean, CommonBean<CourseCommentBean>, Serializable> {

    @BindView(R.id.tv_course_score)
    TextView courseScore;
    @BindView(R.id.tv_comment_count)
    TextView commentCount;
    /**
     * Course id sent with every comment request; set once in onCreate and read by
     * CourseCommentTask on each page load.
     */
    private String refId = null;
    private CourseInfoBean courseInfoBean = null;


    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_comment;
    }

    @Override
    public IItemViewCreator configItemViewCreator() {
        return new IItemViewCreator() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_course_comment_list, parent, false);
            }

            @Override
            public IITemView newItemView(View convertView, int viewType) {
                return new CourseCommentListItemView(getActivity(), convertView);
            }
        };
    }

    @Override
    protected IPaging<CourseCommentBean.ListBean, CommonBean<CourseCommentBean>> newPaging() {
        return new BasePage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the arguments must hold a CourseInfoBean under "courseInfoBean" with a
        // non-null CourseNaBean, otherwise this line or the next throws before any request can be
        // made.
        courseInfoBean = (CourseInfoBean) getArguments().get("courseInfoBean");
        refId = courseInfoBean.getCourseNaBean().getId();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws a divider between comment rows in the colorWhite2 color.
        getRefreshView().addItemDecoration(new DividerItemDecoration(getActivity(), 1,
                getResources().getColor(R.color.colorWhite2)));
    }

    public class CourseCommentTask extends APagingTask<Void, Void, CommonBean<CourseCommentBean>> {

        public CourseCommentTask(RefreshMode mode) {
            super(mode);
        }

        @Override
        protected CommonBean<CourseCommentBean> workInBackground(RefreshMode mode, String previousPage, String nextPage, Void... params) throws TaskException {
            // Only nextPage is sent as the page index; previousPage is not used.
            return UStudySdk.getInstance().postCourseComment(nextPage, refId, "0");
        }

        @Override
        protected void onSuccess(CommonBean<CourseCommentBean> commentResult) {
            super.onSuccess(commentResult);
        }

        @Override
        protected List<CourseCommentBean.ListBean> parseResult(CommonBean<CourseCommentBean> result) {
            // Status 200 with a non-null body is the only path that can return items; anything
            // else empties the content and shows placeholder header text.
            if (result.getStatus() == 200 && result.getResult() != null) {
                if (result.getResult().getList() != null && !result.getResult().getList().isEmpty()) {
                    List<CourseCommentBean.ListBean> listBeen = result.getResult().getList();
                    //平均分：本页所有评论的评分之和除以评论条数
                    double cScore = 0;
                    for (CourseCommentBean.ListBean mSingleCommentBean :
                            listBeen) {
                        cScore += mSingleCommentBean.getScore();
                    }
                    // The division is safe because the list was just checked to be non-empty; e.g.
                    // scores 4, 5 and 3 sum to 12, divided by 3 gives 4.0, shown as "4.00" by the
                    // pattern below.
                    double averageScore = cScore / listBeen.size();
                    DecimalFormat df = new DecimalFormat("0.00");
                    courseScore.setText(df.format(averageScore));
                    // The count comes from the result's own count field rather than from the size
                    // of this page, so it need not match the number of rows just loaded.
                    commentCount.setText(String.format(getString(R.string.comment_count), result.getResult().getCount()));
                    return listBeen;
                } else {
                    courseScore.setText("--");
                    commentCount.setText("暂无评分");
                    // A successful but empty page returns null without calling setContentEmpty,
                    // unlike the non-200 branch; only the header falls back to placeholders.
                    return null;
                }
            } else {
                setContentEmpty(true);
                courseScore.setText("--");
                commentCount.setText("暂无评分");
                return null;
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Mirrors the non-200 branch of parseResult, so a task error leaves the same empty
            // content and placeholder header.
            setContentEmpty(true);
            courseScore.setText("--");
            commentCount.setText("暂无评分");
        }
    }

    @Override
    public void requestData(RefreshMode refreshMode) {
        // A new task is created for every request, and the refresh mode from the base fragment is
        // passed to it unchanged.
        new CourseCommentTask(refreshMode).execute();
    }
}
