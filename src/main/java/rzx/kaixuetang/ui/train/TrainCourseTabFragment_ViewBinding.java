/*
 * Binds the course tab's list and empty-text fields to their views by id after the base binding
 * has run. On unbind it clears them again, so the fragment no longer holds the views.
 */
package rzx.kaixuetang.ui.train;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class TrainCourseTabFragment_ViewBinding<T extends TrainCourseTabFragment> extends ABaseFragment_ViewBinding<T> {
    @UiThread
    public TrainCourseTabFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Butterknife's findRequiredViewAsType throws, naming the quoted field, if the id is
        // missing or the view is of a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.recyclerView = null;
        target.emptyText = null;


    }
}
