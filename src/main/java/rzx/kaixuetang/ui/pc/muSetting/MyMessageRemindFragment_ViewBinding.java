/*
 * Connects MyMessageRemindFragment to its layout. It finds the course-reminder row and the
 * night-setting button, stores them in the fragment's fields and forwards clicks on either one to
 * the fragment's onClick. The same views are kept in view2131821020 and view2131821023 so that
 * unbind can detach their listeners. unbind nulls the fragment fields first, then clears the
 * listeners and the view references.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class MyMessageRemindFragment_ViewBinding<T extends MyMessageRemindFragment> extends ABaseFragment_ViewBinding<T> {
    /**
     * Holds the course-reminder row so that unbind can remove its click listener.
     */
    private View view2131821020;
    /**
     * Holds the night-setting button for the same reason.
     */
    private View view2131821023;

    @UiThread
    public MyMessageRemindFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws if the id is absent, and castView then checks that the view is a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.courseRemind_layout, "field 'courseRemindLayout' and method 'onClick'");
        target.courseRemindLayout = Utils.castView(view, R.id.courseRemind_layout, "field 'courseRemindLayout'", RelativeLayout.class);
        view2131821020 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, which
        // passes the clicked view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nightSetting_button, "field 'nightSettingButton' and method 'onClick'");
        target.nightSettingButton = Utils.castView(view, R.id.nightSetting_button, "field 'nightSettingButton'", ImageView.class);
        view2131821023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied before super.unbind so the fields can still be cleared through it
        // afterwards.
        T target = this.target;

        super.unbind();

        target.courseRemindLayout = null;
        target.nightSettingButton = null;

        // Removing the listeners releases the anonymous listeners, which hold the final target.
        view2131821020.setOnClickListener(null);
        view2131821020 = null;
        view2131821023.setOnClickListener(null);
        view2131821023 = null;
    }
}
