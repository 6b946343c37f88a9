/*
 * Binds a DownloadingFragment's list and its no-video tip text from the inflated layout after the
 * base fragment bindings, and clears both on unbind.
 */
package rzx.kaixuetang.ui.pc.myDownload;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class DownloadingFragment_ViewBinding<T extends DownloadingFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public DownloadingFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws IllegalStateException if its id is absent or the view has another type,
    // so the layout must hold both.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tv_no_video_tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.tip = null;
  }
}
