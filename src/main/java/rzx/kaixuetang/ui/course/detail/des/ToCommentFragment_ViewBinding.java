/*
 * ButterKnife binder for ToCommentFragment. The constructor resolves fourteen views by id in the
 * inflated layout and assigns them to the fragment's package-private fields, and unbind sets the
 * same fourteen fields back to null. Compared with the display screen's binder, it also binds the
 * real-name switch and the commit button, which the form's listeners and submission read.
 */
package rzx.kaixuetang.ui.course.detail.des;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class ToCommentFragment_ViewBinding<T extends ToCommentFragment> extends ABaseFragment_ViewBinding<T> {

    @UiThread
    public ToCommentFragment_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup throws, naming the quoted field, when the id is missing or the view is not
        // of the requested class, so binding fails at once instead of leaving a null field.
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.rb_rating_1, "field 'ratingBar1'", RatingBar.class);
        target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.rb_rating_2, "field 'ratingBar2'", RatingBar.class);
        target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.rb_rating_3, "field 'ratingBar3'", RatingBar.class);
        target.ratingBar4 = Utils.findRequiredViewAsType(source, R.id.rb_rating_4, "field 'ratingBar4'", RatingBar.class);
        target.ratingBar5 = Utils.findRequiredViewAsType(source, R.id.rb_rating_5, "field 'ratingBar5'", RatingBar.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_rating_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_rating_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_rating_3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_rating_4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_rating_5, "field 'tv5'", TextView.class);
        // The layout's switch_isTrueName must be a SwitchCompat. Its checked state later decides
        // whether isAuth is sent as "0" or "1".
        target.isTrueName = Utils.findRequiredViewAsType(source, R.id.switch_isTrueName, "field 'isTrueName'", SwitchCompat.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local so the fields can still be cleared after super.unbind()
        // has run.
        T target = this.target;
        super.unbind();
        target.tvTop = null;
        target.ratingBar1 = null;
        target.ratingBar2 = null;
        target.ratingBar3 = null;
        target.ratingBar4 = null;
        target.ratingBar5 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.isTrueName = null;
        // The button and switch are cleared along with the rest, so any code reading them after
        // unbinding sees null.
        target.btnCommit = null;
        target.etContent = null;
    }
}
