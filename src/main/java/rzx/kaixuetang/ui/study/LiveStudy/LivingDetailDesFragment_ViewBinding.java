/*
 * Fills a LivingDetailDesFragment's fields with the live item's title, time, price, teacher
 * avatar, name and title, the three section containers and the play button, then nulls every one
 * of them on unbind after the base bindings are released. Every lookup is required, so the layout
 * must carry all ten ids with matching types.
 */
package rzx.kaixuetang.ui.study.LiveStudy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

/**
 * Binds the live item description views. The three section views are containers; their own title
 * and des children are looked up by the fragment.
 */
public class LivingDetailDesFragment_ViewBinding<T extends LivingDetailDesFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public LivingDetailDesFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    // The avatar is a Fresco SimpleDraweeView, so a plain ImageView in the layout would fail the
    // type check.
    target.mTeacherIcon = Utils.findRequiredViewAsType(source, R.id.teacher_icon, "field 'mTeacherIcon'", SimpleDraweeView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
    target.mTeacherTitle = Utils.findRequiredViewAsType(source, R.id.teacher_title, "field 'mTeacherTitle'", TextView.class);
    // These three use findRequiredView without a type, so they bind as plain View and any view
    // class is accepted.
    target.mCourseKnowledge = Utils.findRequiredView(source, R.id.course_knowledge, "field 'mCourseKnowledge'");
    target.mCourseDes = Utils.findRequiredView(source, R.id.course_des, "field 'mCourseDes'");
    target.mCourseFaq = Utils.findRequiredView(source, R.id.course_faq, "field 'mCourseFaq'");
    // Only a field binding: no click listener is attached to the play button here.
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.button_play, "field 'btnPlay'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTitle = null;
    target.mTime = null;
    target.mPrice = null;
    target.mTeacherIcon = null;
    target.mTeacherName = null;
    target.mTeacherTitle = null;
    target.mCourseKnowledge = null;
    target.mCourseDes = null;
    target.mCourseFaq = null;
    target.btnPlay = null;
  }
}
