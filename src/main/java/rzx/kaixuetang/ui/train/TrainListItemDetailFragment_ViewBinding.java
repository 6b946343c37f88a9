/*
 * Binds the train detail screen with ButterKnife. The constructor first lets the tab-layout base
 * bind its views. It then finds the cover image, the title and the three bottom-bar texts on
 * target, and gives every clickable view one debouncing listener that forwards to target.onClick.
 * The clickable views are kept in this object so that unbind can detach their listeners after
 * clearing the target's fields. unbind must run only once, because those references are null
 * afterwards.
 */
package rzx.kaixuetang.ui.train;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment_ViewBinding;

/**
 * Binds the train detail's cover, title and bottom bar, and sends the back, like, free-trial and
 * sign-up clicks to target.onClick, which tells them apart by view id.
 */
public class TrainListItemDetailFragment_ViewBinding<T extends TrainListItemDetailFragment> extends ATabsTabLayoutFragment_ViewBinding<T> {
  private View courseLikeView;
  private View courseFreeTryStudyView;
  private View courseBuyView;
  /**
   * Only unbind uses these views, to remove their listeners. The back arrow has no field on
   * target, so backView is its only reference here.
   */
  private View backView;

  @UiThread
  public TrainListItemDetailFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A missing id or a view of another class makes ButterKnife throw, and the quoted text names
    // the field in that error, so the layout must contain all of these ids.
    target.mTrainIcon = Utils.findRequiredViewAsType(source, R.id.train_icon, "field 'mTrainIcon'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_like, "field 'mCourseLike' and method 'onClick'");
    target.mCourseLike = Utils.castView(view, R.id.course_like, "field 'mCourseLike'", TextView.class);
    courseLikeView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted re-enable runs,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_free_try_study, "field 'mCourseFreeTryStudy' and method 'onClick'");
    target.mCourseFreeTryStudy = Utils.castView(view, R.id.course_free_try_study, "field 'mCourseFreeTryStudy'", TextView.class);
    courseFreeTryStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_buy, "field 'mCourseBuy' and method 'onClick'");
    target.mCourseBuy = Utils.castView(view, R.id.course_buy, "field 'mCourseBuy'", TextView.class);
    courseBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local before super.unbind so the target's fields can still be cleared, whatever
    // the base does with this.target.
    T target = this.target;
    super.unbind();

    target.mTrainIcon = null;
    target.title = null;
    target.mCourseLike = null;
    target.mCourseFreeTryStudy = null;
    target.mCourseBuy = null;

    courseLikeView.setOnClickListener(null);
    courseLikeView = null;
    courseFreeTryStudyView.setOnClickListener(null);
    courseFreeTryStudyView = null;
    courseBuyView.setOnClickListener(null);
    courseBuyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
