/*
 * Injects the eight section row layouts of a course row into a MainItemView, and removes them
 * again. The constructor resolves each layout by id inside the row's root view and casts it to
 * LinearLayout, failing at once if one is missing or is of another type. unbind nulls all eight
 * fields and then the target reference, so the views are not held after the row is released.
 */
package rzx.kaixuetang.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;

public class MainItemView_ViewBinding<T extends MainItemView> implements Unbinder {
  protected T target;

  @UiThread
  public MainItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.layout1 = Utils.findRequiredViewAsType(source, R.id.course_layout1, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.course_layout2, "field 'layout2'", LinearLayout.class);
    target.subjectlayout1 = Utils.findRequiredViewAsType(source, R.id.subject_course_layout1, "field 'subjectlayout1'", LinearLayout.class);
    target.subjectlayout2 = Utils.findRequiredViewAsType(source, R.id.subject_course_layout2, "field 'subjectlayout2'", LinearLayout.class);
    target.trainlayout1 = Utils.findRequiredViewAsType(source, R.id.train_course_layout1, "field 'trainlayout1'", LinearLayout.class);
    target.trainlayout2 = Utils.findRequiredViewAsType(source, R.id.train_course_layout2, "field 'trainlayout2'", LinearLayout.class);
    target.ustudylayout1 = Utils.findRequiredViewAsType(source, R.id.ustudy_course_layout1, "field 'ustudylayout1'", LinearLayout.class);
    target.ustudylayout2 = Utils.findRequiredViewAsType(source, R.id.ustudy_course_layout2, "field 'ustudylayout2'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null last, a second unbind call lands here and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout1 = null;
    target.layout2 = null;
    target.subjectlayout1 = null;
    target.subjectlayout2 = null;
    target.trainlayout1 = null;
    target.trainlayout2 = null;
    target.ustudylayout1 = null;
    target.ustudylayout2 = null;

    this.target = null;
  }
}
