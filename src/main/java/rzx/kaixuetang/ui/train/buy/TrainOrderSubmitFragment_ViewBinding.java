/*
 * Connects a TrainOrderSubmitFragment to its inflated layout: the constructor looks up seven views
 * by id and writes them into the fragment's fields, then routes taps on the buy view to the
 * fragment's onClick. unbind reverses this by clearing those fields and the listener, so it must
 * run after the constructor, and only once.
 */
package rzx.kaixuetang.ui.train.buy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class TrainOrderSubmitFragment_ViewBinding<T extends TrainOrderSubmitFragment> extends ABaseFragment_ViewBinding<T> {
    private View buyView;

    @UiThread
    public TrainOrderSubmitFragment_ViewBinding(final T target, View source) {
        super(target, source);
        // Each required lookup throws if the id is missing from source or the view is not of the
        // given class, quoting the field name in the message.
        target.accountName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'accountName'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mobile'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tip'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_train_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
        target.actualPay = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'actualPay'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
        buyView = view;
        // The debouncing listener ignores taps until a message it posts to the view enables it
        // again, which filters rapid repeated taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before super.unbind so the fields below are cleared through this
        // reference whatever the base unbind does.
        T target = this.target;

        super.unbind();
        target.accountName = null;
        target.mobile = null;
        target.tip = null;
        target.recyclerView = null;
        target.tvCourseCount = null;
        target.actualPay = null;
        target.rootView = null;

        // Detaching the listener drops its reference to the fragment; buyView is null afterwards,
        // so unbind is a one-time call.
        buyView.setOnClickListener(null);
        buyView = null;
    }
}
