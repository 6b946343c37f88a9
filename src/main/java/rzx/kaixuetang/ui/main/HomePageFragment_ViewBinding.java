/*
 * Connects HomePageFragment's view fields to the views in its layout, and clears them again. The
 * constructor first lets the base binding run, then finds each view by id under the given root and
 * casts it to the field's type. A view that is missing or of another type makes that lookup throw.
 * unbind lets the base class release its part first, then sets each field to null so the fragment
 * no longer holds views. Every field set in the constructor is nulled in unbind, so a new field
 * needs a line in both places.
 */
package rzx.kaixuetang.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.youth.banner.Banner;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> extends ABaseFragment_ViewBinding<T> {
    /**
     * Meant to run on the UI thread, as the annotation marks, while the fragment's view hierarchy
     * is already inflated under source.
     */
    @UiThread
    public HomePageFragment_ViewBinding(T target, View source) {
        super(target, source);

        // The quoted description is used only in the error message, so a wrong id names the field
        // that failed.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.homepage_scrollView, "field 'mScrollView'", ScrollView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        // The recommend, live, subject and train sections each get a grid and a progress bar, and
        // every section except recommend also gets a tip text.
        target.mGv_reconmend = Utils.findRequiredViewAsType(source, R.id.gv_reconmend, "field 'mGv_reconmend'", ReMeasureGridView.class);
        target.mPb_reconmend = Utils.findRequiredViewAsType(source, R.id.pb_reconmend, "field 'mPb_reconmend'", ProgressBar.class);
        target.mGv_live = Utils.findRequiredViewAsType(source, R.id.gv_live, "field 'mGv_live'", ReMeasureGridView.class);
        target.mPb_live = Utils.findRequiredViewAsType(source, R.id.pb_live, "field 'mPb_live'", ProgressBar.class);
        target.mTv_live = Utils.findRequiredViewAsType(source, R.id.tip_live, "field 'mTv_live'", TextView.class);
        target.mPb_banner = Utils.findRequiredViewAsType(source, R.id.pb_banner, "field 'mPb_banner'", ProgressBar.class);
        target.mPb_subject = Utils.findRequiredViewAsType(source, R.id.pb_subject, "field 'mPb_subject'", ProgressBar.class);
        target.mGv_subject = Utils.findRequiredViewAsType(source, R.id.gv_subject, "field 'mGv_subject'", ReMeasureGridView.class);
        target.mTv_subject = Utils.findRequiredViewAsType(source, R.id.tip_subject, "field 'mTv_subject'", TextView.class);
        target.mPb_train = Utils.findRequiredViewAsType(source, R.id.pb_train, "field 'mPb_train'", ProgressBar.class);
        target.mGv_train = Utils.findRequiredViewAsType(source, R.id.gv_train, "field 'mGv_train'", ReMeasureGridView.class);
        target.mTv_train = Utils.findRequiredViewAsType(source, R.id.tip_train, "field 'mTv_train'", TextView.class);
        // Five "more" buttons are bound, including one for a section that has no grid bound in
        // this class.
        target.mBtn_reconmend_more = Utils.findRequiredViewAsType(source, R.id.btn_reconmend_more, "field 'mBtn_reconmend_more'", ImageButton.class);
        target.mBtn_live_more = Utils.findRequiredViewAsType(source, R.id.btn_live_more, "field 'mBtn_live_more'", ImageButton.class);
        target.mBtn_subject_more = Utils.findRequiredViewAsType(source, R.id.btn_subject_more, "field 'mBtn_subject_more'", ImageButton.class);
        target.mBtn_train_more = Utils.findRequiredViewAsType(source, R.id.btn_train_more, "field 'mBtn_train_more'", ImageButton.class);
        target.mBtn_uteacher_more = Utils.findRequiredViewAsType(source, R.id.btn_uteacher_more, "field 'mBtn_uteacher_more'", ImageButton.class);
        target.mCourse = Utils.findRequiredViewAsType(source, R.id.course, "field 'mCourse'", TextView.class);
        target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", TextView.class);
        target.mTrain = Utils.findRequiredViewAsType(source, R.id.train, "field 'mTrain'", TextView.class);
        target.mEevaluating = Utils.findRequiredViewAsType(source, R.id.evaluating, "field 'mEevaluating'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind runs, because the base unbind can clear
        // this.target.
        T target = this.target;

        super.unbind();

        target.mScrollView = null;
        target.mBanner = null;
        target.mGv_reconmend = null;
        target.mPb_reconmend = null;
        target.mGv_live = null;
        target.mPb_live = null;
        target.mTv_live = null;
        target.mPb_banner = null;
        target.mPb_subject = null;
        target.mGv_subject = null;
        target.mTv_subject = null;
        target.mPb_train = null;
        target.mGv_train = null;
        target.mTv_train = null;
        target.mBtn_reconmend_more = null;
        target.mBtn_live_more = null;
        target.mBtn_subject_more = null;
        target.mBtn_train_more = null;
        target.mBtn_uteacher_more = null;
        target.mCourse = null;
        target.mSubject = null;
        target.mTrain = null;
        target.mEevaluating = null;
    }
}
