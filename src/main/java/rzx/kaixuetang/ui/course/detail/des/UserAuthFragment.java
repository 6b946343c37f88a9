/*
 * Collects a real name, an ID number, a sex and two photos for real-name verification, and submits
 * the text fields in the background. Photo selection runs as a chain. A tap on an upload label
 * records currentType and opens a bottom popup, and the popup starts a permission check. The
 * gallery or camera result then goes to a 3:2 crop, and the crop result is drawn into the
 * ImageView that currentType picks. The fields imageUri, cropImageUri and currentType carry state
 * between these separate callbacks, so each step relies on the earlier one having set them. The
 * menu action validates the form and starts SaveAuthInfoTask, which closes the screen on success
 * or sends the user to login when the token has expired.
 */
package rzx.kaixuetang.ui.course.detail.des;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.PhotoUtil;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * Comment: UserAuthFragment实名认证
 */

public class UserAuthFragment extends ABaseFragment {

    @BindView(R.id.focus_text)
    TextView focusText;
    @BindView(R.id.et_real_name)
    TextView realName;
    @BindView(R.id.et_real_id_card)
    TextView realIdCard;
    @BindView(R.id.iv_card_photo)
    ImageView ivCardPhoto;
    @BindView(R.id.iv_real_photo)
    ImageView ivRealPhoto;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;

