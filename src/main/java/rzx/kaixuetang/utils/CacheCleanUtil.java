/*
 * Measures and empties the internal cache folder and, when external storage is mounted, the
 * external one too. Both walks recurse the same way and treat any path whose listFiles is null as
 * a plain file.
 */
package rzx.kaixuetang.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部缓存目录，含图片缓存）的大小与清除
 */
public class CacheCleanUtil {

    /**
     * 缓存总大小的文字：不足 1M 为整 K 数（不足 1K 为 "0K"，即无缓存），不足 1G 为两位小数的 M，否则为 G。
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 删除两个缓存目录里的全部内容（目录本身保留）。
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles is null for a file, a missing path or an unreadable folder, and length is
            // 0 for a missing path; folders count only their contents.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are handled first because File.delete fails on a non-empty folder; failed
            // deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        if (size < 1024 * 1024) {
            // Integer division: 1023 bytes gives "0K" and 5000 gives "4K", while 3,145,728 bytes
            // falls to the next branch and prints "3.00M".
            return size / 1024 + "K";
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fM", size / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.2fG", size / (1024f * 1024f * 1024f));
    }
}
