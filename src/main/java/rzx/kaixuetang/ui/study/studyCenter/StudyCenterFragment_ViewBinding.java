/*
 * Connects StudyCenterFragment's view fields to views in its layout and routes four "more" buttons
 * to the fragment's onClick. The constructor finds each view by id with a type check and assigns
 * it to the target. unbind later nulls those fields and removes the click listeners. The four
 * button views are also kept in this class, so unbind can reach them. Only the course button is
 * stored on the target as well.
 */
package rzx.kaixuetang.ui.study.studyCenter;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;
import rzx.kaixuetang.ui.widge.CustomExpandableListView;
import rzx.kaixuetang.ui.widge.ReMeasureRecyclerView;

public class StudyCenterFragment_ViewBinding<T extends StudyCenterFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * These four fields hold the button views only so that unbind can remove their click listeners.
   * They are set in the constructor and nulled in unbind.
   */
  private View moreCourseBtnView;
  private View subjectMoreView;
  private View trainMoreView;
  private View liveMoreView;

  @UiThread
  public StudyCenterFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup fails with an exception quoting the description string if the id is missing or
    // the view has a different type. Layout and fields must therefore stay in step.
    target.orgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'orgName'", TextView.class);
    target.gotoOrg = Utils.findRequiredViewAsType(source, R.id.ib_goto_org, "field 'gotoOrg'", ImageButton.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.mscrollView = Utils.findRequiredViewAsType(source, R.id.scv_study_center, "field 'mscrollView'", ScrollView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.course_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_recyclerView, "field 'mRecyclerView'", ReMeasureRecyclerView.class);
    target.noCourseTip = Utils.findRequiredViewAsType(source, R.id.tv_nocourse_layout, "field 'noCourseTip'", TextView.class);
    View view;
    // The course button is fetched once, cast for the target's moreCourseBtn field, and also kept
    // in moreCourseBtnView for its listener.
    view = Utils.findRequiredView(source, R.id.btn_course_more, "field 'moreCourseBtn' and method 'onClick'");
    target.moreCourseBtn = Utils.castView(view, R.id.btn_course_more, "field 'moreCourseBtn'", ImageButton.class);
    moreCourseBtnView = view;
    // DebouncingOnClickListener drops taps that arrive too close together. Each of the four
    // listeners passes the clicked view to the same target.onClick, which must tell the buttons
    // apart, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.courseProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_course, "field 'courseProgressBar'", ProgressBar.class);
    target.trainExpListView = Utils.findRequiredViewAsType(source, R.id.train_expandableListView, "field 'trainExpListView'", CustomExpandableListView.class);
    target.subjectExpListView = Utils.findRequiredViewAsType(source, R.id.subject_expandableListView, "field 'subjectExpListView'", CustomExpandableListView.class);
    target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'liveRecyclerView'", ReMeasureRecyclerView.class);
    target.noTrainTip = Utils.findRequiredViewAsType(source, R.id.tv_notrain_layout, "field 'noTrainTip'", TextView.class);
    target.noSubjectTip = Utils.findRequiredViewAsType(source, R.id.tv_nosubject_layout, "field 'noSubjectTip'", TextView.class);
    target.noLiveTip = Utils.findRequiredViewAsType(source, R.id.tv_nolive_layout, "field 'noLiveTip'", TextView.class);
    target.subjectProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_subject, "field 'subjectProgressBar'", ProgressBar.class);
    target.trainProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_train, "field 'trainProgressBar'", ProgressBar.class);
    target.liveProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_live, "field 'liveProgressBar'", ProgressBar.class);
    target.llLiveContent = Utils.findRequiredViewAsType(source, R.id.ll_live_content, "field 'llLiveContent'", LinearLayout.class);
    target.llCourseContent = Utils.findRequiredViewAsType(source, R.id.ll_course_content, "field 'llCourseContent'", LinearLayout.class);
    target.llSubjectContent = Utils.findRequiredViewAsType(source, R.id.ll_subject_content, "field 'llSubjectContent'", LinearLayout.class);
    target.llTrainContent = Utils.findRequiredViewAsType(source, R.id.ll_train_content, "field 'llTrainContent'", LinearLayout.class);
    // The subject, train and live buttons are bound only for their clicks. Their description names
    // just the method, and no target field receives them.
    view = Utils.findRequiredView(source, R.id.btn_subject_more, "method 'onClick'");
    subjectMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_train_more, "method 'onClick'");
    trainMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live_more, "method 'onClick'");
    liveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields below are cleared on
    // this object whatever the superclass does with this.target.
    T target = this.target;
    super.unbind();

    // Every target field set in the constructor is nulled, so the fragment holds no views once
    // unbound.
    target.orgName = null;
    target.gotoOrg = null;
    target.icon = null;
    target.tvAccountName = null;
    target.mscrollView = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.noCourseTip = null;
    target.moreCourseBtn = null;
    target.courseProgressBar = null;
    target.trainExpListView = null;
    target.subjectExpListView = null;
    target.liveRecyclerView = null;
    target.noTrainTip = null;
    target.noSubjectTip = null;
    target.noLiveTip = null;
    target.subjectProgressBar = null;
    target.trainProgressBar = null;
    target.liveProgressBar = null;
    target.llLiveContent = null;
    target.llCourseContent = null;
    target.llSubjectContent = null;
    target.llTrainContent = null;

    // Each listener is detached before its view reference is dropped. This relies on the
    // constructor having set all four fields.
    moreCourseBtnView.setOnClickListener(null);
    moreCourseBtnView = null;
    subjectMoreView.setOnClickListener(null);
    subjectMoreView = null;
    trainMoreView.setOnClickListener(null);
    trainMoreView = null;
    liveMoreView.setOnClickListener(null);
    liveMoreView = null;
  }
}
