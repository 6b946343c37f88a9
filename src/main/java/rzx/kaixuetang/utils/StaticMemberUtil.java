/*
 * Holds two process-wide lists, one of course catalog children and one of download tasks. Each
 * list is created on first access and then shared by every caller.
 */
package rzx.kaixuetang.utils;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.List;
import java.util.Vector;

import rzx.kaixuetang.ui.course.detail.CourseCatalogsBean;

public class StaticMemberUtil {
    /**
     * Double-checked locking: volatile makes a list created inside the lock visible to threads
     * that skip the lock. Vector synchronizes each call.
     */
    private static volatile Vector<CourseCatalogsBean.ChildrenBean> list = null;

    public static List<CourseCatalogsBean.ChildrenBean> getList() {
        if (list == null) {
            synchronized (StaticMemberUtil.class) {
                if (null == list) {
                    list = new Vector<>();
                }
            }
        }
        return list;
    }

    private static volatile Vector<BaseDownloadTask> taskList = null;

    public static List<BaseDownloadTask> getTaskList() {
        if (taskList == null) {
            synchronized (StaticMemberUtil.class) {
                if (null == taskList) {
                    taskList = new Vector<>();
                }
            }
        }
        return taskList;
    }
}
