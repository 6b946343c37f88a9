/*
 * Connects AnswerQuestionFragment's annotated fields to views in the inflated layout and routes
 * clicks on upload_photo to its onClick through a debouncing listener. Each lookup uses a
 * required-view helper, which throws if the view is missing.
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

public class AnswerQuestionFragment_ViewBinding<T extends AnswerQuestionFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener.
   */
  private View uploadPhotoView;

  @UiThread
  public AnswerQuestionFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.ninegridview, "field 'nineGridView'", NineGridView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'content'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto' and method 'onClick'");
    target.uploadPhoto = Utils.castView(view, R.id.upload_photo, "field 'uploadPhoto'", TextView.class);
    uploadPhotoView = view;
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
    super.unbind();

    target.nineGridView = null;
    target.content = null;
    target.uploadPhoto = null;

    // Clearing the listener and the fields lets the fragment stop referencing its views after
    // teardown; super.unbind runs first.
    uploadPhotoView.setOnClickListener(null);
    uploadPhotoView = null;
  }
}
