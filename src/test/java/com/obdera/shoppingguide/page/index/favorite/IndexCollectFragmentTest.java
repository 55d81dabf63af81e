/*
 * Covers the favourites tab: the signed-out prompt, signing in and out through the login and
 * settings pages, and the list with its counts and invalid marks. It also covers deleting invalid
 * entries and recovering when the server is down. The tests read the fragment's fields directly.
 * They rely on the sample data giving the signed-in user three favourites, one of them invalid
 * with id 99.
 */
package com.obdera.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.IndexTestBase;
import com.obdera.shoppingguide.page.personal.login.UserLoginActivity;
import com.obdera.shoppingguide.page.personal.setting.UserSettingActivity;
import com.obdera.shoppingguide.ui.adapter.GoodsAdapter;
import com.obdera.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class IndexCollectFragmentTest extends IndexTestBase {

    /**
     * The favourites tab is position 2 of the main pager.
     */
    private IndexCollectFragment collect() {
        return (IndexCollectFragment) tab(2);
    }

    /**
     * Signs in before start so the tab loads the list. It then waits until the adapter holds count
     * items and idles once more for layout.
     */
    private IndexCollectFragment showList(int count) {
        login();
        start();
        activity.selectTab(2);
        waitUntil(() -> collect().recyclerGoodsList.getAdapter().getItemCount() == count);
        idle();
        return collect();
    }

    @Test
    public void notLoggedInOnlyTheNotLoggedInViewShowsAndTheLoginPageOpensOnceThenOnEachTapOfThePrompt() {
        start();
        activity.selectTab(2);
        idle();
        // Signed out, only the not-logged-in view is visible; the list and the manage button are
        // gone.
        assertEquals(View.VISIBLE, collect().linear_not_login.getVisibility());
        assertEquals(View.GONE, collect().mSwipeToLoadLayout.getVisibility());
        assertEquals(View.GONE, collect().linear_collect_manage.getVisibility());
        // Opening the tab while signed out starts the login page once by itself.
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.selectTab(0);
        activity.selectTab(2);
        idle();
        // Coming back to the tab does not open the login page again.
        assertNull(nextStarted());
        // Each tap of the prompt's button starts the login page again.
        collect().btn_to_login.performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        collect().btn_to_login.performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theLoginPageRefusesAnEmptyPhoneSignsInAndTheSettingsLogOut() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // The form is the first child of the content view, with the phone field at index 0 and the
        // submit button at index 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        form.getChildAt(1).performClick();
        // An empty phone shows the phone_empty toast and keeps the page open.
        assertEquals(app.getString(R.string.phone_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        ((EditText) form.getChildAt(0)).setText("13800000000");
        form.getChildAt(1).performClick();
        // Submitting goes through the server, and the page finishes once the token is stored; the
        // expected token is "token-" followed by the phone.
        waitUntil(login::isFinishing);
        assertEquals("token-13800000000", LoginUtil.getToken(app));
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        ((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(LoginUtil.isLogin(app));
    }

    @Test
    public void theListShowsTheUsersFavouritesWithTheirCountsAndInvalidMarks() {
        // Three favourites with one invalid, so the totals read 3 and 1.
        IndexCollectFragment collect = showList(3);
        assertEquals("3", collect.tv_collect_all_num.getText().toString());
        assertEquals("1", collect.tv_collect_invalid_num.getText().toString());
        assertEquals(View.GONE, collect.linearLoading.getVisibility());
        // In the sample data, position 0 is valid and position 2 is the invalid one.
        assertEquals(View.GONE, invalidMark(collect, 0));
        assertEquals(View.VISIBLE, invalidMark(collect, 2));
    }

    private static int invalidMark(IndexCollectFragment collect, int position) {
        // Scrolls first so the holder gets laid out, because findViewHolderForAdapterPosition
        // returns null for positions that have no view.
        collect.recyclerGoodsList.scrollToPosition(position);
        idle();
        return collect.recyclerGoodsList.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_goods_invalid).getVisibility();
    }

    @Test
    public void manageSelectInvalidAndDeleteLeavesTheRestAlsoAfterARefresh() {
        IndexCollectFragment collect = showList(3);
        // Manage mode relabels the button to manage_done and shows the select-all bar.
        collect.linear_collect_manage.performClick();
        assertEquals(app.getString(R.string.manage_done), collect.tv_collect_manage.getText().toString());
        assertEquals(View.VISIBLE, collect.linear_all_base.getVisibility());
        collect.linear_collect_delete.performClick();
        // With nothing checked, delete only shows the delete_none toast.
        assertEquals(app.getString(R.string.delete_none), ShadowToast.getTextOfLatestToast());
        // The invalid checkbox checks the invalid favourites, which here is only id 99.
        collect.checkbox_collect_invalid.performClick();
        assertTrue(((GoodsAdapter) collect.recyclerGoodsList.getAdapter()).getCheckedIds().contains(99));
        collect.linear_collect_delete.performClick();
        // The delete goes to the server; once it answers, the list drops to 2 items and the
        // invalid count to 0.
        waitUntil(() -> collect.recyclerGoodsList.getAdapter().getItemCount() == 2);
        assertEquals("0", collect.tv_collect_invalid_num.getText().toString());
        // A refresh reloads from the server and must still show 2 items, so the delete must have
        // been stored there and not only in the adapter.
        collect.onRefresh();
        idle();
        waitUntil(() -> !collect.mSwipeToLoadLayout.isRefreshing());
        assertEquals(2, collect.recyclerGoodsList.getAdapter().getItemCount());
    }

    @Test
    public void withTheServerDownTheReloadLayoutShowsAndReloadsOnceItIsUp() throws Exception {
        // The server is stopped before launch so the tab's first load fails.
        server.stop();
        login();
        start();
        activity.selectTab(2);
        waitUntil(() -> collect().linearErrorReload.getVisibility() == View.VISIBLE);
        // A new server on the same port; the reload button must send a new request.
        startServer("stubs/server/data.json");
        collect().btnErrorReload.performClick();
        waitUntil(() -> collect().recyclerGoodsList.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, collect().linearErrorReload.getVisibility());
    }
}