    public static final int TYPE_CARD_PHOTO = 0x01;//身份证照片
    public static final int TYPE_REAL_PHOTO = 0x02;//真实照片
    /**
     * The Uri handed to the camera as its output target, kept until the camera result arrives,
     * where it becomes the crop source. It is a file Uri below API 24 and a FileProvider content
     * Uri from API 24 up.
     */
    private Uri imageUri;
    /**
     * Fixed files in the app's own external files folder, shared by both photo types. Every
     * capture overwrites photo.jpg and every crop overwrites crop_photo.jpg.
     */
    private File fileUri;
    private File fileCropUri;
    /**
     * Always a file Uri for fileCropUri, set just before each crop starts and read back when the
     * crop result returns.
     */
    private Uri cropImageUri;
    private static final int CODE_GALLERY_REQUEST = 0xa0;//打开本地相册，选择图片
    private static final int CODE_CAMERA_REQUEST = 0xa1;//启动相机拍照
    private static final int CODE_RESULT_REQUEST = 0xa2;//裁剪最终图片
    /**
     * 720 by 480 matches the 3:2 aspect values passed to every crop call.
     */
    private static final int OUTPUT_X = 720;//裁剪图片的输出大小
    private static final int OUTPUT_Y = 480;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;//相机权限
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;//读取权限
    /**
     * Stays -1 until an upload label is tapped; showImages draws nothing while it holds any value
     * other than the two TYPE_ constants.
     */
    private int currentType = -1;// 目前准备选择的照片类型
    private SweetAlertDialog saveAuthInfoDialog = null;
    /**
     * Set once the first expired-token failure starts the login redirect, so later failures on
     * this fragment instance neither toast nor redirect again; the shown code never clears it.
     */
    private boolean isNeedReLogin = false;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_user_auth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置ActionBar
        BaseActivity activity = (BaseActivity) getActivity();
        // The cast assumes the host is a BaseActivity, which supplies the support ActionBar.
        final ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("实名认证");
        }
        // Without this call the fragment's menu, including the submit item, is not added to the
        // options menu.
        setHasOptionsMenu(true);
        // Both working files sit in the app-specific external files folder, so their paths are
        // fixed for the life of the fragment.
        File folder = getActivity().getExternalFilesDir(null);
        fileUri = new File(folder, "photo.jpg");
        fileCropUri = new File(folder, "crop_photo.jpg");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 默认获取焦点
        focusText.requestFocus();
    }

    @OnClick({R.id.tv_upload_card_photo, R.id.tv_upload_real_photo})
    public void onClick(View view) {
        // currentType is set before the popup opens because the crop result later reaches
        // onActivityResult with nothing else telling which photo was requested.
        switch (view.getId()) {
            case R.id.tv_upload_card_photo:
                currentType = TYPE_CARD_PHOTO;
                showPopWindowOfChoosePhoto();
                break;
            case R.id.tv_upload_real_photo:
                currentType = TYPE_REAL_PHOTO;
                showPopWindowOfChoosePhoto();
                break;
        }
    }

    /**
     * 获取Menu文件
     *
     * @param menu menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.user_auth_menu, menu);
    }

    /**
     * 处理选项菜单
     *
     * @param item 菜单项
     * @return true，false
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handler;
        switch (item.getItemId()) {
            case R.id.menu_user_auth:
                // The checks run in order and stop at the first failure: empty name, then empty
                // ID, then fewer than 14 characters, which is the minimum that substring(6, 14)
                // below needs.
                if (TextUtils.isEmpty(realName.getText().toString())) {
                    ToastUtil.showDiyToast(getActivity(), "请输入姓名");
                    handler = true;
                } else if (TextUtils.isEmpty(realIdCard.getText().toString())) {
                    ToastUtil.showDiyToast(getActivity(), "请输入身份证号");
                    handler = true;
                } else if (realIdCard.getText().toString().length() < 14) {
                    ToastUtil.showDiyToast(getActivity(), "请输入正确的身份证号");
                    handler = true;
                } else {
                    // Takes the eight characters at indexes 6 through 13 as the birth string, so
                    // an 18-character ID gives its 7th to 14th characters.
                    String birth = realIdCard.getText().toString().substring(6, 14);
                    // Sex is sent as "0" for the man button and "1" for the woman button; if
                    // neither is checked, no task starts, yet the item still reports itself
                    // handled.
                    if (rbMan.isChecked()) {
                        new SaveAuthInfoTask(realName.getText().toString(), "0", birth, realIdCard.getText().toString()).execute();
                    } else if (rbWoman.isChecked()) {
                        new SaveAuthInfoTask(realName.getText().toString(), "1", birth, realIdCard.getText().toString()).execute();
                    }
                    handler = true;
                }
                break;
            default:
                handler = super.onOptionsItemSelected(item);
        }
        return handler;
    }

    /**
     * Runs the upload through WorkTask: onPrepare shows the progress dialog, workInBackground
     * calls the SDK, and onSuccess or onFailure dismisses the dialog.
     */
    class SaveAuthInfoTask extends WorkTask<Void, Void, CommonBean<String>> {

        private String pName;//姓名
        private String pSex;//性别
        private String pBiryth;//出生日期
        private String pIcNumber;//身份证号

        public SaveAuthInfoTask(String name, String sex, String birth, String icNumber) {
            pName = name;
            pSex = sex;
            pBiryth = birth;
            pIcNumber = icNumber;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // The dialog is created once and reused, so repeated submissions show the same
            // instance.
            if (saveAuthInfoDialog == null) {
                saveAuthInfoDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                saveAuthInfoDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                saveAuthInfoDialog.setTitleText("正在提交实名信息...");
            }
            saveAuthInfoDialog.show();
        }

        @Override
        public CommonBean<String> workInBackground(Void... voids) throws TaskException {
            // The first argument is passed empty and the fifth is fixed at "1"; only the name,
            // sex, birth string and ID number come from the form.
            return UStudySdk.getInstance().saveAuthInfo("", pName, pSex, pBiryth, "1", pIcNumber);
        }

        @Override
        protected void onSuccess(CommonBean<String> stringCommonBean) {
            super.onSuccess(stringCommonBean);
            if (saveAuthInfoDialog != null) {
                saveAuthInfoDialog.dismiss();
            }
            // Only a status of 200 with a non-null result counts as success: the result text is
            // put in front of the review notice and the host activity finishes. Any other outcome
            // just dismisses the dialog with no message.
            if (stringCommonBean.getStatus() == 200 && stringCommonBean.getResult() != null && getActivity() != null) {
                ToastUtil.showDiyToast(getActivity(), stringCommonBean.getResult() + "请等待审核");
                getActivity().finish();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (saveAuthInfoDialog != null) {
                saveAuthInfoDialog.dismiss();
            }
            // token过期
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    // Removes the stored refresh token before redirecting to login.
                    PrHelper.removeRefreshToken();
                    // After 500 ms, and only while still attached, finishes the host activity and
                    // launches LoginActivity from it.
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

    /**
     * 弹出选择图片途径的对话框
     */
    public void showPopWindowOfChoosePhoto() {
        //设置contentView
        View parentView = getView();
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_choose_photo, null);
        TextView gallery = (TextView) rootView.findViewById(R.id.tv_gallery);
        TextView camera = (TextView) rootView.findViewById(R.id.tv_camera);
        TextView cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        // The final true makes the popup focusable, so it takes touches and the back key until it
        // is dismissed.
        final PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // The popup is anchored to the fragment's root view and placed along the bottom of the
        // window.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // 点击取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 点击打开相册
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice starts its permission flow and then dismisses the popup, which in
                // turn fires the dismiss listener set below.
                autoObtainStoragePermission();
                popupWindow.dismiss();
            }
        });
        // 点击相机
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoObtainCameraPermission();
                popupWindow.dismiss();
            }
        });
        //添加PopupWindow的dismiss监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复亮度
                setBackgroundAlpha(1.0f);
            }
        });
        //将背景亮度调暗
        setBackgroundAlpha(0.5f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window. A value of exactly 1 clears
        // FLAG_DIM_BEHIND and any other value sets it, so the popup's 0.5f dims the screen and the
        // dismiss listener's 1.0f restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed attributes take effect only once they are set back on the window.
        getActivity().getWindow().setAttributes(lp);
    }

