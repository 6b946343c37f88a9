/*
 * Builds and submits a question about the current course. The user types text and may pick up to
 * nine images, which are previewed in a NineGridView. When the finish menu item is tapped with no
 * images, the question JSON goes straight to saveNewAA. Otherwise each file goes through
 * uploadFile; every successful upload response is collected in allPhotos, and once the count
 * equals the number of picked files the same JSON is built with a file list and saved. A
 * successful save posts RefreshCourseAAEvent and closes the host activity, so the fragment's
 * arguments must supply courseStudyDetailBean before any save.
 */
package rzx.kaixuetang.ui.course.detail.askanswer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.solvador.android.common.setting.SettingUtility;
import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.RefreshCourseAAEvent;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.detail.CourseCatalogsBean;
import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class MakeCourseAskAnswerFragment extends ABaseFragment {

    /**
     * Request code for ImageGridActivity, checked in onActivityResult. The camera permission
     * request also uses 1, but its result arrives through onRequestPermissionsResult, so the two
     * do not collide.
     */
    public static int IMAGE_PICKER = 1;

    @BindView(R.id.et_content) EditText content;
    @BindView(R.id.ninegridview) NineGridView nineGridView;

    /**
     * When null, refSubId and refSubName are put as null, and org.json's JSONObject.put removes a
     * key given a null value, so those fields are left out of the request body.
     */
    private CourseCatalogsBean.ChildrenBean currentChildren = null;
    private String mStudyId = null;
    /**
     * Files from the latest image pick; each pick replaces the list. Its size is the number of
     * upload successes needed before the question is saved.
     */
    ArrayList<File> files = new ArrayList<>();
    /**
     * Parsed upload responses in the order their requests succeed, which may differ from the order
     * in files; cleared at the start of each upload batch.
     */
    private List<PhotoUploadBean> allPhotos = new ArrayList<>();
    /**
     * Created on first use and reused, so repeated or parallel uploads show one dialog instance.
     */
    private SweetAlertDialog uploadPhotoDialog = null;
    private SweetAlertDialog saveNewAADialog = null;

    /**
     * Source of the course reference fields (refId, refName, refRecordId, refTwoId, refTwoName) in
     * every saved question; reading them throws if it was not passed in the arguments.
     */
    private CourseStudyDetailBean courseStudyDetailBean;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_make_course_aa;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, and the finish item would not appear.
        setHasOptionsMenu(true);
        // The host must be a BaseActivity, otherwise this cast throws.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("提问");
        }

        mStudyId = (String) getArguments().get("param_study_id");
        courseStudyDetailBean = (CourseStudyDetailBean) getArguments().get("courseStudyDetailBean");

        // ImagePicker is a shared singleton, so these settings take effect for the next
        // ImageGridActivity launched from onClick: multi-select up to 9 images, camera button
        // shown, each image cropped with an 800x800 rectangular frame and saved at 1000x1000
        // pixels.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setMultiMode(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度，单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度，单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives initial focus to the upload button instead of the text field.
        uploadPhoto.requestFocus();
    }

    @BindView(R.id.upload_photo) TextView uploadPhoto;

    @OnClick({R.id.upload_photo})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.upload_photo:
                // 先检查有没有相机权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    intent = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                }
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.makenote_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menu_finish:
                // Text is required even when images are picked; nothing is uploaded until it is
                // filled in.
                if (TextUtils.isEmpty(content.getText().toString())) {
                    ToastUtil.showDiyToast(getActivity(), "请填写问答内容");
                } else {
                    // With no images the question is saved at once; with images, saving waits for
                    // all uploads to succeed (see uploadFile).
                    if (files == null || files.isEmpty()) {
                        Log.e("JSONArray", "new SaveNewAATask().execute();");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("content", content.getText().toString());
                            // Putting null removes the key, so a question without images is sent
                            // with no qfList field at all.
                            jsonObject.put("qfList", null);
                            jsonObject.put("qtype", "1");
                            jsonObject.put("refId", courseStudyDetailBean.getOpenCourse().getCourseId());
                            jsonObject.put("refName", courseStudyDetailBean.getOpenCourse().getTitle());
                            jsonObject.put("refRecordId", courseStudyDetailBean.getId());
                            jsonObject.put("refSubId", currentChildren == null ? null : currentChildren.getCatalogId());
                            jsonObject.put("refSubName", currentChildren == null ? null : currentChildren.getCatalogName());
                            //二级目录字段
                            jsonObject.put("refTwoId", courseStudyDetailBean.getOpenCourse().getId());
                            jsonObject.put("refTwoName", courseStudyDetailBean.getOpenCourse().getVoCourse().getName());
                            jsonObject.put("refType", "0");
                            saveNewAA(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Reset so the completion count in uploadFile starts from zero for this
                        // batch; the uploads then run concurrently, one request per file.
                        allPhotos.clear();
                        for (File file : files) {
                            uploadFile(file);
                        }
                    }
                }
                break;
        }
        // Returns true for every item id, so any item that reaches this method is reported as
        // handled.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults array means the request was interrupted, and it is treated
                // the same as a denial.
                if (grantResults != null && grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    ToastUtil.showDiyToast(getActivity(), "授权成功");
                } else {
                    ToastUtil.showDiyToast(getActivity(), "授权失败，无法使用功能");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's RESULT_CODE_ITEMS is handled, so a cancelled pick leaves the previous
        // selection and preview unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // A new pick replaces the earlier selection rather than adding to it.
                if (files.size() > 0) files.clear();
                for (int i = 0; i < images.size(); i++) {
                    files.add(new File(images.get(i).path));
                    Log.e("files", "onActivityResult: " + images.get(i).path);
                }
                ArrayList<ImageInfo> imageInfo = new ArrayList<ImageInfo>();
                if (null != images) {
                    for (ImageItem image : images) {
                        ImageInfo info = new ImageInfo();
                        String uri;
                        uri = "file://" + image.path;
                        info.setThumbnailUrl(uri);
                        info.setBigImageUrl(uri);
                        imageInfo.add(info);
                    }
                }
                // A new adapter is set for each pick, so the preview always matches the current
                // files list.
                nineGridView.setAdapter(new NineGridViewClickAdapter(getContext(), imageInfo)); //设置图片的点击事件
            }
        }
    }

    /**
     * Image loader handed to ImagePicker; it draws picked images from their local paths with
     * Picasso and shows a placeholder while loading.
     */
    private class GlideImageLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

            // The requested width and height are ignored, so Picasso loads the file at whatever
            // size it chooses for the ImageView.
            Picasso.with(getActivity()).load(Uri.fromFile(new File(path))).placeholder(R.drawable.icon_default_large).into(imageView);
        }

        @Override
        public void clearMemoryCache() {  //不做处理
        }
    }

    /**
     * Sends one file as a multipart POST to upload/save with the access token header. The response
     * carries the stored file's path, type and size, which later go into the question's qfList.
     */
    public void uploadFile(File file) {
        OkGo.<String>post(SettingUtility.getSetting("base_url").getValue() + "upload/save")
                .headers("access_token", "" + PrHelper.getToken())
                .params("file", file)
                .params("moduleName", "0", false)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // onBefore runs once for each file's request, so show is called once per
                        // upload on the same dialog.
                        if (uploadPhotoDialog == null) {
                            uploadPhotoDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                            uploadPhotoDialog.getProgressHelper().setBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                            uploadPhotoDialog.setTitleText("正在上传照片...");
                        }
                        uploadPhotoDialog.show();
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        super.onAfter(body, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The response is parsed as PhotoUploadBean; later lines read getResult()
                        // from it.
                        PhotoUploadBean photoUploadBean = new Gson().fromJson(s, PhotoUploadBean.class);
                        Log.e("JSONArray", "s: " + s);
                        Log.e("JSONArray", "getFilePath: " + photoUploadBean.getResult().getFilePath());
                        allPhotos.add(photoUploadBean);
                        // The question is saved only when every file has succeeded, e.g. with 3
                        // files the third success makes 3 == 3. If any upload fails, the count
                        // never reaches the total and this batch saves nothing.
                        if (allPhotos.size() == files.size()) {
                            //所有图片上传成功后再保存问答
                            if (uploadPhotoDialog != null)
                                uploadPhotoDialog.dismiss();
                            JSONArray ja = new JSONArray();
                            // One qfList entry per uploaded file, built from the server's reply
                            // rather than the local file.
                            for (int i = 0; i < allPhotos.size(); i++) {
                                JSONObject jo = new JSONObject();
                                try {
                                    jo.put("fileExt", allPhotos.get(i).getResult().getFileType());
                                    jo.put("filePath", allPhotos.get(i).getResult().getFilePath());
                                    jo.put("fileSize", allPhotos.get(i).getResult().getFileSize());
                                    jo.put("fileType", 0);
                                    ja.put(jo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("content", content.getText().toString());
                                // Apart from qfList, every field matches the no-image request
                                // built in onOptionsItemSelected.
                                jsonObject.put("qfList", ja);
                                jsonObject.put("qtype", "1");
                                jsonObject.put("refId", courseStudyDetailBean.getOpenCourse().getCourseId());
                                jsonObject.put("refName", courseStudyDetailBean.getOpenCourse().getTitle());
                                jsonObject.put("refRecordId", courseStudyDetailBean.getId());
                                jsonObject.put("refSubId", currentChildren == null ? null : currentChildren.getCatalogId());
                                jsonObject.put("refSubName", currentChildren == null ? null : currentChildren.getCatalogName());
                                jsonObject.put("refTwoId", courseStudyDetailBean.getOpenCourse().getId());
                                jsonObject.put("refTwoName", courseStudyDetailBean.getOpenCourse().getVoCourse().getName());
                                jsonObject.put("refType", "0");
                                saveNewAA(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // getActivity is checked because the response can arrive after the
                        // fragment has been detached.
                        if (uploadPhotoDialog != null)
                            uploadPhotoDialog.dismiss();
                        if (getActivity() != null)
                            ToastUtil.showDiyToast(getActivity(), "照片上传失败");
                    }
                });
    }

    /**
     * Posts the question JSON as the request body. On success it shows a toast, notifies
     * subscribers through EventBus and finishes the host activity; on error it dismisses the
     * dialog and shows an error toast.
     */
    public void saveNewAA(JSONObject jsonObject) {
        OkGo.<String>post(SettingUtility.getSetting("base_url").getValue() + "uxapi/qa/ua/question/save")
                .headers("access_token", "" + PrHelper.getToken())
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        if (saveNewAADialog == null) {
                            saveNewAADialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                            saveNewAADialog.getProgressHelper().setBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                            saveNewAADialog.setTitleText("正在上传问答...");
                        }
                        saveNewAADialog.show();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (saveNewAADialog != null)
                            saveNewAADialog.dismiss();
                        if (getActivity() != null)
                            ToastUtil.showDiyToast(getActivity(), "问答上传失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (saveNewAADialog != null)
                            saveNewAADialog.dismiss();
                        if (getActivity() != null)
                            ToastUtil.showDiyToast(getActivity(), "上传成功");
                        // Lets other screens that subscribe to RefreshCourseAAEvent reload their
                        // question lists after this save.
                        EventBus.getDefault().post(new RefreshCourseAAEvent());
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                });
    }


    /**
     * Background task that sends the same question fields, as strings, through
     * UStudySdk.saveNewAA. Here qfList is a single string rather than a JSON array.
     */
    class SaveNewAATask extends WorkTask<Void, Void, CommonBean<String>> {
        String pContent;
        String pQfList;
        String pQtype;
        String pRefId;
        String pRefName;
        String pRefRecordId;
        String pRefSubId;
        String pRefSubName;
        //二级目录字段
        String pRefTwoId;
        String pRefTwoName;

        String pRefType;

        public SaveNewAATask(String content, String qfList, String qtype, String refId,
                             String refName, String refRecordId, String refSubId, String refSubName,
                             String refTwoId, String refTwoName, String refType) {
            super();
            pContent = content;
            pQfList = qfList;
            pQtype = qtype;
            pRefId = refId;
            pRefName = refName;
            pRefRecordId = refRecordId;
            pRefSubId = refSubId;
            pRefSubName = refSubName;

            pRefTwoId = refTwoId;
            pRefTwoName = refTwoName;

            pRefType = refType;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

        }

        @Override
        public CommonBean<String> workInBackground(Void... values) throws TaskException {
            // Arguments must stay in this order to match UStudySdk.saveNewAA's parameters.
            return UStudySdk.getInstance().saveNewAA(pContent, pQfList, pQtype, pRefId, pRefName,
                    pRefRecordId, pRefSubId, pRefSubName, pRefTwoId, pRefTwoName, pRefType);
        }

        @Override
        protected void onSuccess(CommonBean<String> stringCommonBean) {
            super.onSuccess(stringCommonBean);
            if (saveNewAADialog != null)
                saveNewAADialog.dismiss();
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (saveNewAADialog != null)
                saveNewAADialog.dismiss();
        }
    }
}
