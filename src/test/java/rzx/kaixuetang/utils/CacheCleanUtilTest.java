/*
 * Robolectric test of CacheCleanUtil's size text and clearing, over the app's internal cache
 * folder and its external cache folder, with external storage marked mounted. Files are made at
 * exact lengths, and the asserted texts trace the rounding. 1000 bytes still shows 0K, and 3100
 * bytes (about 3.03 KB) shows 3K. Adding 1,572,864 bytes makes 1,575,964, about 1.503 MB, which is
 * shown with two decimals as 1.50M.
 */
package rzx.kaixuetang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheCleanUtilTest {

    /**
     * Creates any missing parent folders, then sets the file to exactly length bytes; only the
     * size matters, not the content.
     */
    private static void write(File file, long length) throws Exception {
        file.getParentFile().mkdirs();
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(length);
        out.close();
    }

    @Test
    public void sizeTextCountsBothCacheDirsAndClearingEmptiesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Marked mounted so that getExternalCacheDir gives a folder for the third file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals("0K", CacheCleanUtil.getTotalCacheSize(context));

        write(new File(context.getCacheDir(), "image_cache/a"), 1000);
        assertEquals("0K", CacheCleanUtil.getTotalCacheSize(context));
        write(new File(context.getCacheDir(), "image_cache/b"), 2100);
        assertEquals("3K", CacheCleanUtil.getTotalCacheSize(context));
        write(new File(context.getExternalCacheDir(), "c"), 1536 * 1024);
        assertEquals("1.50M", CacheCleanUtil.getTotalCacheSize(context));

        CacheCleanUtil.clearAllCache(context);
        assertEquals("0K", CacheCleanUtil.getTotalCacheSize(context));
        // Clearing must empty the cache but leave the internal cache folder itself in place as a
        // directory.
        assertTrue(context.getCacheDir().isDirectory());
    }
}
