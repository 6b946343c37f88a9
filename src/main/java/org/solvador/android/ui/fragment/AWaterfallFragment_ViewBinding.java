/*
 * ButterKnife binding that adds the multi-column list to the base fragment binding and clears the
 * reference on unbind.
 */
package org.solvador.android.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import org.solvador.android.R;
import org.solvador.android.ui.widget.pla.PLAMultiColumnListView;

public class AWaterfallFragment_ViewBinding<T extends AWaterfallFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public AWaterfallFragment_ViewBinding(T target, View source) {
    super(target, source);

    // A required lookup, so binding throws if the layout has no view with this id.
    target.mPlaMultiColumnList = Utils.findRequiredViewAsType(source, R.id.plaMultiColumnList, "field 'mPlaMultiColumnList'", PLAMultiColumnListView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.mPlaMultiColumnList = null;
  }
}
