/*
 * Binds SearchLiveFragment's four annotated fields to views in the inflated layout and clears them
 * again on unbind.
 */
package rzx.kaixuetang.ui.live.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class SearchLiveFragment_ViewBinding<T extends SearchLiveFragment> extends ABaseFragment_ViewBinding<T> {


    @UiThread
    public SearchLiveFragment_ViewBinding(T target, View source) {
        // The base class binds the inherited fields first, before this class adds its own.
        super(target, source);

        // Each lookup fails at once if the id is missing from the layout or the view has a
        // different type.
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search_title, "field 'searchEditText'", EditText.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelBtn'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        target.noLiveCourseLayout = Utils.findRequiredViewAsType(source, R.id.tv_nolivecourse_layout, "field 'noLiveCourseLayout'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchLiveFragment target = (SearchLiveFragment) this.target;

        // The fields are nulled only after the base unbind, so the fragment no longer holds its
        // old views.
        super.unbind();
        target.searchEditText = null;
        target.cancelBtn = null;
        target.recyclerView = null;
        target.noLiveCourseLayout = null;
    }
}
