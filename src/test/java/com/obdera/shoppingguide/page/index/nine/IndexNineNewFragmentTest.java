/*
 * Tests the tab at index 1 of the index activity against the server the base class runs. show()
 * starts the activity and checks that the pager has no adapter before tab 1 is selected, so
 * nothing loads early. It then selects the tab and waits for an adapter to appear. page() builds
 * one pager page through that adapter and waits until its grid list holds goods, and goods() reads
 * those goods back from the list's adapter.
 */
package com.obdera.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.IndexTestBase;
import com.obdera.shoppingguide.model.NormGoodsBean;
import com.obdera.shoppingguide.ui.adapter.GoodsAdapter;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class IndexNineNewFragmentTest extends IndexTestBase {

    /**
     * This calls tab(1) on every use rather than keeping the result, so the lambdas given to
     * waitUntil look up the fragment again on each check.
     */
    private IndexNineNewFragment nine() {
        return (IndexNineNewFragment) tab(1);
    }

    private IndexNineNewFragment show() {
        start();
        idle();
        assertNull(nine().viewpager.getAdapter());
        activity.selectTab(1);
        waitUntil(() -> nine().viewpager.getAdapter() != null);
        return nine();
    }

    private RecyclerView page(int i) {
        // The cast assumes the pager adapter makes fragment pages; the grid list is then found by
        // id inside that page's view.
        View page = ((Fragment) nine().viewpager.getAdapter().instantiateItem(nine().viewpager, i)).getView();
        RecyclerView list = page.findViewById(R.id.recycler_grid);
        // Goods arrive asynchronously, so the test waits for the first non-empty load instead of
        // asserting at once.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static List<NormGoodsBean> goods(RecyclerView list) {
        return ((GoodsAdapter) list.getAdapter()).getData();
    }

    @Test
    public void theFirstShowLoadsOnceAndAReturnDoesNotLoadAgain() {
        IndexNineNewFragment nine = show();
        assertEquals(View.GONE, nine.linearLoading.getVisibility());
        // With the server stopped, any new request on the return would fail, so a hidden error
        // layout and the same three pages show that nothing was fetched again.
        server.stop();
        activity.selectTab(0);
        activity.selectTab(1);
        idle();
        assertEquals(View.GONE, nine.linearErrorReload.getVisibility());
        assertEquals(3, nine.viewpager.getAdapter().getCount());
    }

    @Test
    public void theNavigationAndTabsShowTheCategoriesAndANavigationTapPagesThere() {
        IndexNineNewFragment nine = show();
        idle();
        // The navigation list and the tab strip (the tab layout's first child) each hold three
        // entries, one for each page.
        assertEquals(3, nine.recyclerNineNewNavigation.getAdapter().getItemCount());
        assertEquals(3, ((ViewGroup) nine.getTabLayout().getChildAt(0)).getChildCount());
        // A click on navigation position 2 moves the pager to page 2, so a navigation position
        // equals a page index.
        nine.recyclerNineNewNavigation.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, nine.viewpager.getCurrentItem());
    }

    @Test
    public void aPageListsOnlyItsGoodsAtNineNineOrLessWithTheFooterOnceAllShow() {
        show();
        RecyclerView list = page(0);
        // Page 0 must hold exactly two goods, each priced at or below 9.9.
        assertEquals(2, goods(list).size());
        for (NormGoodsBean goods : goods(list)) {
            assertTrue(goods.getPrice() <= 9.9);
        }
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.linear_grid_footer).getVisibility());
    }

    @Test
    public void pullToRefreshWorksOnlyWithTheBarOpenAndReloadsTheCurrentPage() {
        IndexNineNewFragment nine = show();
        RecyclerView list = page(0);
        // appBarLayout and swipeLayout are static fields of the fragment; each change is made
        // without animation, and idle() is run before checking the swipe layout.
        IndexNineNewFragment.appBarLayout.setExpanded(false, false);
        idle();
        assertFalse(IndexNineNewFragment.swipeLayout.isEnabled());
        IndexNineNewFragment.appBarLayout.setExpanded(true, false);
        idle();
        assertTrue(IndexNineNewFragment.swipeLayout.isEnabled());
        ((GoodsAdapter) list.getAdapter()).setData(Collections.emptyList(), false);
        // The adapter is emptied first, so the wait for two goods can only pass after a new load.
        // Setting refreshing beforehand lets the last assertion show that the fragment clears the
        // spinner when the load ends.
        IndexNineNewFragment.swipeLayout.setRefreshing(true);
        nine.onRefresh();
        waitUntil(() -> goods(list).size() == 2);
        assertFalse(IndexNineNewFragment.swipeLayout.isRefreshing());
    }

    @Test
    public void withTheServerDownTheReloadLayoutShowsAndReloadsOnceItIsUp() throws Exception {
        // The server is stopped before start, so the very first load of the tab fails.
        server.stop();
        start();
        activity.selectTab(1);
        waitUntil(() -> nine().linearErrorReload.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, nine().linearLoading.getVisibility());
        // Once the server is serving again, a click on the reload button fetches again; the wait
        // then needs a pager adapter, and the error layout must be gone.
        startServer("stubs/server/data.json");
        nine().btnErrorReload.performClick();
        waitUntil(() -> nine().viewpager.getAdapter() != null);
        assertEquals(View.GONE, nine().linearErrorReload.getVisibility());
    }
}
