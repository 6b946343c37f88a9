/*
 * Assigns SearchSubjectFragment's four view fields from views found by id in the inflated layout,
 * after the base binding class handles its own. findRequiredViewAsType throws an exception naming
 * the field when a view is missing or of the wrong type. unbind runs the base unbind and then
 * nulls the four fields.
 */
package rzx.kaixuetang.ui.subject.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class SearchSubjectFragment_ViewBinding<T extends SearchSubjectFragment> extends ABaseFragment_ViewBinding<T> {

    @UiThread
    public SearchSubjectFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search_title, "field 'searchEditText'", EditText.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelBtn'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        target.noSubjectLayout = Utils.findRequiredViewAsType(source, R.id.tv_nosubject_layout, "field 'noSubjectLayout'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() so the fields can still be nulled
        // whatever the base call does with it.
        T target = this.target;

        super.unbind();
        target.searchEditText = null;
        target.cancelBtn = null;
        target.recyclerView = null;
        target.noSubjectLayout = null;
    }
}
