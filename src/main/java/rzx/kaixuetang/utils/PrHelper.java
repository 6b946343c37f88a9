/*
 * Every accessor reads or writes one private SharedPreferences file named by PREFS_NAME, fetched
 * from GlobalContext on each call, so GlobalContext must be ready before first use. The named
 * getters and setters wrap getStr, putStr, getBoolean and putBoolean with fixed keys. Callers can
 * also pass their own keys to the generic methods, which share the same file.
 */
package rzx.kaixuetang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.solvador.android.common.context.GlobalContext;

/**
 * The app's stored values (login tokens, user, device id, caches) in one SharedPreferences file.
 * String getters give "" when nothing is stored, except getOrgpath, which gives null.
 */
public class PrHelper {

    private static final String PREFS_NAME = "kaixuetang";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PSW = "user_psw";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_ORG_PATH = "org_path";
    private static final String KEY_PROFILE_INFO = "profile_info";
    private static final String KEY_FIRST_START = "first_start";
    private static final String KEY_COURSE_CLASSIFY = "course_classify";

    private static SharedPreferences prefs() {
        // getSharedPreferences hands back the same cached instance for the same name, so calling
        // it each time does not reload the file.
        return GlobalContext.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getStr(String key, String defValue) {
        // Reading a key that holds a boolean through this method throws ClassCastException, so
        // each key must keep one type.
        return prefs().getString(key, defValue);
    }

    public static void putStr(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right
        // afterwards sees the value. Passing null removes the key, so later reads return the
        // default.
        prefs().edit().putString(key, value).apply();
    }

    public static void removeStr(String key) {
        prefs().edit().remove(key).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getToken() {
        return getStr(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        putStr(KEY_TOKEN, token);
    }

    public static void removeToken() {
        // After removal getToken returns "" again.
        removeStr(KEY_TOKEN);
    }

    public static String getPrRefreshToken() {
        return getStr(KEY_REFRESH_TOKEN, "");
    }

    public static void setPrRefreshToken(String refreshToken) {
        putStr(KEY_REFRESH_TOKEN, refreshToken);
    }

    public static void removeRefreshToken() {
        removeStr(KEY_REFRESH_TOKEN);
    }

    public static String getPrUserName() {
        return getStr(KEY_USER_NAME, "");
    }

    public static void setPrUserName(String userName) {
        putStr(KEY_USER_NAME, userName);
    }

    public static String getPrUserPsw() {
        return getStr(KEY_USER_PSW, "");
    }

    public static void setPrUserPsw(String psw) {
        putStr(KEY_USER_PSW, psw);
    }

    public static String getPrDeviceId() {
        return getStr(KEY_DEVICE_ID, "");
    }

    public static void setPrDeviceId(String deviceId) {
        putStr(KEY_DEVICE_ID, deviceId);
    }

    public static String getOrgpath() {
        // Because the default is null, an unset path can be told apart from a stored empty one,
        // which the other string getters cannot do.
        return getStr(KEY_ORG_PATH, null);
    }

    public static void setOrgPath(String orgPath) {
        putStr(KEY_ORG_PATH, orgPath);
    }

    public static String getPrProfileInfo() {
        return getStr(KEY_PROFILE_INFO, "");
    }

    public static void setPrProfileInfo(String profileInfo) {
        putStr(KEY_PROFILE_INFO, profileInfo);
    }

    public static boolean getPrFirstStart() {
        // Defaults to true, so a fresh install or cleared data reads as a first start until
        // setPrFirstStart(false) is called.
        return getBoolean(KEY_FIRST_START, true);
    }

    public static void setPrFirstStart(boolean firstStart) {
        putBoolean(KEY_FIRST_START, firstStart);
    }

    public static String getCourseClassify() {
        return getStr(KEY_COURSE_CLASSIFY, "");
    }

    public static void setCourseClassify(String classify) {
        putStr(KEY_COURSE_CLASSIFY, classify);
    }
}
