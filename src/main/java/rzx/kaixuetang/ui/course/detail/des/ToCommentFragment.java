/*
 * Lets the user rate a course on five bars, write a comment, choose whether to use their real
 * name, and submit. onCreate reads the course id, ocId and account name from the arguments.
 * onViewCreated attaches listeners that mirror each bar into its "分" label and make the commit
 * button start a SubmitCommentTask. That task shows a shared progress dialog and calls
 * UStudySdk.submitComment with every value as a string. On a status 200 reply with a result it
 * shows a confirmation whose OK button finishes the activity; any other reply shows the server
 * message as a toast.
 */
package rzx.kaixuetang.ui.course.detail.des;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

/**
 * <p/>
 * 包名:  rzx.kaixuetang.ui.course.detail.des
 * <p/>
 * 用途:   去评论
 */
public class ToCommentFragment extends ABaseFragment {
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
    @BindView(R.id.switch_isTrueName)
    SwitchCompat isTrueName;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_content)
    EditText etContent;


    /**
     * These stay null when the fragment has no arguments or a key is absent, and are then passed
     * to the request as null.
     */
    private String mRefId = null;
    private String mOcId = null;
    private String mAccountName = null;

    // 提交框
    private SweetAlertDialog submitDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle("课程评价");
            ab.setDisplayHomeAsUpEnabled(true);
        }
        if (getArguments() != null) {
            mRefId = getArguments().getString("param_course_id");
            mOcId = getArguments().getString("ocId");
            mAccountName = getArguments().getString("accountName");
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_to_comment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus goes to the top label so the content field does not start out focused.
        tvTop.requestFocus();
        // Listeners are attached here, after super.onViewCreated, because they use the bound
        // views.
        setListener();


    }

    public void setListener() {


        // Each bar's listener writes the new value into its label, so 3.5 becomes "3.5分". fromUser
        // is ignored, so changes made in code update the label too.
        ratingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tv1.setText(rating + "分");
            }
        });
        ratingBar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tv2.setText(rating + "分");
            }
        });

        ratingBar3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tv3.setText(rating + "分");
            }
        });
        ratingBar4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tv4.setText(rating + "分");
            }
        });

        ratingBar5.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tv5.setText(rating + "分");
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected; text made of spaces alone is submitted.
                if (etContent.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "请输入内容评价", Toast.LENGTH_SHORT).show();
                } else {
                    // ratingBar1 is the overall score, and ratingBar2 to ratingBar5 become
                    // oneScore to fourScore. String.valueOf of a float gives values such as "4.0".
                    float rating1 = ratingBar1.getRating();
                    float rating2 = ratingBar2.getRating();
                    float rating3 = ratingBar3.getRating();
                    float rating4 = ratingBar4.getRating();
                    float rating5 = ratingBar5.getRating();
                    // Arguments follow the constructor order. refType is fixed at "0", isAuth is
                    // "0" when the switch is checked and "1" otherwise, and fiveScore is an empty
                    // string. Each click creates and runs a new task.
                    new SubmitCommentTask(mRefId, String.valueOf(0), mOcId, isTrueName.isChecked() ? String.valueOf(0) : String.valueOf(1), mAccountName,
                            String.valueOf(rating1), etContent.getText().toString(), String.valueOf(rating2), String.valueOf(rating3), String.valueOf(rating4), String.valueOf(rating5), "").execute();
                }


            }
        });
    }


    // 提交
    private class SubmitCommentTask extends WorkTask<Void, Void, CommonBean<SubmitCommentBackBean>> {
        /**
         * Request values are held as strings until workInBackground forwards them, in the same
         * order, to the SDK.
         */
        private String pRefId;
        private String pRefType;
        private String pOcId;
        private String pIsAuth;
        private String pAccountName;
        private String pScore;
        private String pContent;
        private String pOneScore;
        private String pTwoScore;
        private String pThreeScore;
        private String pFourScore;
        private String pFiveScore;

        public SubmitCommentTask(String refId, String refType, String ocId, String isAuth, String accountName,
                                 String score, String content, String oneScore, String twoScore, String threeScore, String fourScore, String fiveScore) {
            this.pRefId = refId;
            this.pRefType = refType;
            this.pOcId = ocId;
            this.pIsAuth = isAuth;
            this.pAccountName = accountName;
            this.pScore = score;
            this.pContent = content;
            this.pOneScore = oneScore;
            this.pTwoScore = twoScore;
            this.pThreeScore = threeScore;
            this.pFourScore = fourScore;
            this.pFiveScore = fiveScore;

        }

        /**
         * The progress dialog is created on the first submission and kept in the fragment's
         * submitDialog field, so later submissions reuse it. Tapping outside the dialog does not
         * close it.
         */
        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (submitDialog == null) {
                submitDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                submitDialog.getProgressHelper().setBarColor(getActivity().getResources().getColor(R.color.colorPrimary));
                submitDialog.setTitleText("正在提交...");
                submitDialog.setCanceledOnTouchOutside(false);
            }
            submitDialog.show();
        }

        @Override
        public CommonBean<SubmitCommentBackBean> workInBackground(Void... params) throws TaskException {
            // The whole request is delegated to the UStudySdk singleton, which returns the reply
            // wrapped in a CommonBean.
            return UStudySdk.getInstance().submitComment(pRefId, pRefType, pOcId, pIsAuth, pAccountName, pScore,
                    pContent, pOneScore, pTwoScore, pThreeScore, pFourScore, pFiveScore);
        }

        @Override
        protected void onSuccess(CommonBean<SubmitCommentBackBean> bean) {
            super.onSuccess(bean);
            // The progress dialog is closed on both the success and the failure path, so it does
            // not remain on screen after either outcome.
            if (submitDialog != null && submitDialog.isShowing()) {
                submitDialog.dismiss();
            }
            // Success needs both status 200 and a non-null result. A 200 reply with no result, or
            // any other status, falls through to the toast with the server message.
            if (bean.getStatus() == 200 && bean.getResult() != null) {
                // 说明提交成功
                final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText("提示");
                dialog.setContentText("已成功提交评价，感谢您的评价，祝您学习愉快");
                dialog.showCancelButton(false);
                dialog.setConfirmText("OK");
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Confirming closes the dialog and finishes the hosting activity, which
                        // leaves this screen.
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
                dialog.show();
            } else {
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            // A failed task only closes the progress dialog. No message is shown here, and the
            // form keeps its input, so the user can tap commit again.
            super.onFailure(exception);
            if (submitDialog != null && submitDialog.isShowing()) {
                submitDialog.dismiss();
            }
        }
    }

}
