/*
 * Wires SearchTrainFragment's four view fields to their layout views by id in the constructor, and
 * sets them back to null in unbind so the fragment keeps no stale views; no listeners are attached
 * here.
 */
package rzx.kaixuetang.ui.train.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class SearchTrainFragment_ViewBinding<T extends SearchTrainFragment> extends ABaseFragment_ViewBinding<T> {
    @UiThread
    public SearchTrainFragment_ViewBinding(T target, View source) {
        super(target, source);
        // A missing id or a view of another class makes the lookup throw, naming the field in the
        // message.
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search_title, "field 'searchEditText'", EditText.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelBtn'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        target.noTrainLayout = Utils.findRequiredViewAsType(source, R.id.tv_notrain_layout, "field 'noTrainLayout'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The base unbind runs first; the local copy of target taken above keeps the field
        // clearing independent of it.
        super.unbind();
        target.searchEditText = null;
        target.cancelBtn = null;
        target.recyclerView = null;
        target.noTrainLayout = null;
    }
}
