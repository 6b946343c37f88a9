/*
 * Holds three fixed string tags as public constants.
 */
package rzx.kaixuetang.model;

public class MainModel {

    public static final String TAG_STUDY = "tag_study";
    public static final String TAG_PERSON = "tag_person";
    public static final String TAG_MAIN = "tag_main";
}
