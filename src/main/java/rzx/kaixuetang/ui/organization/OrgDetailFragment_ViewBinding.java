/*
 * Connects OrgDetailFragment to its layout: the constructor looks up twenty-one views by id and
 * stores them in the fragment's fields. It also sets debouncing click listeners on five views, and
 * each listener forwards to the fragment's single onClick. The views that got listeners are kept
 * in private fields so unbind can detach them after clearing the fragment's fields. The
 * constructor must run before the fragment uses any of these fields, and after unbind they are
 * null again.
 */
package rzx.kaixuetang.ui.organization;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.youth.banner.Banner;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;
import rzx.kaixuetang.ui.widge.ListenedScrollView;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;

public class OrgDetailFragment_ViewBinding<T extends OrgDetailFragment> extends ABaseFragment_ViewBinding<T> {

    @UiThread
    public OrgDetailFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // Each required lookup throws when the id is absent or the view has a different type, so
        // the layout must contain every view listed here.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_org_root, "field 'scrollView'", ListenedScrollView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_org, "field 'progressBar'", ProgressBar.class);
        target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'llStatusBar'", LinearLayout.class);
        target.llActionBar = Utils.findRequiredViewAsType(source, R.id.ll_action_bar, "field 'llActionBar'", RelativeLayout.class);
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_org, "field 'banner'", Banner.class);
        target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandableTextView'", ExpandableTextView.class);
        // desc is bound on its own to the expandable_text id, apart from expandableTextView.
        target.desc = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'desc'", TextView.class);
        target.noticesGridView = Utils.findRequiredViewAsType(source, R.id.gv_notices, "field 'noticesGridView'", ReMeasureGridView.class);
        target.courseGridView = Utils.findRequiredViewAsType(source, R.id.gv_org_course, "field 'courseGridView'", ReMeasureGridView.class);
        target.noOrgCourseTip = Utils.findRequiredViewAsType(source, R.id.no_org_course_tip, "field 'noOrgCourseTip'", TextView.class);
        target.liveCourseGridView = Utils.findRequiredViewAsType(source, R.id.gv_org_live_course, "field 'liveCourseGridView'", ReMeasureGridView.class);
        target.noOrgLiveCourseTip = Utils.findRequiredViewAsType(source, R.id.no_org_live_course_tip, "field 'noOrgLiveCourseTip'", TextView.class);
        target.subjectGridView = Utils.findRequiredViewAsType(source, R.id.gv_org_subject, "field 'subjectGridView'", ReMeasureGridView.class);
        target.noOrgSubjectTip = Utils.findRequiredViewAsType(source, R.id.no_org_subject_tip, "field 'noOrgSubjectTip'", TextView.class);
        target.trainGridView = Utils.findRequiredViewAsType(source, R.id.gv_org_train, "field 'trainGridView'", ReMeasureGridView.class);
        target.noOrgTrainTip = Utils.findRequiredViewAsType(source, R.id.no_org_train_tip, "field 'noOrgTrainTip'", TextView.class);
        // One local is reused for every view that also gets a listener.
        View view;
        // The view is found once, then cast for the field and given a listener; the description
        // string names both the field and the method, for use in the error message.
        view = Utils.findRequiredView(source, R.id.ll_org_course_more, "field 'moreCourse' and method 'onClick'");
        target.moreCourse = Utils.castView(view, R.id.ll_org_course_more, "field 'moreCourse'", LinearLayout.class);
        // Kept so unbind can remove this listener later.
        view2131821066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same onClick, so the fragment must tell the views
                // apart by id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_org_subject_more, "field 'moreSubject' and method 'onClick'");
        target.moreSubject = Utils.castView(view, R.id.ll_org_subject_more, "field 'moreSubject'", LinearLayout.class);
        view2131821073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_org_train_more, "field 'moreTrain' and method 'onClick'");
        target.moreTrain = Utils.castView(view, R.id.ll_org_train_more, "field 'moreTrain'", LinearLayout.class);
        view2131821077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.noOrgLogoTip = Utils.findRequiredViewAsType(source, R.id.no_org_logo_tip, "field 'noOrgLogoTip'", TextView.class);
        // iv_back and ll_org_live_course_more get only a click listener; the fragment has no field
        // for either.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131820883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_org_live_course_more, "method 'onClick'");
        view2131821070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read before super.unbind() so it is still at hand for clearing the fields
        // below.
        T target = this.target;
        super.unbind();

        // Nulling the fields stops the fragment from holding these views after unbind.
        target.scrollView = null;
        target.progressBar = null;
        target.llStatusBar = null;
        target.llActionBar = null;
        target.tvOrgName = null;
        target.banner = null;
        target.expandableTextView = null;
        target.desc = null;
        target.noticesGridView = null;
        target.courseGridView = null;
        target.noOrgCourseTip = null;
        target.liveCourseGridView = null;
        target.noOrgLiveCourseTip = null;
        target.subjectGridView = null;
        target.noOrgSubjectTip = null;
        target.trainGridView = null;
        target.noOrgTrainTip = null;
        target.moreCourse = null;
        target.moreSubject = null;
        target.moreTrain = null;
        target.noOrgLogoTip = null;

        // Each listener is removed before its view reference is dropped, so the view no longer
        // calls back into the fragment.
        view2131821066.setOnClickListener(null);
        view2131821066 = null;
        view2131821073.setOnClickListener(null);
        view2131821073 = null;
        view2131821077.setOnClickListener(null);
        view2131821077 = null;
        view2131820883.setOnClickListener(null);
        view2131820883 = null;
        view2131821070.setOnClickListener(null);
        view2131821070 = null;
    }

    /**
     * Views that received click listeners, held only so unbind can detach them.
     */
    private View view2131821066;
    private View view2131821073;
    private View view2131821077;
    private View view2131820883;
    private View view2131821070;
}
