/*
 * Lets the user write a text answer to one question, attach up to nine picked images, and post it
 * to the server. The finish menu item either posts the answer JSON at once or first uploads each
 * picked file. Each successful upload is collected in allPhotos, and when that count equals the
 * number of picked files, the collected file data goes into qfList and the answer is posted. A
 * successful post broadcasts a RefreshAnswerListEvent with the parsed reply and closes the hosting
 * activity. The question and course record come from the fragment arguments read in onCreate, and
 * files is refilled on each picker result, so every upload pass works on the latest selection.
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solvador.android.common.setting.SettingUtility;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.RefreshAnswerListEvent;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * a simple {@link Fragment} subclass
 */
public class AnswerQuestionFragment extends ABaseFragment {

    /**
     * Request code used both by startActivityForResult in onClick and by the check in
     * onActivityResult, so the two always agree.
     */
    public static int IMAGE_PICKER = 1;

    @BindView(R.id.et_content)
    EditText content;

    @BindView(R.id.ninegridview)
    NineGridView nineGridView;

    @BindView(R.id.upload_photo)
    TextView uploadPhoto;

    /**
     * Question being answered; supplies qid, refId and refName for the reply body.
     */
    private CourseAskAnswerBean.ListBean singleQuestionBean;

    /**
     * Course study record whose id is sent as refRecordId.
     */
    private CourseStudyDetailBean courseStudyDetailBean;

    /**
     * Local files from the latest picker result; its size is the target count that decides when
     * all uploads have finished.
     */
    ArrayList<File> files = new ArrayList<>();

    /**
     * Created on the first reply request and reused afterwards.
     */
    private SweetAlertDialog saveReplyAADialog = null;

    /**
     * Created on the first upload and shared by all uploads of a pass; each request's onBefore
     * shows it again.
     */
    private SweetAlertDialog uploadPhotoDialog = null;

    /**
     * Parsed upload responses in the order the uploads finish; cleared before each upload pass so
     * its size can be compared with files.size().
     */
    private List<PhotoUploadBean> allPhotos = new ArrayList<>();

    public AnswerQuestionFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the finish item that submits the
        // answer never appears.
        setHasOptionsMenu(true);

        // The fragment must be created with an arguments bundle, since getArguments() is
        // dereferenced directly; a missing key leaves the bean null.
        singleQuestionBean = (CourseAskAnswerBean.ListBean) getArguments().get("param_single_bean");
        courseStudyDetailBean = (CourseStudyDetailBean) getArguments().get("param_course_study_detail");

