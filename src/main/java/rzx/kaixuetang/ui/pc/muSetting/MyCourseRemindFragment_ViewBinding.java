/*
 * Binds the reminder ListView of MyCourseRemindFragment when constructed, and clears that field on
 * unbind.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class MyCourseRemindFragment_ViewBinding<T extends MyCourseRemindFragment> extends ABaseFragment_ViewBinding<T> {

    @UiThread
    public MyCourseRemindFragment_ViewBinding(T target, View source) {
        super(target, source);
        target.courseRemindListView = Utils.findRequiredViewAsType(source, R.id.courseRemind_listView, "field 'courseRemindListView'", ListView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind, so the field below can be cleared
        // whatever the superclass does to this.target.
        T target = this.target;

        super.unbind();

        target.courseRemindListView = null;
    }
}
