/*
 * Exercises the home tab against the sample server. Categories fill the tab strip and the menu
 * grid, and each category page lists, sorts and reloads its goods. Reaching the end of a list
 * loads more, and the float button returns the list to the top. The tests also cover search, the
 * footprint page, push landing, the float ad, and a server outage at launch. IndexHomeFragment
 * exposes its category pager and float button as statics, which the tests read directly. page and
 * list reach a category's goods list through that pager's adapter.
 */
package com.obdera.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.IndexTestBase;
import com.obdera.shoppingguide.model.NormGoodsBean;
import com.obdera.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.obdera.shoppingguide.page.index.aindex.IndexActivity;
import com.obdera.shoppingguide.page.search.SearchActivity;
import com.obdera.shoppingguide.ui.adapter.GoodsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class IndexHomeFragmentTest extends IndexTestBase {

    /**
     * Home is position 0 of the main pager.
     */
    private IndexHomeFragment home() {
        return (IndexHomeFragment) tab(0);
    }

    /**
     * Waits for the categories, then for the goods of page i.
     */
    private RecyclerView page(int i) {
        // The adapter exists only after the categories load, so the test waits for it and for
        // enough pages before paging there.
        waitUntil(() -> IndexHomeFragment.viewPager.getAdapter() != null && IndexHomeFragment.viewPager.getAdapter().getCount() > i);
        // false jumps without animation, so the page is selected at once.
        IndexHomeFragment.viewPager.setCurrentItem(i, false);
        idle();
        RecyclerView list = list(i);
        // The goods come in their own request after the page is created.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * The goods list of page i as it stands, shown or not.
     */
    private static RecyclerView list(int i) {
        // FragmentPagerAdapter.instantiateItem returns the fragment already attached for that
        // position, so the list can be read for a page that is not current. swipe_target is that
        // page's RecyclerView.
        return ((androidx.fragment.app.Fragment) IndexHomeFragment.viewPager.getAdapter()
                .instantiateItem(IndexHomeFragment.viewPager, i)).getView().findViewById(R.id.swipe_target);
    }

    private static List<NormGoodsBean> goods(RecyclerView list) {
        return ((GoodsAdapter) list.getAdapter()).getData();
    }

    @Test
    public void theCategoriesFillTheTabsAndTheMenuGridWhosePickPagesThere() {
        start();
        page(0);
        // The first child of the custom tab layout is its strip, which holds one tab per category.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home().tab.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("数码", ((TextView) strip.getChildAt(2)).getText().toString());
        // The search bar shows the hint keyword from the server data.
        assertEquals("连衣裙", home().tvTitleSearchDesc.getText().toString());
        View pop = home().getView().findViewById(R.id.layout_today_pop);
        home().linearTodayDeploy.performClick();
        idle();
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals(3, home().getGridTodayDeploy().getAdapter().getCount());
        // Picking the third grid item pages to position 2 and closes the menu.
        home().getGridTodayDeploy().performItemClick(null, 2, 2);
        idle();
        assertEquals(2, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());
        // Two taps open and then close the menu, which leaves it gone.
        home().linearTodayDeploy.performClick();
        home().linearTodayDeploy.performClick();
        idle();
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void thePickLabelGreysWhileThePagerMovesAndGoesToTheFirstPage() {
        start();
        page(2);
        // Checked right after the animated call, before any idle, so the scroll is still in
        // progress. After the instant change the label takes the other colour.
        IndexHomeFragment.viewPager.setCurrentItem(1, true);
        assertEquals(app.getResources().getColor(R.color.color_big_title), home().tv_tab_pick.getCurrentTextColor());
        IndexHomeFragment.viewPager.setCurrentItem(2, false);
        assertEquals(app.getResources().getColor(R.color.color_goods_detail_name_lab), home().tv_tab_pick.getCurrentTextColor());
        // The pick label pages back to the first category.
        home().linear_tab_pick.performClick();
        idle();
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
    }

    @Test
    public void aGoodsPageListsItsCategoryAndSortsIt() {
        start();
        // The first category has three goods in the sample data, and the page header counts them.
        RecyclerView list = page(0);
        assertEquals(3, goods(list).size());
        // Three parents up from the list is the page's root, which holds the header, the sort bar
        // and the reload views.
        View page = (View) list.getParent().getParent().getParent();
        assertEquals("共3件", ((TextView) page.findViewById(R.id.tv_header_subtitle)).getText().toString());
        ViewGroup orderBy = page.findViewById(R.id.order_by_goods);
        // The sort bar's third entry puts id 3 first with price 59.0 last. The second entry puts
        // id 2 first with 90 sales last.
        orderBy.getChildAt(2).performClick();
        // Each re-sort is a new request, so the test waits for the new order.
        waitUntil(() -> goods(list).get(0).getId() == 3);
        assertEquals(59.0, goods(list).get(2).getPrice(), 0);
        orderBy.getChildAt(1).performClick();
        waitUntil(() -> goods(list).get(0).getId() == 2);
        assertEquals(90, goods(list).get(2).getSales());
    }

    @Test
    public void aGoodsPageThatFailsShowsItsReloadButtonWhichReloads() throws Exception {
        start();
        RecyclerView list = page(0);
        View page = (View) list.getParent().getParent().getParent();
        // Stopping the server after the first load makes the next sort request fail.
        server.stop();
        ((ViewGroup) page.findViewById(R.id.order_by_goods)).getChildAt(2).performClick();
        waitUntil(() -> page.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        startServer("stubs/server/data.json");
        page.findViewById(R.id.btn_error_reload).performClick();
        // The reload keeps the chosen price sort, so id 3 comes first again.
        waitUntil(() -> goods(list).get(0).getId() == 3);
        assertEquals(View.GONE, page.findViewById(R.id.linear_error_reload).getVisibility());
    }

    @Test
    public void theEndOfAPageLoadsTheNextAndTheFloatButtonGoesBackToTheTop() throws Exception {
        // Adds 25 goods, ids 100 to 124, with category id 1 at the front of the goods array.
        // Category id 1 is the first page's category, so that page then has 25 + 3 = 28 goods.
        StringBuilder more = new StringBuilder("\"goods\": [");
        for (int i = 100; i < 125; i++) {
            more.append("{\"id\": ").append(i).append(", \"cid\": 1, \"title\": \"T").append(i)
                    .append("\", \"pic\": \"\", \"price\": 20, \"sales\": 1, \"url\": \"https://example.com\"},");
        }
        startServerWith("\"goods\": [", more.toString());
        start();
        RecyclerView list = page(0);
        // The first server page holds 20 goods.
        assertEquals(20, goods(list).size());
        // Scrolling to the last loaded item loads the rest: 20 + 8 = 28.
        list.scrollToPosition(19);
        waitUntil(() -> goods(list).size() == 28);
        // The next page, off screen, is laid out anew as when its goods arrive late.
        GoodsAdapter hidden = (GoodsAdapter) list(1).getAdapter();
        List<NormGoodsBean> late = new ArrayList<>(hidden.getData());
        hidden.setData(new ArrayList<>(), false);
        idle();
        hidden.setData(late, false);
        idle();
        // After the hidden page is relaid out, the float button must still reflect the shown page:
        // visible, with a total of 28.
        View floatButton = IndexHomeFragment.getRelativeFloatBtn();
        assertEquals(View.VISIBLE, floatButton.getVisibility());
        assertEquals("28", IndexHomeFragment.getTvFloatBtnNumTotal().getText().toString());
        // The float button scrolls the list back to position 0 and hides itself.
        floatButton.performClick();
        idle();
        assertEquals(View.GONE, floatButton.getVisibility());
        assertEquals(0, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void searchListsTheGoodsWithTheKeyword() {
        start();
        page(0);
        // The search bar starts SearchActivity with its hint as the keyword extra.
        home().linearTitleSearchBac.performClick();
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("连衣裙", intent.getStringExtra("keyword"));
        // The intent taken from the start queue is used to build the search page directly under
        // Robolectric.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        // Two sample goods match the keyword, ids 1 and 3, in that order.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(1, goods(list).get(0).getId());
        assertEquals(3, goods(list).get(1).getId());
    }

    @Test
    public void aTappedGoodsOpensAndTheFootprintListsItNewestFirst() {
        start();
        RecyclerView list = page(0);
        // Holders 0 and 1 exist because page waited for the goods; each tap starts a view intent
        // for that goods' link.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://example.com/goods/2", nextStarted().getDataString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Discards the second goods' intent, so the next one read is the footprint page's.
        nextStarted();
        home().linearTitleFoot.performClick();
        Intent intent = nextStarted();
        assertEquals(BrowseGoodsActivity.class.getName(), intent.getComponent().getClassName());
        BrowseGoodsActivity footprint = Robolectric.buildActivity(BrowseGoodsActivity.class, intent).setup().get();
        RecyclerView browsed = (RecyclerView) ((ViewGroup) footprint.findViewById(android.R.id.content)).getChildAt(0);
        // Both tapped goods are listed, with the last one tapped, id 1, first.
        assertEquals(2, goods(browsed).size());
        assertEquals(1, goods(browsed).get(0).getId());
    }

    @Test
    public void aPushLandsOnItsCategory() {
        // cid is passed as a string; category "3" is expected at pager position 2.
        Intent push = new Intent(app, IndexActivity.class).putExtra("fromPush", true).putExtra("cid", "3");
        start(push);
        waitUntil(() -> IndexHomeFragment.viewPager.getCurrentItem() == 2);
        // The activity clears the static fromPush flag once it has handled the push.
        assertFalse(IndexActivity.fromPush);
        // Switches to another tab, so the second push arrives while home is not shown.
        activity.selectTab(1);
        page(0);
        // A push to the running activity brings back the home tab at once, then pages to category
        // "2" at position 1.
        controller.newIntent(push.putExtra("cid", "2"));
        // Checked right after newIntent, before any idle.
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager_index)).getCurrentItem());
        waitUntil(() -> IndexHomeFragment.viewPager.getCurrentItem() == 1);
    }

    @Test
    public void theFloatAdShowsOpensItsLinkFollowsADragAndCloses() {
        start();
        // The ad appears only after its data arrives from the server.
        waitUntil(() -> home().dragFloatViewBase.getVisibility() == View.VISIBLE);
        home().imageFloatContent.performClick();
        assertEquals("https://example.com/activity", nextStarted().getDataString());
        View ad = home().dragFloatViewBase;
        float x = ad.getX();
        long now = SystemClock.uptimeMillis();
        // All three events share one time and move 100px right in the view's own coordinates; the
        // view must end within 1px of its start plus 100.
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 110, 10, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 110, 10, 0));
        assertEquals(x + 100, ad.getX(), 1);
        // Closing hides the whole ad container.
        home().linearFloatClose.performClick();
        assertEquals(View.GONE, home().dragFloatViewBase.getVisibility());
    }

    @Test
    public void withTheServerDownTheReloadLayoutShowsAndReloadsOnceItIsUp() throws Exception {
        // Stopped before launch so the home tab's first load fails.
        server.stop();
        start();
        waitUntil(() -> home().linearErrorReload.getVisibility() == View.VISIBLE);
        startServer("stubs/server/data.json");
        home().btnErrorReload.performClick();
        // After the reload, the categories load at least three pages, and the search hint is
        // filled.
        page(2);
        assertEquals(View.GONE, home().linearErrorReload.getVisibility());
        assertTrue(home().tvTitleSearchDesc.getText().length() > 0);
    }
}
