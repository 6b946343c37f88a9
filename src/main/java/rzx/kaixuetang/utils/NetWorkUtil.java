package rzx.kaixuetang.utils;

import android.content.Context;

import com.dou361.ijkplayer.utils.NetworkUtils;

public class NetWorkUtil {

    /**
     * 当前网络类型：3 WiFi，4/5/6 移动网络（2G/3G/4G），0 无网络。与播放器的 NetworkUtils 同一套编码，
     * 调用者两者混用，故直接交给它。
     */
    public static int getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }
}
