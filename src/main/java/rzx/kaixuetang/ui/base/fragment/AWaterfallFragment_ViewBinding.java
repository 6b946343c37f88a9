/*
 * Binds the PLAMultiColumnListView with id plaMultiColumnList to mPlaMultiColumnList after the
 * base binding runs, and clears that field once the base unbind has finished.
 */
package rzx.kaixuetang.ui.base.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.widget.pla.PLAMultiColumnListView;

public class AWaterfallFragment_ViewBinding<T extends AWaterfallFragment> extends ABaseFragment_ViewBinding<T> {
    @UiThread
    public AWaterfallFragment_ViewBinding(T target, View source) {
        super(target, source);

        // This is a required lookup, so Butter Knife throws an exception naming this field if the
        // layout lacks the view.
        target.mPlaMultiColumnList = Utils.findRequiredViewAsType(source, R.id.plaMultiColumnList, "field 'mPlaMultiColumnList'", PLAMultiColumnListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mPlaMultiColumnList = null;
    }
}
