/*
 * Butter Knife binding for DownloadedFragment. The constructor looks up the list, the empty-tip
 * text and the progress bar by id in the inflated view and stores them in the fragment's fields,
 * failing if any view is missing or has the wrong type. unbind runs the base class unbind and then
 * sets those three fields back to null.
 */
package rzx.kaixuetang.ui.pc.myDownload;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class DownloadedFragment_ViewBinding<T extends DownloadedFragment> extends ABaseFragment_ViewBinding<T> {
    @UiThread
    public DownloadedFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'listView'", ListView.class);
        target.noVideoTip = Utils.findRequiredViewAsType(source, R.id.tv_no_video_tip, "field 'noVideoTip'", TextView.class);
        target.pbVideo = Utils.findRequiredViewAsType(source, R.id.pb_video, "field 'pbVideo'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.listView = null;
        target.noVideoTip = null;
        target.pbVideo = null;
    }
}
