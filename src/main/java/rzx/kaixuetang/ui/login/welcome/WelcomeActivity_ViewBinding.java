/*
 * Wires WelcomeActivity's views by id through ButterKnife. The superclass binding runs first, then
 * each required view is found and cast into a field of the activity. The two buttons also get
 * debounced listeners, and their views are kept in fields so unbind can detach them. unbind runs
 * once, after the constructor, and leaves every bound field of the activity null.
 */
package rzx.kaixuetang.ui.login.welcome;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity_ViewBinding;

/**
 * Binds the intro pager, its page dots and the start and skip buttons; both buttons call onClick.
 */
public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener; the activity's welcomeStart field is cleared
   * separately.
   */
  private View welcomeStartView;

  private View btnSkipView;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Found first as a plain View so one reference serves both the cast and the listener. A
    // missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.welcome_start, "field 'welcomeStart' and method 'onClick'");
    target.welcomeStart = Utils.castView(view, R.id.welcome_start, "field 'welcomeStart'", Button.class);
    welcomeStartView = view;
    // DebouncingOnClickListener suppresses a second click that lands before the main thread has
    // re-enabled clicks, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.circle1 = Utils.findRequiredViewAsType(source, R.id.circle_1, "field 'circle1'", ImageView.class);
    target.circle2 = Utils.findRequiredViewAsType(source, R.id.circle_2, "field 'circle2'", ImageView.class);
    target.circle3 = Utils.findRequiredViewAsType(source, R.id.circle_3, "field 'circle3'", ImageView.class);
    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.ll_indicator_layout, "field 'indicatorLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onClick'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind runs, so the clearing below works on the same activity whatever
    // the superclass does to its own field.
    T target = this.target;
    super.unbind();

    target.welcomeStart = null;
    target.circle1 = null;
    target.circle2 = null;
    target.circle3 = null;
    target.indicatorLayout = null;
    target.viewPager = null;
    target.btnSkip = null;

    // Removing the listeners drops the anonymous classes' hold on the captured activity.
    welcomeStartView.setOnClickListener(null);
    welcomeStartView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
  }
}
