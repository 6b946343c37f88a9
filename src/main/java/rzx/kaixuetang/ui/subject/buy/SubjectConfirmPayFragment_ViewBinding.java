/*
 * Binds the fragment's five TextViews from its layout and sends clicks on the pay button to the
 * fragment's onClick; unbind clears those references and removes the listener.
 */
package rzx.kaixuetang.ui.subject.buy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class SubjectConfirmPayFragment_ViewBinding<T extends SubjectConfirmPayFragment> extends ABaseFragment_ViewBinding<T> {
    /**
     * Keeps the pay button so unbind can remove its click listener.
     */
    private View view2131821138;

    @UiThread
    public SubjectConfirmPayFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws, using the given description, if the id is missing or the
        // view has a different type, so a layout mismatch fails at bind time.
        target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
        target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
        target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'toPay' and method 'onClick'");
        target.toPay = Utils.castView(view, R.id.tv_to_pay, "field 'toPay'", TextView.class);
        view2131821138 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, which cuts down duplicate payment
        // requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.actualPay = Utils.findRequiredViewAsType(source, R.id.tv_actualpay, "field 'actualPay'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is taken before super.unbind() so its view fields can still be cleared
        // afterward.
        T target = this.target;
        super.unbind();

        target.orderName = null;
        target.orderType = null;
        target.orderPrice = null;
        target.toPay = null;
        target.actualPay = null;
        view2131821138.setOnClickListener(null);
        view2131821138 = null;
    }
}
