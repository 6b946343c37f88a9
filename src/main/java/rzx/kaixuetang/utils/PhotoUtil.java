/*
 * Starts the gallery, camera or crop activity from a fragment with the caller's request code, and
 * reads a picked image back as a Bitmap or a file path. Each starter only sends an intent. The
 * caller must supply the output URIs and match the request codes in onActivityResult.
 */
package rzx.kaixuetang.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.InputStream;

/**
 * 拍照、从相册选图、系统裁剪；结果都回到 fragment 的 onActivityResult。
 */
public class PhotoUtil {

    /**
     * 打开相册选一张图，结果 Intent 的 getData() 是所选图片。
     */
    public static void openPic(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照，照片写到 outputUri（Android 7.0 起为 FileProvider 的 content 地址）。
     */
    public static void takePicture(Fragment fragment, Uri outputUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With EXTRA_OUTPUT the camera writes the full-size photo to outputUri, and the grant
        // flags let it write to a content URI; the caller reads the image from that URI, not from
        // the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 系统裁剪：orgUri 的图按 aspectX:aspectY 裁出，缩放为 width x height 的 JPEG 写到 desUri。
     */
    public static void cropImageUri(Fragment fragment, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        // This action is not part of the public SDK; where no app handles it,
        // startActivityForResult throws ActivityNotFoundException, which is not caught here.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // Setting return-data to false keeps the bitmap out of the result intent, so the cropped
        // image is found only at desUri.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 读出 uri 处的图片；读不到时为 null。
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                // The image is decoded at full size with no sampling, so large photos take a
                // matching amount of memory.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, such as a missing file, a denied read or a null stream whose close then
            // throws, yields null.
            return null;
        }
    }

    /**
     * 相册返回的图片地址对应的文件路径：file 地址取其路径，content 地址查媒体库的 DATA 列；查不到时为 null。
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result gives null, and the cursor is closed on every path once it has been
            // obtained.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
