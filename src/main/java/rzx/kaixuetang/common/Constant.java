/*
 * Four URL strings, a log tag and two string keys, all static; IMG_HEADER is a format pattern with
 * a %s slot rather than a complete URL.
 */
package rzx.kaixuetang.common;

public class Constant {

    public static final String  STATIC_URL="http://static.learning-app.example/";
    public static final String URL_BASE = "http://www.study-portal.example";
    public static final String IMG_HEADER ="http://static.learning-app.example/uploadfiles%s";
    public static final String srtUrl = "http://res.learning-app.example/files/";// 公共的 协议头http
    public static String TAG = "ExceptionError";

    public static String isComeFromCourseList = "iscomefromcourselist";
    public static String isFirstRegister = "isfirstregister";
}
