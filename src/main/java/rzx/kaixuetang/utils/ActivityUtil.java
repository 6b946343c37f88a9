/*
 * Lazily created singleton, guarded by a synchronized getInstance, that holds strong references to
 * activities until they are removed or finishAllActivity clears the list.
 */
package rzx.kaixuetang.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的 Activity（BaseActivity 在 onCreate 中 addActivity、onDestroy 中 removeActivity），
 * 以便退出登录时一起关闭。
 */
public class ActivityUtil {

    private static ActivityUtil instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes only the first matching entry, so an activity that was added twice stays listed
        // once.
        activities.remove(activity);
    }

    /**
     * 关闭全部已记录的 Activity。
     */
    public void finishAllActivity() {
        // Walks a copy so that removeActivity calls during the loop cannot disturb the iteration;
        // activities that are already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
