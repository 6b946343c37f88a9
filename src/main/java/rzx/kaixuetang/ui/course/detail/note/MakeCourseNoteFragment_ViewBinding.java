/*
 * Binds MakeCourseNoteFragment's catalog label and note editor to views under the source view, and
 * sends clicks on the choose-catalog button to the fragment's onClick. unbind clears both fields
 * and the listener after the parent binding unbinds.
 */
package rzx.kaixuetang.ui.course.detail.note;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class MakeCourseNoteFragment_ViewBinding<T extends MakeCourseNoteFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Kept so unbind can detach the listener from the choose-catalog button.
   */
  private View chooseCatalogView;

  @UiThread
  public MakeCourseNoteFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.catalogName = Utils.findRequiredViewAsType(source, R.id.tv_catalog_name, "field 'catalogName'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.et_note_content, "field 'contentText'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.ib_choose_catalog, "method 'onClick'");
    chooseCatalogView = view;
    // Debounced, so a rapid double tap starts RequestAllCatalogTask only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so its fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.catalogName = null;
    target.contentText = null;

    chooseCatalogView.setOnClickListener(null);
    chooseCatalogView = null;
  }
}