        // The cast means the fragment can only be hosted by a BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("我的回答");
        }

        // 图片选择器相关
        ImagePicker imagePicker = ImagePicker.getInstance();
        // ImagePicker.getInstance() is shared, so these settings apply to the ImageGridActivity
        // started from onClick; the loader is the inner class below.
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(9);              //选中数量限制
        // With multi mode on, the crop settings above do not apply, as the crop note says; the
        // limit of nine matches the nine-cell grid.
        imagePicker.setMultiMode(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Moves the initial focus to the upload label instead of the content field.
        uploadPhoto.requestFocus();
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_answer_question;
    }

    // 创建MenuBar
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Supplies the menu_finish item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.makenote_menu, menu);
    }

    /**
     * Called through the view binding class, which routes clicks on upload_photo here.
     */
    @OnClick(R.id.upload_photo)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_photo:
                // 如果用户没有授权
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without camera permission, only the request is made, with code 1, and the
                    // picker is not opened; the user must tap again after granting, because
                    // onRequestPermissionsResult just shows a toast.
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA},
                            1);
                } else {
                    // Opens the picker configured in onCreate; its result comes back to
                    // onActivityResult under IMAGE_PICKER.
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                }
                break;
            default:
                break;
        }
    }

    // MenuBar的点击响应事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_finish:
                // Empty text blocks submission whether or not images were picked.
                if (TextUtils.isEmpty(content.getText().toString())) {
                    ToastUtil.showDiyToast(getActivity(), "请填写问答内容");
                    return true;
                }

                // With images, each file gets its own upload request and the answer is posted
                // later from the upload callback. Clearing allPhotos first restarts the count at
                // zero: for example, three files start three uploads, and the third success calls
                // saveNewAA.
                if (files != null && !files.isEmpty()) {
                    allPhotos.clear();
                    for (File file : files) {
                        uploadFile(file);
                    }
                } else {
                    Log.e("JSONArray", "new SaveNewAATask().execute();");
                    // Without images, the answer is posted right away. org.json removes a key
                    // whose value is null, so qfList, refSubId and refSubName are left out of this
                    // body.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("content", content.getText().toString());
                        jsonObject.put("qfList", null);
                        jsonObject.put("qid", singleQuestionBean.getId());
                        jsonObject.put("refId", singleQuestionBean.getRefId());
                        jsonObject.put("refName", singleQuestionBean.getRefName());
                        jsonObject.put("refRecordId", courseStudyDetailBean.getId());
                        jsonObject.put("refSubId", null);
                        jsonObject.put("refSubName", null);
                        // refType is sent as the string "0", not a number.
                        jsonObject.put("refType", "0");

                        saveNewAA(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        // Returns true for every item id, including ids the switch does not handle.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on the picker's own result code with data, under IMAGE_PICKER; a cancelled
        // pick or any other request leaves files and the grid unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == IMAGE_PICKER) {

            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

            // 清空ArrayList.....
            if (files.size() > 0) {
                // A new selection replaces the previous one rather than adding to it.
                files.clear();
            }

            for (int i = 0; i < images.size(); i++) {
                files.add(new File(images.get(i).path));
                Log.e("files", "onActivityResult: " + images.get(i).path);
            }

            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            if (images != null) {
                for (ImageItem image : images) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl("file://" + image.path);
                    info.setBigImageUrl("file://" + image.path);
                    imageInfo.add(info);
                }
            }
            nineGridView.setAdapter(new NineGridViewClickAdapter(getContext(), imageInfo));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Code 1 matches the camera permission request made in onClick.
            case 1:
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showDiyToast(getActivity(), "授权成功");
                } else {
                    ToastUtil.showDiyToast(getActivity(), "授权失败，无法使用功能");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts one file as the multipart field "file" with moduleName "0" to upload/save under the
     * configured base_url, with the token in the access_token header. Calls for different files
     * run independently and may finish in any order.
     */
    public void uploadFile(File file) {
        OkGo.post(SettingUtility.getSetting("base_url").getValue() + "upload/save")
                .headers("access_token", "" + PrHelper.getToken())
                .params("file", file)
                .params("moduleName", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        if (uploadPhotoDialog == null) {
                            uploadPhotoDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                            uploadPhotoDialog.getProgressHelper().setBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                            uploadPhotoDialog.setTitleText("正在上传照片...");
                        }
                        uploadPhotoDialog.show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);

                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        PhotoUploadBean photoUploadBean = gson.fromJson(s, PhotoUploadBean.class);
                        Log.e("JSONArray", "s: " + s);
                        Log.e("JSONArray", "getFilePath: " + photoUploadBean.getResult().getFilePath());

                        allPhotos.add(photoUploadBean);
                        // Runs only when the parsed responses reach the number of picked files.
                        // Responses are added as uploads finish, so the qfList order follows
                        // finish order, not selection order.
                        if (allPhotos.size() == files.size()) {
                            if (uploadPhotoDialog != null) {
                                uploadPhotoDialog.dismiss();
                            }

                            // Builds one qfList entry per upload from the server's fileType,
                            // filePath and fileSize, with fileType fixed at 0.
                            JSONArray ja = new JSONArray();
                            for (int i = 0; i < allPhotos.size(); i++) {
                                JSONObject jo = new JSONObject();
                                try {
                                    jo.put("fileExt", allPhotos.get(i).getResult().getFileType());
                                    jo.put("filePath", allPhotos.get(i).getResult().getFilePath());
                                    jo.put("fileSize", allPhotos.get(i).getResult().getFileSize());
                                    jo.put("fileType", 0);
                                    ja.put(jo);
                                } catch (JSONException e) {
                                    // A failed put skips only that entry; the loop goes on with
                                    // the rest.
                                    e.printStackTrace();
                                }
                            }

                            // Same body as the no-image path in onOptionsItemSelected, except that
                            // qfList carries the uploaded file entries.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("content", content.getText().toString());
                                jsonObject.put("qfList", ja);
                                jsonObject.put("qid", singleQuestionBean.getId());
                                jsonObject.put("refId", singleQuestionBean.getRefId());
                                jsonObject.put("refName", singleQuestionBean.getRefName());
                                jsonObject.put("refRecordId", courseStudyDetailBean.getId());
                                jsonObject.put("refSubId", null);
                                jsonObject.put("refSubName", null);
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
                        // A failed upload adds nothing to allPhotos, so this pass cannot reach the
                        // count in onSuccess and no answer is posted. Submitting again clears
                        // allPhotos and uploads every file again.
                        if (uploadPhotoDialog != null) {
                            uploadPhotoDialog.dismiss();
                        }
                        // The callback may run after the fragment is detached, when getActivity()
                        // returns null.
                        if (getActivity() != null) {
                            ToastUtil.showDiyToast(getActivity(), "照片上传失败");
                        }
                    }
                });
    }

    /**
     * Posts the answer JSON as the request body to the question reply endpoint with the same token
     * header. On success it parses the reply, notifies listeners and closes the activity; on error
     * it keeps the screen open so the user can retry.
     */
    public void saveNewAA(JSONObject jsonObject) {
        OkGo.post(SettingUtility.getSetting("base_url").getValue() + "uxapi/qa/ua/question/reply")
                .headers("access_token", "" + PrHelper.getToken())
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        if (saveReplyAADialog == null) {
                            saveReplyAADialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                            saveReplyAADialog.getProgressHelper().setBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                            saveReplyAADialog.setTitleText("正在上传...");
                        }
                        saveReplyAADialog.show();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (saveReplyAADialog != null) {
                            saveReplyAADialog.dismiss();
                        }
                        if (getActivity() != null) {
                            ToastUtil.showDiyToast(getActivity(), "回复失败");
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (saveReplyAADialog != null) {
                            saveReplyAADialog.dismiss();
                        }
                        Gson gson = new Gson();
                        ReplyQuestionBackBean replyQuestionBackBean = gson.fromJson(s, ReplyQuestionBackBean.class);
                        if (getActivity() != null) {
                            ToastUtil.showDiyToast(getActivity(), "回复成功");
                        }
                        // The event is posted even if the fragment has been detached; only the
                        // toast and finish depend on the activity being present.
                        EventBus.getDefault().post(new RefreshAnswerListEvent(replyQuestionBackBean));
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * Lets the picker show local images by loading each path as a file URI through Picasso, with a
     * placeholder while it loads; the width and height arguments are not passed to Picasso.
     */
    private class GlideImageLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            Picasso.with(getActivity())
                    .load(Uri.fromFile(new File(path)))
                    .placeholder(R.drawable.icon_default_large)
                    .into(imageView);
        }

        @Override
        public void clearMemoryCache() {

        }
    }

}
