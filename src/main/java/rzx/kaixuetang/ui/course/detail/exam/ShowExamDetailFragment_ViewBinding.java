/*
 * Binds a ShowExamDetailFragment to its inflated layout. The constructor finds each view by
 * resource id in source, casts it to the declared widget type and stores it in the matching field
 * on target. Four views also get a debounced click listener that forwards to target.onClick.
 * unbind undoes this, clearing the view fields and detaching every listener so the views stop
 * pointing back at the fragment. It must follow the constructor exactly once.
 */
package rzx.kaixuetang.ui.course.detail.exam;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;

public class ShowExamDetailFragment_ViewBinding<T extends ShowExamDetailFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * These four fields keep the views that received click listeners, only so that unbind can detach
   * those listeners later.
   */
  private View view2131296689;
  private View view2131296691;
  private View view2131296688;
  private View view2131296702;

  @UiThread
  public ShowExamDetailFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is missing from source, with the description string in the
    // error. castView then checks the widget type, so switching the layout to another widget class
    // fails here at bind time.
    view = Utils.findRequiredView(source, R.id.btn_last, "field 'btnLast' and method 'onClick'");
    target.btnLast = Utils.castView(view, R.id.btn_last, "field 'btnLast'", TextView.class);
    view2131296689 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on btn_last calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIsMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivIsMark'", ImageView.class);
    target.btnMark = Utils.findRequiredViewAsType(source, R.id.btn_mark, "field 'btnMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    // btn_submit is bound as an ImageView, unlike the TextView buttons above, and the layout must
    // match or castView throws.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", ImageView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llAllExam = Utils.findRequiredViewAsType(source, R.id.ll_all_exam, "field 'llAllExam'", LinearLayout.class);
    target.rgAllExam = Utils.findRequiredViewAsType(source, R.id.rg_all_exam, "field 'rgAllExam'", ReMeasureGridView.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'currentNum'", TextView.class);
    target.leftTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'leftTime'", TextView.class);
    target.pbPercent = Utils.findRequiredViewAsType(source, R.id.course_percent_bar, "field 'pbPercent'", ProgressBar.class);
    // ll_mark has no field on target, so this binding holds the only reference used to detach its
    // listener. All four listeners call the same onClick, which can tell them apart only by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.ll_mark, "method 'onClick'");
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() so the fields below can still be cleared
    // through it, whatever the superclass does with this.target.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.btnLast = null;
    target.ivIsMark = null;
    target.btnMark = null;
    target.btnNext = null;
    target.btnSubmit = null;
    target.rlContent = null;
    target.llAllExam = null;
    target.rgAllExam = null;
    target.currentNum = null;
    target.leftTime = null;
    target.pbPercent = null;

    // A second unbind would dereference these already-nulled references and throw a
    // NullPointerException.
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
  }
}
