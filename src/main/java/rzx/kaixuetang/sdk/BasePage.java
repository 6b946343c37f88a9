/*
 * Page counter for IPaging. The index starts at 1, and getNextPage returns it as a string, so the
 * first request asks for page 1. Each page size is fixed at 10.
 */
package rzx.kaixuetang.sdk;

import java.io.Serializable;

import rzx.kaixuetang.common.support.paging.IPaging;
import rzx.kaixuetang.ui.base.fragment.APagingFragment;

public class BasePage<T extends Serializable, Ts extends Serializable> implements IPaging<T, Ts> {

    private int index = 1;
    private int mPageOffset = PAGE_OFFSET;
    public static final int PAGE_OFFSET = 10;


    @Override
    public void processData(Serializable newDatas, APagingFragment.RefreshMode mode) {
        if (mode == APagingFragment.RefreshMode.reset || mode == APagingFragment.RefreshMode.refresh){
            // The next request after a reset or refresh asks for page 2. Other modes add one: for
            // example, two further loads move the index from 2 to 3 and then to 4.
            index = 2;
        }else {
            index++;
        }
    }

    @Override
    public String getPreviousPage() {
        return null;
    }

    @Override
    public String getNextPage() {
        return String.valueOf(index);
    }
    @Override
    public void setNextPage(int page) {
        index = page;
    }
    @Override
    public int getPageOffset() {
        return mPageOffset;
    }
}
