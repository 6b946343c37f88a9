/*
 * Binds the exam screen's layout views to fields on the target fragment, and sends clicks from
 * four of those views to the fragment's onClick. The constructor finds each view by resource id in
 * the source view and casts it to the field's type. For each clickable view it also keeps the view
 * in a private field. unbind later nulls the target's view fields and uses those saved views to
 * detach the listeners, so it depends on the constructor having run.
 */
package rzx.kaixuetang.ui.course.detail.exam;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;

public class ExamDetailFragment_ViewBinding<T extends ExamDetailFragment> extends ABaseFragment_ViewBinding<T> {

    /**
     * These views are held only so unbind can remove their click listeners; none of them is
     * exposed to the target.
     */
    private View btnLastView;
    private View btnNextView;
    private View btnSubmitView;
    private View llMarkView;

    @UiThread
    public ExamDetailFragment_ViewBinding(final T target, View source) {
        // The base class binds its own views first, then this class adds the exam screen's views.
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);

        // findRequiredView throws if the id is missing, and the description text names both the
        // field and the method so the error shows what needed the view.
        View view = Utils.findRequiredView(source, R.id.btn_last, "field 'btnLast' and method 'onClick'");
        target.btnLast = Utils.castView(view, R.id.btn_last, "field 'btnLast'", TextView.class);
        btnLastView = view;
        // ButterKnife's debouncing listener ignores a click that comes before it resets on the
        // main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ivIsMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivIsMark'", ImageView.class);
        target.btnMark = Utils.findRequiredViewAsType(source, R.id.btn_mark, "field 'btnMark'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        // The submit button is cast to ImageView, unlike the other buttons, so the layout must
        // declare it with a matching type or castView throws.
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", ImageView.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.llAllExam = Utils.findRequiredViewAsType(source, R.id.ll_all_exam, "field 'llAllExam'", LinearLayout.class);
        target.rgAllExam = Utils.findRequiredViewAsType(source, R.id.rg_all_exam, "field 'rgAllExam'", ReMeasureGridView.class);

        target.currentNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'currentNum'", TextView.class);
        target.leftTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'leftTime'", TextView.class);
        target.pbPercent = Utils.findRequiredViewAsType(source, R.id.course_percent_bar, "field 'pbPercent'", ProgressBar.class);

        // ll_mark has no field on the target; only its click is bound, so llMarkView is its sole
        // reference.
        view = Utils.findRequiredView(source, R.id.ll_mark, "method 'onClick'");
        llMarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read before super.unbind, so the fields below are cleared on the same fragment
        // whatever the base class does with its reference.
        T target = this.target;
        super.unbind();

        target.recyclerView = null;
        target.btnLast = null;
        target.ivIsMark = null;
        target.btnMark = null;
        target.btnNext = null;
        target.btnSubmit = null;
        target.rlContent = null;
        target.llAllExam = null;
        target.rgAllExam = null;

        target.currentNum = null;
        target.leftTime = null;
        target.pbPercent = null;

        // Clearing the listeners stops these views from holding the anonymous listeners, which
        // capture target.
        btnLastView.setOnClickListener(null);
        btnLastView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        llMarkView.setOnClickListener(null);
        llMarkView = null;
    }
}
