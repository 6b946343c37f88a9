/*
 * Connects the fragment's annotated fields and click handler to views in a layout, and undoes that
 * wiring on unbind. The constructor looks up each required view by id and stores it on the target,
 * and the two upload labels get a listener that forwards taps to target.onClick. unbind clears the
 * fields and listeners that the constructor set.
 */
package rzx.kaixuetang.ui.course.detail.des;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class UserAuthFragment_ViewBinding<T extends UserAuthFragment> extends ABaseFragment_ViewBinding<T> {

    /**
     * Kept so that unbind can detach the listener from each label.
     */
    private View cardPhotoView;
    private View realPhotoView;

    @UiThread
    public UserAuthFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws when the id is missing from the layout or the view has the
        // wrong type, and its message names the field quoted here.
        target.focusText = Utils.findRequiredViewAsType(source, R.id.focus_text, "field 'focusText'", TextView.class);
        target.realName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'realName'", TextView.class);
        target.realIdCard = Utils.findRequiredViewAsType(source, R.id.et_real_id_card, "field 'realIdCard'", TextView.class);
        target.ivCardPhoto = Utils.findRequiredViewAsType(source, R.id.iv_card_photo, "field 'ivCardPhoto'", ImageView.class);
        target.ivRealPhoto = Utils.findRequiredViewAsType(source, R.id.iv_real_photo, "field 'ivRealPhoto'", ImageView.class);
        target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
        target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_upload_card_photo, "method 'onClick'");
        cardPhotoView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // does not open the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_real_photo, "method 'onClick'");
        realPhotoView = view;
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

        // Nulls every bound field so the fragment keeps no references to the views.
        target.focusText = null;
        target.realName = null;
        target.realIdCard = null;
        target.ivCardPhoto = null;
        target.ivRealPhoto = null;
        target.rbMan = null;
        target.rbWoman = null;

        // Removes each listener and drops the saved view, so the views no longer point back at the
        // target.
        cardPhotoView.setOnClickListener(null);
        cardPhotoView = null;
        realPhotoView.setOnClickListener(null);
        realPhotoView = null;
    }
}
