/*
 * Binds the recycleview view to LiveStudyingFragment.recyclerView after the base binding has bound
 * its own views, and clears that field again in unbind.
 */
package rzx.kaixuetang.ui.study.LiveStudy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment_ViewBinding;

public class LiveStudyingFragment_ViewBinding<T extends LiveStudyingFragment>

        extends ARecycleViewSwipeRefreshFragment_ViewBinding<T> {
    @UiThread
    public LiveStudyingFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the
        // view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.recyclerView = null;
    }
}
