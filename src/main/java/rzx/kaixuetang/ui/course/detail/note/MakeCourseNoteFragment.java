/*
 * Lets the user write a note for one chapter of a course and save it. onViewCreated preselects the
 * chapter stored as JSON under "currentPlayCatalogBean". Tapping the choose button runs
 * RequestAllCatalogTask, which flattens the catalog tree into two parallel lists and opens a
 * picker that sets currentChildren. The finish menu item builds a SaveCourseNoteTask from the
 * picked or stored chapter plus courseStudyDetailBean; on success that task posts
 * RefreshCourseNoteEvent and closes the activity. On a login timeout, either task clears the
 * refresh token and opens login, and isNeedReLogin limits this to once.
 */
package rzx.kaixuetang.ui.course.detail.note;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import org.greenrobot.eventbus.EventBus;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.RefreshCourseNoteEvent;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.detail.CourseCatalogsBean;
import rzx.kaixuetang.ui.course.detail.CourseCatalogsBean.ChildrenBean;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class MakeCourseNoteFragment extends ABaseFragment {

    @BindView(R.id.et_note_content)
    EditText contentText;

    @BindView(R.id.tv_catalog_name)
    TextView catalogName;

    /**
     * Read from the arguments and sent to getCourseIndex each time the catalog is requested.
     */
    private String mStudyId = null;

    /**
     * Kept index-aligned with allChildrenCatalogNameList, so a position chosen in the picker
     * indexes straight into this list.
     */
    private List<ChildrenBean> allChildrenList = new ArrayList<>();
    private List<String> allChildrenCatalogNameList = new ArrayList<>();

    /**
     * Set by the picker; when non-null it takes priority over currentPlayCatalogBean when saving.
     */
    private ChildrenBean currentChildren = null;
    /**
     * Restored from PrHelper in onViewCreated; used for saving only when nothing was picked.
     */
    private CurrentPlayCatalogBean currentPlayCatalogBean = null;
    private CourseStudyDetailBean courseStudyDetailBean;


    /**
     * Created on the first catalog request and shown again by later ones.
     */
    private SweetAlertDialog requsetAllCatalogDialog = null;

    /**
     * Shared by both tasks, so the first login timeout clears the token and opens login, and later
     * timeouts do nothing more.
     */
    private boolean isNeedReLogin = false;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_make_course_note;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both arguments must be supplied, because saving reads the open course and the account
        // from courseStudyDetailBean.
        mStudyId = (String) getArguments().get("param_study_id");
        courseStudyDetailBean = (CourseStudyDetailBean) getArguments().get("courseStudyDetailBean");


        setHasOptionsMenu(true);

        // The host activity must be a BaseActivity, or this cast throws.
        BaseActivity activity = (BaseActivity) getActivity();
        final ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("写笔记");
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        catalogName.requestFocus();

        // When nothing is stored, currentPlayCatalogBean stays null and the label keeps its layout
        // text.
        if (PrHelper.getStr("currentPlayCatalogBean", null) != null) {
            currentPlayCatalogBean = new Gson().fromJson(PrHelper.getStr("currentPlayCatalogBean", null), CurrentPlayCatalogBean.class);
        }

        if (currentPlayCatalogBean != null) {
            catalogName.setText(currentPlayCatalogBean.getName());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.makenote_menu, menu);
    }

    @OnClick({R.id.ib_choose_catalog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_choose_catalog:
                // Each tap starts a fresh request, and the lists are rebuilt when it returns.
                new RequestAllCatalogTask(mStudyId).execute();
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_finish:
                // Checks run in order: empty content stops first, then a picked chapter is used,
                // then the stored one; only when neither exists is the user asked to choose a
                // chapter.
                if (TextUtils.isEmpty(contentText.getText().toString())) {
                    ToastUtil.showDiyToast(getActivity(), "请填写笔记内容");
                }
                else if (currentChildren != null) {
                    // title and refSubName both take the chapter name, refSubId is the parent
                    // catalog id that RequestAllCatalogTask stamped on the child, and contentType
                    // is the string "0".
                    String title = currentChildren.getCatalogName();
                    String refName = courseStudyDetailBean.getOpenCourse().getTitle();
                    String refSubName = currentChildren.getCatalogName();
                    String content = contentText.getText().toString();
                    String refRecordId = courseStudyDetailBean.getAccount().getId();
                    String refId = courseStudyDetailBean.getOpenCourse().getId();
                    String refSubId = currentChildren.getParentCatalogId();
                    String contentType = String.valueOf(0);

                    new SaveCourseNoteTask(title, refName, refSubName, content, refRecordId, refId, refSubId, contentType).execute();
                }
                else if (currentPlayCatalogBean != null) {
                    // Same fields as the branch above, but taken from the stored chapter, whose
                    // parent id comes from its saved JSON.
                    String title = currentPlayCatalogBean.getName();
                    String refName = courseStudyDetailBean.getOpenCourse().getTitle();
                    String refSubName = currentPlayCatalogBean.getName();
                    String content = contentText.getText().toString();
                    String refRecordId = courseStudyDetailBean.getAccount().getId();
                    String refId = courseStudyDetailBean.getOpenCourse().getId();
                    String refSubId = currentPlayCatalogBean.getParentId();
                    String contentType = String.valueOf(0);

                    new SaveCourseNoteTask(title, refName, refSubName, content, refRecordId, refId, refSubId, contentType).execute();
                }
                else if (currentChildren == null) {
                    ToastUtil.showDiyToast(getActivity(), "请选择章节");
                }
                break;
        }
        // Every item is reported as handled, whether or not it matched menu_finish.
        return true;
    }

    private void showCatalogPicker() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                currentChildren = allChildrenList.get(options1);
                catalogName.setText(allChildrenList.get(options1).getCatalogName());

            }
        }).setTitleText("选择章节")
                .build();

        // The picker shows only names, and its positions match allChildrenList index for index.
        pvOptions.setPicker(allChildrenCatalogNameList);
        pvOptions.show();
    }



    /**
     * Sends one note built from the eight strings given at construction. A reply counts as success
     * only with status 200 and a non-null result.
     */
    class SaveCourseNoteTask extends WorkTask<Void, Void, CommonBean<String>> {

        String pTitle;
        String pRefName;
        String pRefSubName;
        String pContent;
        String pRefRecordId;
        String pRefId;
        String pRefSubId;
        String pContentType;

        public SaveCourseNoteTask(String title, String refName, String refSubName, String content, String refRecordId, String refId, String refSubId, String contentType) {
            this.pTitle = title;
            this.pRefName = refName;
            this.pRefSubName = refSubName;
            this.pContent = content;
            this.pRefRecordId = refRecordId;
            this.pRefId = refId;
            this.pRefSubId = refSubId;
            this.pContentType = contentType;
        }

        @Override
        public CommonBean<String> workInBackground(Void... voids) throws TaskException {
            CommonBean<String> postSaveCourseNote = UStudySdk.getInstance().postSaveCourseNote(pTitle, pRefName, pRefSubName, pContent, pRefRecordId, pRefId, pRefSubId, pContentType);
            return postSaveCourseNote;
        }

        @Override
        protected void onSuccess(CommonBean<String> stringCommonBean) {
            super.onSuccess(stringCommonBean);
            // Anything else opens an error dialog showing the server message, or "error" when that
            // message is empty. The activity is checked at each step because the fragment may have
            // been detached before the reply came back.
            if (stringCommonBean.getStatus() == 200
                    && stringCommonBean.getResult() != null) {
                if (getActivity() != null)
                    ToastUtil.showDiyToast(getActivity(), "保存成功");

                // Posted even when the fragment is detached, so subscribers still refresh their
                // note lists.
                EventBus.getDefault().post(new RefreshCourseNoteEvent());

                if (getActivity() != null)
                    getActivity().finish();


            } else if (getActivity() != null) {
                String error = "error";
                if (!TextUtils.isEmpty(stringCommonBean.getMessage())) {
                    error = stringCommonBean.getMessage();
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
            if (getActivity() == null) return;
            ToastUtil.showDiyToast(getActivity(), "保存失败");

            // exception.getCode() must be the name of a TaskError constant, or Enum.valueOf
            // throws.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());

                PrHelper.removeRefreshToken();
                // Runs 500 ms later; the activity is checked again because the fragment may have
                // been detached during the delay.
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
     * Fetches the course catalog for a study id behind a progress dialog, then fills the chapter
     * lists and opens the picker.
     */
    class RequestAllCatalogTask extends WorkTask<Void, Void, CommonBean<List<CourseCatalogsBean>>> {


        private String pStudyId;

        public RequestAllCatalogTask(String studyId) {
            this.pStudyId = studyId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            // The dialog is built once and reused, so repeated taps show the same instance.
            if (requsetAllCatalogDialog == null) {
                requsetAllCatalogDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requsetAllCatalogDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requsetAllCatalogDialog.setTitleText("正在查询课程章节...");
            }

            requsetAllCatalogDialog.show();
        }

        @Override
        public CommonBean<List<CourseCatalogsBean>> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getCourseIndex(pStudyId);
        }

        @Override
        protected void onSuccess(CommonBean<List<CourseCatalogsBean>> info) {
            super.onSuccess(info);
            if (requsetAllCatalogDialog != null) {
                requsetAllCatalogDialog.dismiss();
            }

            // A null reply, a null result or an empty result each end in a toast, and the lists
            // from any earlier request are left as they were.
            if (info == null
                    || info.getResult() == null
                    || info.getResult().isEmpty()) {
                ToastUtil.showDiyToast(getActivity(), "该课程没有目录");
                return;
            }

            // Clearing first prevents a repeat request from appending duplicate chapters.
            if (allChildrenList != null
                    || !allChildrenList.isEmpty()) {
                allChildrenList.clear();
            }
            // Flattens the tree: for two catalogs with 3 and 2 children, allChildrenList gets 5
            // entries in catalog order, each tagged with its parent's catalogId. Each catalog's
            // getChildren() must be non-null for this loop to run.
            for (CourseCatalogsBean courseCatalogsBean : info.getResult()) {
                List<ChildrenBean> childrenBeanList = courseCatalogsBean.getChildren();
                for (ChildrenBean childrenBean : childrenBeanList) {
                    childrenBean.setParentCatalogId(courseCatalogsBean.getCatalogId());
                }
                allChildrenList.addAll(childrenBeanList);
            }

            if (allChildrenCatalogNameList != null
                    || !allChildrenCatalogNameList.isEmpty()) {
                allChildrenCatalogNameList.clear();
            }
            // Built from allChildrenList after it is complete, which keeps the two lists in the
            // same order.
            for (ChildrenBean childrenBean : allChildrenList) {
                allChildrenCatalogNameList.add(childrenBean.getCatalogName());
            }

            showCatalogPicker();


        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requsetAllCatalogDialog != null) {
                requsetAllCatalogDialog.dismiss();
            }
            // Only a login timeout is handled here; other failures just close the dialog.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());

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
