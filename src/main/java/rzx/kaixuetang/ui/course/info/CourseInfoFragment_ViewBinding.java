/*
 * Finds the like, buy and back views in source after the base tab-layout binding, and stores the
 * first two on the fragment. Each of the three gets a DebouncingOnClickListener, which drops
 * clicks that follow too closely on one it has just handled, so a fast double tap reaches onClick
 * once.
 */
package rzx.kaixuetang.ui.course.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment_ViewBinding;

/**
 * Binds the like and buy buttons after the base class has bound the tabs; they and the back view
 * all call onClick.
 */
public class CourseInfoFragment_ViewBinding<T extends CourseInfoFragment> extends ATabsTabLayoutFragment_ViewBinding<T> {
    /**
     * Kept so unbind can remove each listener; iv_back has no field on the fragment, only this
     * one.
     */
    private View courseLikeView;
    private View courseBuyView;
    private View ivBackView;

    @UiThread
    public CourseInfoFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // Uses findRequiredView and then castView, not findRequiredViewAsType, because the untyped
        // view is also kept and given the listener.
        View view = Utils.findRequiredView(source, R.id.course_like, "field 'mCourseLike' and method 'onClick'");
        target.mCourseLike = Utils.castView(view, R.id.course_like, "field 'mCourseLike'", TextView.class);
        courseLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One method serves all three views, so onClick tells them apart by the clicked
                // view's id.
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
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mCourseLike = null;
        target.mCourseBuy = null;

        // Taking the listeners off drops their hold on target, so a view that outlives the binding
        // does not keep the fragment alive.
        courseLikeView.setOnClickListener(null);
        courseLikeView = null;
        courseBuyView.setOnClickListener(null);
        courseBuyView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
