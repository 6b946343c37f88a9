/*
 * Binds MyDownloadFragment's tvMemoryCount view on top of the parent binding and releases it
 * again. The constructor first lets the base class bind, then looks up the required TextView by
 * id. unbind lets the base class release first and then clears the field.
 */
package rzx.kaixuetang.ui.pc.myDownload;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment_ViewBinding;

public class MyDownloadFragment_ViewBinding<T extends MyDownloadFragment> extends ATabsTabLayoutFragment_ViewBinding<T> {
  @UiThread
  public MyDownloadFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.tvMemoryCount = Utils.findRequiredViewAsType(source, R.id.tv_memory_count, "field 'tvMemoryCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvMemoryCount = null;
  }
}
