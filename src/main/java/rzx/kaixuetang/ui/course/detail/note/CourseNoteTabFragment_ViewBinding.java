/*
 * Binds a CourseNoteTabFragment's content layout and progress bar to views found under the source
 * view, and sends clicks on the make-note layout to the fragment's onClick. unbind clears those
 * fields and detaches the listener after the parent binding has unbound.
 */
package rzx.kaixuetang.ui.course.detail.note;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment_ViewBinding;

public class CourseNoteTabFragment_ViewBinding<T extends CourseNoteTabFragment> extends ARecycleViewSwipeRefreshFragment_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener that the constructor set.
   */
  private View layoutMakeNoteView;

  @UiThread
  public CourseNoteTabFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_course_note, "field 'progressBar'", ProgressBar.class);
    View view = Utils.findRequiredView(source, R.id.layout_makenote, "method 'onClick'");
    layoutMakeNoteView = view;
    // A DebouncingOnClickListener drops clicks that arrive before its pending reset, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so the fields below can still be cleared after the
    // parent binding lets go of its reference.
    T target = this.target;
    super.unbind();

    target.layoutContent = null;
    target.progressBar = null;

    layoutMakeNoteView.setOnClickListener(null);
    layoutMakeNoteView = null;
  }
}
