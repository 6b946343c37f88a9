/*
 * Connects a work-detail fragment to its layout: the constructor resolves required views by id and
 * stores them, cast to their widget types, in the target's fields. btn_last, btn_next, btn_submit
 * and ll_mark each receive a debouncing listener that hands every click to target.onClick. Those
 * views are also kept in private fields so that unbind, after nulling the target's fields, can
 * take the listeners off again. unbind has to follow a completed constructor, since it calls
 * setOnClickListener on each kept view.
 */
package rzx.kaixuetang.ui.course.detail.work;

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

public class WorkDetailFragment_ViewBinding<T extends WorkDetailFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Keeps the btn_last view for unbind; the next three fields likewise keep btn_next, btn_submit
   * and ll_mark.
   */
  private View view2131296495;

  private View view2131296500;

  private View view2131296668;

  private View view2131296562;

  @UiThread
  public WorkDetailFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw, so the layout
    // and these fields must agree.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Looked up untyped because the same view becomes btnLast after the cast and also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_last, "field 'btnLast' and method 'onClick'");
    target.btnLast = Utils.castView(view, R.id.btn_last, "field 'btnLast'", TextView.class);
    view2131296495 = view;
    // The debouncing listener skips clicks that arrive before the main thread has handled an
    // earlier one, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get fields but no listener; the click for ll_mark is attached separately
    // further down.
    target.ivIsMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivIsMark'", ImageView.class);
    target.btnMark = Utils.findRequiredViewAsType(source, R.id.btn_mark, "field 'btnMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", ImageView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llAllWork = Utils.findRequiredViewAsType(source, R.id.ll_all_work, "field 'llAllWork'", LinearLayout.class);
    target.rgAllWork = Utils.findRequiredViewAsType(source, R.id.rg_all_work, "field 'rgAllWork'", ReMeasureGridView.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'currentNum'", TextView.class);
    target.leftTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'leftTime'", TextView.class);
    target.pbPercent = Utils.findRequiredViewAsType(source, R.id.course_percent_bar, "field 'pbPercent'", ProgressBar.class);
    // Only the click of ll_mark is bound; no target field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_mark, "method 'onClick'");
    view2131296562 = view;
    // Every listener here forwards to one target.onClick, which must branch on the view it is
    // given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the superclass unbind, so the field clearing below does not rely on
    // this.target afterwards.
    T target = (T) this.target;
    super.unbind();

    // Clearing the fields releases the fragment's references to the views of the layout it was
    // bound to.
    target.recyclerView = null;
    target.btnLast = null;
    target.ivIsMark = null;
    target.btnMark = null;
    target.btnNext = null;
    target.btnSubmit = null;
    target.rlContent = null;
    target.llAllWork = null;
    target.rgAllWork = null;
    target.currentNum = null;
    target.leftTime = null;
    target.pbPercent = null;

    // Each listener captures target, so it is detached before the kept view is dropped, leaving
    // the view no path back to the fragment.
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
  }
}
