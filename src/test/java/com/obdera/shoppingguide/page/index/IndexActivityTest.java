/*
 * Checks IndexActivity's four-tab shell against the sample server. Clicks on the tab bar move the
 * main pager and show each tab's page, and key handling differs by tab. Destroying the activity
 * clears the static views that IndexHomeFragment and IndexNineNewFragment expose.
 */
package com.obdera.shoppingguide.page.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.IndexTestBase;
import com.obdera.shoppingguide.page.index.home.IndexHomeFragment;
import com.obdera.shoppingguide.page.index.nine.IndexNineNewFragment;

import org.junit.Test;

public class IndexActivityTest extends IndexTestBase {

    @Test
    public void theTabBarShowsEachOfTheFourTabs() {
        start();
        ViewPager pager = activity.findViewById(R.id.viewpager_index);
        LinearLayout tabs = activity.findViewById(R.id.linear_index_tabs);
        // One view per tab, in tab order, that must be shown once that tab is selected.
        int[] boundViews = {R.id.linear_title_search_bac, R.id.recycler_nine_new_top_navigation,
                R.id.tv_goods_list_title, R.id.scroll_personal};
        for (int i = 0; i < 4; i++) {
            // Clicks the bar's child view directly, so the bar's own click handling is what gets
            // tested, not selectTab.
            tabs.getChildAt(i).performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(view(i, boundViews[i]).isShown());
        }
        assertEquals("我的收藏", ((TextView) view(2, R.id.tv_goods_list_title)).getText().toString());
    }

    @Test
    public void backClosesTheHomeMenuFirstAndLeavesFromEveryTab() {
        start();
        // Waits for the home tab's category pager, so its menu exists before it is opened.
        waitUntil(() -> view(0, R.id.viewpager).isShown());
        for (int i = 0; i < 4; i++) {
            activity.selectTab(i);
            if (i == 0) {
                view(0, R.id.linear_today_deploy).performClick();
                idle();
                // With the home menu open, back is consumed by closing the menu, and the activity
                // stays open.
                assertTrue(press(KeyEvent.KEYCODE_BACK));
                idle();
                assertEquals(View.GONE, view(0, R.id.layout_today_pop).getVisibility());
                assertFalse(activity.isFinishing());
            }
            // The menu key is consumed on every tab except the favourites tab at index 2.
            assertEquals(i != 2, press(KeyEvent.KEYCODE_MENU));
        }
        // Back is sent as a down and up pair through dispatchKeyEvent, unlike press, so the full
        // key path runs and finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyingTheActivityLetsGoOfTheTabsStaticViews() {
        start();
        idle();
        // The test destroys the activity itself and clears controller, so the teardown does not
        // destroy it a second time.
        controller.pause().stop().destroy();
        controller = null;
        assertNull(IndexHomeFragment.viewPager);
        assertNull(IndexHomeFragment.getRelativeFloatBtn());
        assertNull(IndexNineNewFragment.swipeLayout);
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
    }

    /**
     * Calls onKeyDown directly with a down event and returns whether the key was consumed.
     */
    private boolean press(int keyCode) {
        return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }
}
