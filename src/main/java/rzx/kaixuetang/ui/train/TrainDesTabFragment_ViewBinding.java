/*
 * Connects each view field of the description tab to its view by id after the base binding has
 * run. It fails with the field name if a required view is absent or of another type. On unbind it
 * nulls every one of those fields after the base unbind, so the fragment holds no views.
 */
package rzx.kaixuetang.ui.train;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class TrainDesTabFragment_ViewBinding<T extends TrainDesTabFragment> extends ABaseFragment_ViewBinding<T> {
    @UiThread
    public TrainDesTabFragment_ViewBinding(T target, View source) {
        super(target, source);

        // All eleven lookups search the same source view, and the first missing or mistyped id
        // stops the binding with an exception naming that field.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSignUpTime = Utils.findRequiredViewAsType(source, R.id.tv_signup_time, "field 'tvSignUpTime'", TextView.class);
        target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
        target.tvBelongTo = Utils.findRequiredViewAsType(source, R.id.tv_belongto, "field 'tvBelongTo'", TextView.class);
        target.tNeededHour = Utils.findRequiredViewAsType(source, R.id.tv_needed_hour, "field 'tNeededHour'", TextView.class);
        target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);


        target.description = Utils.findRequiredViewAsType(source, R.id.train_description, "field 'description'", TextView.class);
        target.purpose = Utils.findRequiredViewAsType(source, R.id.train_purpose, "field 'purpose'", TextView.class);
        target.meaning = Utils.findRequiredViewAsType(source, R.id.train_meaning, "field 'meaning'", TextView.class);

        // The WebView is bound like the text views, so the layout must contain a WebView with the
        // id webview.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);

    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind(), so the fields below are cleared
        // through that copy whatever the base unbind does to this.target.
        T target = this.target;

        super.unbind();
        // Each field bound in the constructor is nulled here, so when a view is added to or
        // removed from one list, the other list must change with it.
        target.tvName = null;
        target.tvSignUpTime = null;
        target.tvCourseTime = null;
        target.tvBelongTo = null;
        target.tNeededHour = null;
        target.tvNowPrice = null;
        target.tvOldPrice = null;

        target.description = null;
        target.purpose = null;
        target.meaning = null;

        target.webView = null;


    }
}
