/*
 * Displays a review that was already submitted. onCreate takes a serialized
 * QuerySubmitCommentRecordBackBean from the "result" argument. onViewCreated then copies the
 * overall score and four sub-scores into the five rating bars, writes the same values as "分"
 * labels beside them, and puts the review text into the content field. The bean is read once and
 * never changed, so the screen only reflects what was passed in.
 */
package rzx.kaixuetang.ui.course.detail.des;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

/**
 * <p/>
 * 包名:  rzx.kaixuetang.ui.course.detail.des
 * <p/>
 * 用途:   详情详情评论
 */
public class ShowDetailCommentFragment extends ABaseFragment {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.rb_rating_1)
    RatingBar ratingBar1;
    @BindView(R.id.rb_rating_2)
    RatingBar ratingBar2;
    @BindView(R.id.rb_rating_3)
    RatingBar ratingBar3;
    @BindView(R.id.rb_rating_4)
    RatingBar ratingBar4;
    @BindView(R.id.rb_rating_5)
    RatingBar ratingBar5;
    @BindView(R.id.tv_rating_1)
    TextView tv1;
    @BindView(R.id.tv_rating_2)
    TextView tv2;
    @BindView(R.id.tv_rating_3)
    TextView tv3;
    @BindView(R.id.tv_rating_4)
    TextView tv4;
    @BindView(R.id.tv_rating_5)
    TextView tv5;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Set only in onCreate. setDataToView uses it without a check, so the fragment must be opened
     * with a "result" argument.
     */
    QuerySubmitCommentRecordBackBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle("查看评价");
            ab.setDisplayHomeAsUpEnabled(true);
        }
        if (getArguments() != null) {
            bean = (QuerySubmitCommentRecordBackBean) getArguments().getSerializable("result");
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_show_detail_comment;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Focus goes to the top label so the content field does not start out focused.
        tvTop.requestFocus();
        setDataToView();
    }

    public void setDataToView() {
        // The overall score fills the first bar, and getOneScore through getFourScore fill bars
        // two to five, the same order ToCommentFragment uses when it sends ratingBar2 to
        // ratingBar5.
        ratingBar1.setRating((float) bean.getScore());
        ratingBar2.setRating((float) bean.getOneScore());
        ratingBar3.setRating((float) bean.getTwoScore());
        ratingBar4.setRating((float) bean.getThreeScore());
        ratingBar5.setRating((float) bean.getFourScore());

        // The double is cast to float before concatenation, so a score of 4 shows as "4.0分" and
        // 3.5 shows as "3.5分".
        tv1.setText((float) bean.getScore() + "分");
        tv2.setText((float) bean.getOneScore() + "分");
        tv3.setText((float) bean.getTwoScore() + "分");
        tv4.setText((float) bean.getThreeScore() + "分");
        tv5.setText((float) bean.getFourScore() + "分");

        etContent.setText(bean.getContent());

    }
}
