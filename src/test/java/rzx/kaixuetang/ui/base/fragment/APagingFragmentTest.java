/*
 * Tests paging through a real ARecycleViewSwipeRefreshFragment hosted in
 * FragmentContainerActivity. The fragment's PageTask records each nextPage it receives in
 * askedPages. It builds a page whose size it takes from pageSizes, so the test fixes the answers
 * in advance and later reads back what was asked. Both collections are thread-safe. waitForPages
 * alternately idles the main looper and sleeps, so results are picked up whichever thread delivers
 * them.
 */
package rzx.kaixuetang.ui.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rzx.kaixuetang.common.support.paging.IPaging;
import rzx.kaixuetang.sdk.BasePage;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;

@RunWith(RobolectricTestRunner.class)
public class APagingFragmentTest {

    /**
     * A list screen as the app writes them: BasePage paging, one task per request that sends only
     * nextPage. The server here answers with pages of the sizes queued in pageSizes.
     */
    public static class PagingFragment extends ARecycleViewSwipeRefreshFragment<String, ArrayList<String>, Serializable> {

        /**
         * Each nextPage handed to the task, in order. It is null for the first page.
         */
        static final List<String> askedPages = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Page sizes consumed one per request. poll on an empty queue yields null, which the loop
         * cannot unbox, so a size must be queued for every request.
         */
        static final ConcurrentLinkedQueue<Integer> pageSizes = new ConcurrentLinkedQueue<>();

        @Override
        public IItemViewCreator<String> configItemViewCreator() {
            return new IItemViewCreator<String>() {
                @Override
                public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                    return inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                }

                @Override
                public IITemView<String> newItemView(View contentView, int viewType) {
                    return new ARecycleViewItemView<String>(getActivity(), contentView) {
                        @Override
                        public void onBindData(View convertView, String data, int position) {
                            ((TextView) convertView).setText(data);
                        }
                    };
                }
            };
        }

        @Override
        protected IPaging<String, ArrayList<String>> newPaging() {
            return new BasePage<>();
        }

        @Override
        public void requestData(RefreshMode mode) {
            // A fresh task per request carries the mode, and APagingTask applies the result by
            // that mode: the refresh below replaces the items, load-more appends them.
            new PageTask(mode).execute();
        }

        class PageTask extends APagingTask<Void, Void, ArrayList<String>> {

            PageTask(RefreshMode mode) {
                super(mode);
            }

            @Override
            protected ArrayList<String> workInBackground(RefreshMode mode, String previousPage, String nextPage, Void... params) {
                askedPages.add(nextPage);
                ArrayList<String> page = new ArrayList<>();
                // Items count down from the queued size, so a 10-item page for "2" runs from
                // "2-10" to "2-1".
                for (int i = pageSizes.poll(); i > 0; i--) {
                    // A null nextPage is labelled "1", which is why the first item shown is
                    // "1-10".
                    page.add((nextPage == null ? "1" : nextPage) + "-" + i);
                }
                return page;
            }

            @Override
            protected List<String> parseResult(ArrayList<String> result) {
                return result;
            }
        }
    }

    @Test
    public void aResetReplacesTheItemsLoadMoreAppendsTheNextPageAndAShortPageEndsLoading() throws InterruptedException {
        // Four sizes for four requests: the automatic first load, two load-mores and the refresh.
        // The 3 is the short page that stops further loading.
        PagingFragment.pageSizes.addAll(Arrays.asList(10, 10, 3, 10));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.launch(from, PagingFragment.class, null);
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        PagingFragment fragment = (PagingFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(FragmentContainerActivity.FRAGMENT_TAG);

        // The first page comes by itself once the screen is up; the sdk reads a null page as page 1.
        waitForPages(fragment, 10);
        assertEquals(Arrays.asList((String) null), PagingFragment.askedPages);
        assertEquals("1-10", fragment.getAdapterItems().get(0));

        // The first load-more is answered with 10 items (20 in all) and the second with 3 (23 in
        // all).
        fragment.loadMore();
        waitForPages(fragment, 20);
        fragment.loadMore();
        waitForPages(fragment, 23);
        // After the first page BasePage supplies "2" and then "3" as nextPage.
        assertEquals(Arrays.asList(null, "2", "3"), PagingFragment.askedPages);
        // Index 22 is item 23: 10 + 10 + the last of page 3's three items, which counts down to
        // "3-1".
        assertEquals("3-1", fragment.getAdapterItems().get(22));

        // Three items were a short page: there is nothing more to ask for.
        fragment.loadMore();
        // This load-more sends no request after the short page, so the queued 10 is still there
        // for the refresh.
        assertEquals(3, PagingFragment.askedPages.size());

        // A pull asks for the first page again and replaces what was shown.
        fragment.requestData(APagingFragment.RefreshMode.refresh);
        // The refresh's 10 items replace the 23, so the count drops back to 10.
        waitForPages(fragment, 10);
        assertEquals(null, PagingFragment.askedPages.get(3));
        assertEquals("1-10", fragment.getAdapterItems().get(0));
    }

    /**
     * Waits at most 5000 ms for the adapter to hold exactly this many items. Checking for
     * equality, not at least, means a stale count keeps waiting.
     */
    private static void waitForPages(PagingFragment fragment, int items) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (fragment.getAdapterItems().size() != items && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // After a timeout this fails and reports the count actually reached.
        assertEquals(items, fragment.getAdapterItems().size());
        // The footer follows the items.
        assertEquals(items + 1, fragment.getRefreshView().getAdapter().getItemCount());
    }
}
