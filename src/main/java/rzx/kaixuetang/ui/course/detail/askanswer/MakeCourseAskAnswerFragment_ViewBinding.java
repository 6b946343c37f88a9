/*
 * Wires MakeCourseAskAnswerFragment to its layout: it finds the text field, image grid and upload
 * button in the inflated view, and routes clicks on the upload button to the fragment's onClick.
 * unbind clears those fields and removes the click listener, so neither keeps the views alive once
 * the view is destroyed.
 */
package rzx.kaixuetang.ui.course.detail.askanswer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class MakeCourseAskAnswerFragment_ViewBinding<T extends MakeCourseAskAnswerFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Keeps the upload button so unbind can detach its listener after the target's field has been
   * set to null.
   */
  private View view2131820853;

  @UiThread
  public MakeCourseAskAnswerFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'content'", EditText.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.ninegridview, "field 'nineGridView'", NineGridView.class);
    // findRequiredView throws with this description if the layout lacks upload_photo.
    view = Utils.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto' and method 'onClick'");
    target.uploadPhoto = Utils.castView(view, R.id.upload_photo, "field 'uploadPhoto'", TextView.class);
    view2131820853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is read before super.unbind, which may clear this.target.
    super.unbind();

    target.content = null;
    target.nineGridView = null;
    target.uploadPhoto = null;

    view2131820853.setOnClickListener(null);
    view2131820853 = null;
  }
}
