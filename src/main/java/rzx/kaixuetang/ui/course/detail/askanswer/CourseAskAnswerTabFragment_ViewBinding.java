/*
 * Binds CourseAskAnswerTabFragment's views: the constructor fills the fragment's layoutContent and
 * progressBar fields and routes clicks on layout_makeaa to its onClick, and unbind undoes all
 * three. The parent binding handles the list views, and its constructor and unbind run before this
 * class's own steps.
 */
package rzx.kaixuetang.ui.course.detail.askanswer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment_ViewBinding;

public class CourseAskAnswerTabFragment_ViewBinding<T extends CourseAskAnswerTabFragment> extends ARecycleViewSwipeRefreshFragment_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View layoutMakeaaView;

    @UiThread
    public CourseAskAnswerTabFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // The description string names the field in the error ButterKnife raises when the layout
        // lacks this view.
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_course_aa, "field 'progressBar'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_makeaa, "method 'onClick'");
        layoutMakeaaView = view;
        // ButterKnife's debouncing listener drops a second click that arrives too soon, which
        // keeps a double tap from opening the ask screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = (T) this.target;

        super.unbind();
        target.layoutContent = null;
        target.progressBar = null;

        // Removing the listener stops the view from calling into the fragment after unbinding.
        layoutMakeaaView.setOnClickListener(null);
        layoutMakeaaView = null;

    }
}
