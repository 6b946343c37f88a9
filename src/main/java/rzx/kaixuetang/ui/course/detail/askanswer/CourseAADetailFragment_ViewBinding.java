/*
 * Binds the views of a CourseAADetailFragment by id: icon, name, time, content, the picture grid,
 * the reply count, the reply list, a divider and a tip, each of which must exist. The
 * toAnswerQuestion view gets a click listener that calls the fragment's onClick. The binding keeps
 * that view so unbind can remove the listener, and unbind clears every field only after the base
 * unbind.
 */
package rzx.kaixuetang.ui.course.detail.askanswer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.ninegrid.NineGridView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;
import rzx.kaixuetang.ui.widge.ReMeasureListView;

public class CourseAADetailFragment_ViewBinding<T extends CourseAADetailFragment> extends ABaseFragment_ViewBinding<T> {
  private View toAnswerQuestionView;

  @UiThread
  public CourseAADetailFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.ninegridview, "field 'nineGridView'", NineGridView.class);
    target.replyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'replyCount'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ReMeasureListView.class);
    // The divider needs no particular type, so it is found as a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.noAnswerTip = Utils.findRequiredViewAsType(source, R.id.noAnswerTip, "field 'noAnswerTip'", TextView.class);
    // This view only gets a click handler; no field holds it.
    view = Utils.findRequiredView(source, R.id.toAnswerQuestion, "method 'onClick'");
    // Kept only so unbind can detach the click listener.
    toAnswerQuestionView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap calls onClick once.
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

    target.icon = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.nineGridView = null;
    target.replyCount = null;
    target.listView = null;
    target.divider = null;
    target.noAnswerTip = null;

    // Removing the listener drops its reference to the fragment.
    toAnswerQuestionView.setOnClickListener(null);
    toAnswerQuestionView = null;
  }
}
