/*
 * Connects PersonCenterFragment's views through ButterKnife. After the base fragment bindings,
 * four header views go into fields of the fragment. Nine clickable rows then get debounced
 * listeners that all call target.onClick with the clicked view. Each row view is kept in a field
 * of this binding only so unbind can detach its listener. unbind clears the header fields and the
 * listeners, and must run once, after the constructor.
 */
package rzx.kaixuetang.ui.pc;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

/**
 * Binds the profile header of the Me tab and sends every row's click to target.onClick, which
 * dispatches on the view id.
 */
public class PersonCenterFragment_ViewBinding<T extends PersonCenterFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * None of these is handed to the fragment; they exist so unbind can reach each row again.
   */
  private View myDownloadView;
  private View myFavView;
  private View myNoteView;
  private View myAskAnswerView;
  private View myOrderLayoutView;
  private View myIntegralLayoutView;
  private View buttonMessageView;
  private View mySettingLayoutView;
  private View personInfoLayoutView;

  @UiThread
  public PersonCenterFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each row: it holds the found view just long enough to store it and attach the
    // listener.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class, so a
    // layout change fails when binding instead of at first use.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLevelName = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'mLevelName'", TextView.class);
    target.mIntegrate = Utils.findRequiredViewAsType(source, R.id.integrate, "field 'mIntegrate'", TextView.class);
    // Rows are found as plain Views because only their clicks matter; the description names the
    // method for the error text.
    view = Utils.findRequiredView(source, R.id.myDownload, "method 'onClick'");
    myDownloadView = view;
    // The listener captures the final target, so the fragment stays reachable from this view until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myFav, "method 'onClick'");
    myFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myNote, "method 'onClick'");
    myNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myAskAnswer, "method 'onClick'");
    myAskAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myOrder_layout, "method 'onClick'");
    myOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myIntegral_layout, "method 'onClick'");
    myIntegralLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_message, "method 'onClick'");
    buttonMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySetting_layout, "method 'onClick'");
    mySettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personInfo_layout, "method 'onClick'");
    personInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind, so the header fields below are cleared on the same fragment.
    T target = this.target;
    super.unbind();

    target.mIcon = null;
    target.mName = null;
    target.mLevelName = null;
    target.mIntegrate = null;

    // Each listener is removed before its reference is dropped; swapping the two lines would throw
    // a NullPointerException.
    myDownloadView.setOnClickListener(null);
    myDownloadView = null;
    myFavView.setOnClickListener(null);
    myFavView = null;
    myNoteView.setOnClickListener(null);
    myNoteView = null;
    myAskAnswerView.setOnClickListener(null);
    myAskAnswerView = null;
    myOrderLayoutView.setOnClickListener(null);
    myOrderLayoutView = null;
    myIntegralLayoutView.setOnClickListener(null);
    myIntegralLayoutView = null;
    buttonMessageView.setOnClickListener(null);
    buttonMessageView = null;
    mySettingLayoutView.setOnClickListener(null);
    mySettingLayoutView = null;
    personInfoLayoutView.setOnClickListener(null);
    personInfoLayoutView = null;
  }
}
