/*
 * ButterKnife binding that extends the grid fragment's binding with the swipe-refresh layout,
 * looking it up from the source view and clearing it on unbind.
 */
package org.solvador.android.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import org.solvador.android.R;
import org.solvador.android.ui.widget.swipyrefresh.SwipyRefreshLayout;

public class AGridSwipyRefreshFragment_ViewBinding<T extends AGridSwipyRefreshFragment> extends AGridFragment_ViewBinding<T> {
  @UiThread
  public AGridSwipyRefreshFragment_ViewBinding(T target, View source) {
    super(target, source);

    // A required lookup, so a layout without this id makes binding throw an exception that names
    // the field.
    target.swipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyRefreshLayout, "field 'swipyRefreshLayout'", SwipyRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.swipyRefreshLayout = null;
  }
}
