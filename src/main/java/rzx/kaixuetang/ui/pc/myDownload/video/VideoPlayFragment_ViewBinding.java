/*
 * Binds the video view, back button and title of a VideoPlayFragment layout, and forwards
 * back-button clicks to target.onClick. The back view is kept in backView so unbind can remove its
 * listener after the target's fields are nulled.
 */
package rzx.kaixuetang.ui.pc.myDownload.video;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;
import rzx.kaixuetang.ui.widge.CustomVideoView;

public class VideoPlayFragment_ViewBinding<T extends VideoPlayFragment> extends ABaseFragment_ViewBinding<T> {
  private View backView;

  @UiThread
  public VideoPlayFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", CustomVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a repeat click that comes before it re-enables itself on the
    // next main-thread pass, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.videoView = null;
    target.ivBack = null;
    target.tvTitle = null;

    // The anonymous listener captures target, so removing it cuts the view's path back to the
    // fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
