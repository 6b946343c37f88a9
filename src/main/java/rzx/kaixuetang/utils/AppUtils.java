/*
 * Static helpers for building upload addresses, trimming date text and reporting free external
 * storage.
 */
package rzx.kaixuetang.utils;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

import rzx.kaixuetang.common.Constant;

public class AppUtils {

    /**
     * 服务器给出的上传文件相对路径（以 "/" 开头）拼成完整地址，如 "/a.png" 得 ".../uploadfiles/a.png"。
     */
    public static String getUrl(String path) {
        return String.format(Constant.IMG_HEADER, path);
    }

    /**
     * 日期时间只留日期部分："2018-03-01 09:00:00" 得 "2018-03-01"；null 得 ""。
     */
    public static String getSubDate(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        int space = dateTime.indexOf(' ');
        // Cuts at the first space: "x y z" gives "x", and text without a space, such as "x", comes
        // back whole.
        return space < 0 ? dateTime : dateTime.substring(0, space);
    }

    /**
     * 外部存储（下载的视频所在处）的可用空间，单位 G，保留一位小数。
     */
    public static String readAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both factors are int, so the product is taken as a long: 1,000,000 blocks of 4096 bytes
        // is 4,096,000,000, past int's maximum, and prints as "3.8". Locale.US keeps a dot as the
        // decimal separator.
        long available = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
        return String.format(Locale.US, "%.1f", available / (1024f * 1024f * 1024f));
    }
}
