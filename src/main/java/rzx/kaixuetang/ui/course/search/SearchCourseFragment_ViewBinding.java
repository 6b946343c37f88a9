/*
 * Connects SearchCourseFragment's four annotated view fields to the views of its layout and clears
 * them again at teardown. The constructor runs the base binding first, then looks up each view by
 * id and type. unbind lets the base class release its part, then nulls these fields so the
 * fragment keeps no views afterwards.
 */
package rzx.kaixuetang.ui.course.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class SearchCourseFragment_ViewBinding<T extends SearchCourseFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public SearchCourseFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // a different type.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search_title, "field 'searchEditText'", EditText.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelBtn'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.noCourseLayout = Utils.findRequiredViewAsType(source, R.id.tv_nocourse_layout, "field 'noCourseLayout'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, so these fields can still be cleared whatever the
    // parent does with its own reference.
    T target = this.target;

    super.unbind();

    target.searchEditText = null;
    target.cancelBtn = null;
    target.recyclerView = null;
    target.noCourseLayout = null;
  }
}