//  动态获取权限
    //7.0必须用FileProvider.getUriForFile处理一下
    private void autoObtainStoragePermission() {
        // From API 23 a runtime grant is needed; when it is missing, the request goes out and the
        // gallery opens later from onRequestPermissionsResult. Below 23 the gallery opens
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity()
                    , android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
            } else {
                PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
            }
        } else {
            PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    private void autoObtainCameraPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // The camera launches only when both the camera and the storage-read permissions are
            // already granted.
            if (ContextCompat.checkSelfPermission(getActivity()
                    , android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity()
                    , android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (hasSdcard()) {
                    imageUri = Uri.fromFile(fileUri);
                    //通过FileProvider创建一个content类型的Uri
                    if (Build.VERSION.SDK_INT >= 24) {
                        // From API 24 a file Uri cannot be passed to another app, so the capture
                        // target is wrapped as a content Uri under the app's FileProvider
                        // authority.
                        imageUri = FileProvider.getUriForFile(getActivity(), "rzx.kaixuetang.fileprovider", fileUri);
                    }
                    PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                } else {
                    ToastUtil.showDiyToast(getActivity(), "设备没有SD卡！");
                }
            } else {
               // Shows a notice when the camera was denied before, then requests both permissions
               // again.
               if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.CAMERA)) {
                   ToastUtil.showDiyToast(getActivity(), "您已经拒绝过一次");
               }
                requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
            }
        } else {
            // Below API 23 no runtime check is made and the plain file Uri is used.
            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtil.showDiyToast(getActivity(), "设备没有SD卡！");
            }
        }
    }

    /**
     * 处理权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only grantResults[0], the camera entry of the two requested, decides whether the
                // camera launches; on a grant it repeats the capture setup from
                // autoObtainCameraPermission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(getActivity(), "rzx.kaixuetang.fileprovider", fileUri);
                        }
                        PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtil.showDiyToast(getActivity(), "设备没有SD卡！");
                    }
                } else {
                    ToastUtil.showDiyToast(getActivity(), "请允许打开相机！");
                }
                break;

            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // On a grant, opens the gallery to complete the request that
                // autoObtainStoragePermission started.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    ToastUtil.showDiyToast(getActivity(), "请允许打操作SDCard！");
                }
                break;

            default:
                break;
        }
    }

    //处理所拍图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the previous image and all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The case labels are the literal values of CODE_GALLERY_REQUEST,
                // CODE_CAMERA_REQUEST and CODE_RESULT_REQUEST.
                case 0xa0://打开本地相册选择的图片
                    if (hasSdcard()) {
                        //创建剪切后文件存储Uri
                        cropImageUri = Uri.fromFile(fileCropUri);
                        //要剪切文件的Uri
                        Uri newUri = Uri.parse(PhotoUtil.getPath(getActivity(), data.getData()));
                        // The picked Uri is first turned into a file path by PhotoUtil.getPath;
                        // from API 24 that path is wrapped again as a FileProvider content Uri
                        // before cropping.
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(getActivity(),
                                    "rzx.kaixuetang.fileprovider",
                                    new File(newUri.getPath()));
                        }
                        // Crops at 3:2 into the fixed crop file with a 720 by 480 output; the
                        // result comes back with CODE_RESULT_REQUEST.
                        PhotoUtil.cropImageUri(this, newUri, cropImageUri, 3, 2, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        ToastUtil.showDiyToast(getActivity(), "设备没有SD卡！");
                    }
                    break;

                case 0xa1://启动相机拍照
                    // Uses the imageUri saved when the camera started, and keeps the crop output
                    // in a separate file so the crop does not write over its source photo.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    //创建剪切后文件存储Uri,裁剪功能和原图分开
                    PhotoUtil.cropImageUri(this, imageUri, cropImageUri, 3, 2, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;

                case 0xa2://最终裁剪图片
                    //获取裁剪后的图片
                    Bitmap bitmap = PhotoUtil.getBitmapFromUri(cropImageUri, getActivity());
                    if (bitmap != null) {
                        showImages(bitmap);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 判断手机是否有SD卡。
     *
     * @return 有SD卡返回true，没有返回false。
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Returns true only for MEDIA_MOUNTED, so a read-only mount counts as having no card.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    //图像展示
    private void showImages(Bitmap bitmap) {
        Log.e("showImages", "showImages: "+currentType);
        // The two checks are independent, but currentType can hold only one of the constants, so
        // at most one view is updated.
        if (currentType == TYPE_CARD_PHOTO) {
            ivCardPhoto.setImageBitmap(bitmap);
        }
        if (currentType == TYPE_REAL_PHOTO) {
            ivRealPhoto.setImageBitmap(bitmap);
        }
    }
}
