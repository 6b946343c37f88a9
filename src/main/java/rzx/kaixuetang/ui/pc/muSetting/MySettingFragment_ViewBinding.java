/*
 * Attaches debounced click listeners to the five setting rows of MySettingFragment, each calling
 * target.onClick with the clicked row. It keeps the row views so unbind can detach them. The base
 * fragment bindings run first, both in the constructor and in unbind.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

/**
 * No fields are bound; the five setting rows send their clicks to target.onClick.
 */
public class MySettingFragment_ViewBinding<T extends MySettingFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Held only for unbind; the fragment gets no reference to these rows.
   */
  private View myPersonInfoLayoutView;
  private View messageRemindLayoutView;
  private View cleanCacheLayoutView;
  private View aboutUStudyLayoutView;
  private View quitUStudyLayoutView;

  @UiThread
  public MySettingFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws while binding if a row id is absent from the layout, naming onClick in the message.
    view = Utils.findRequiredView(source, R.id.myPersonInfo_layout, "method 'onClick'");
    myPersonInfoLayoutView = view;
    // All five rows share one onClick, so the fragment must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageRemind_layout, "method 'onClick'");
    messageRemindLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cleanCache_layout, "method 'onClick'");
    cleanCacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUStudy_layout, "method 'onClick'");
    aboutUStudyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quitUStudy_layout, "method 'onClick'");
    quitUStudyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No local copy of target is taken, because no field of the fragment needs clearing.
    super.unbind();

    // Removing the listeners ends the anonymous classes' hold on the fragment. Each field is set
    // to null right after, so a second unbind would throw here.
    myPersonInfoLayoutView.setOnClickListener(null);
    myPersonInfoLayoutView = null;
    messageRemindLayoutView.setOnClickListener(null);
    messageRemindLayoutView = null;
    cleanCacheLayoutView.setOnClickListener(null);
    cleanCacheLayoutView = null;
    aboutUStudyLayoutView.setOnClickListener(null);
    aboutUStudyLayoutView = null;
    quitUStudyLayoutView.setOnClickListener(null);
    quitUStudyLayoutView = null;
  }
}
