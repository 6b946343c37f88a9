/*
 * Checks BasePage's page counter: the next page starts at 1, reset and refresh both make page 2
 * next, and each update adds one, so reset then two updates gives 4.
 */
package rzx.kaixuetang.sdk;

import static org.junit.Assert.assertEquals;

import java.io.Serializable;

import org.junit.Test;

import rzx.kaixuetang.common.support.paging.IPaging;
import rzx.kaixuetang.ui.base.fragment.APagingFragment.RefreshMode;

public class BasePageTest {

    @Test
    public void aResetOrRefreshMakesPageTwoNextAndEachLoadMoreCountsOn() {
        IPaging<Serializable, Serializable> page = new BasePage<>();
        assertEquals("1", page.getNextPage());

        page.processData(null, RefreshMode.reset);
        assertEquals("2", page.getNextPage());
        page.processData(null, RefreshMode.update);
        page.processData(null, RefreshMode.update);
        assertEquals("4", page.getNextPage());
        page.processData(null, RefreshMode.refresh);
        assertEquals("2", page.getNextPage());
    }
}
