/*
 * Serializable paging state giving string keys for the next and previous pages and absorbing each
 * loaded result with its refresh mode.
 */
package org.solvador.android.support.paging;

import java.io.Serializable;

import org.solvador.android.ui.fragment.APagingFragment;

public interface IPaging<T extends Serializable, Ts extends Serializable> extends Serializable {

    String getNextPage();
    String getPreviousPage();
    void setNextPage(int page);
    int getPageOffset();
    void processData(Ts result, APagingFragment.RefreshMode mode);

}
