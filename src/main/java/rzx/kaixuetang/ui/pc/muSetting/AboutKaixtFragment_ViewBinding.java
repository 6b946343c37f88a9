/*
 * Binds AboutKaixtFragment's two version TextViews to views in the inflated layout, and clears
 * them again on unbind.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class AboutKaixtFragment_ViewBinding<T extends AboutKaixtFragment> extends ABaseFragment_ViewBinding<T> {

    @UiThread
    public AboutKaixtFragment_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view is not a TextView.
        target.versionCode_tv = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode_tv'", TextView.class);
        target.versionName_tv = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Nulling the fields drops the fragment's references to the old view tree.
        target.versionCode_tv = null;
        target.versionName_tv = null;
    }
}
