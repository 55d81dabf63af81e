/*
 * Tests the personal tab (index 3) of the index activity: its logged-out and logged-in views,
 * loading of the user, its menu rows, the version check and the fading title bar. show() starts
 * the activity, selects tab 3, runs idle() and returns the fragment. Tests take each launched
 * intent through nextStarted(), expecting one per action and null where there is none. login(),
 * LoginUtil.login and startServerWith set up the session or the server answers a test depends on.
 */
package com.obdera.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.IndexTestBase;
import com.obdera.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.obdera.shoppingguide.page.index.aindex.IndexActivity;
import com.obdera.shoppingguide.page.personal.login.UserLoginActivity;
import com.obdera.shoppingguide.page.personal.setting.UserSettingActivity;
import com.obdera.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class IndexPersonalFragmentTest extends IndexTestBase {

    private IndexPersonalFragment show() {
        start();
        activity.selectTab(3);
        idle();
        return (IndexPersonalFragment) tab(3);
    }

    @Test
    public void theLoginTextShowsBeforeLoginAndTheUserAfterItWithOneRedirect() {
        IndexPersonalFragment personal = show();
        assertEquals(View.VISIBLE, personal.tv_personal_login_register.getVisibility());
        assertEquals(View.GONE, personal.tv_personal_user_name.getVisibility());
        // Merely showing the tab while logged out already starts the login screen, before any tap.
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        personal.tv_personal_login_register.performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login();
        // Leaving the tab and coming back after login is what gets the user shown in place of the
        // login text.
        activity.selectTab(0);
        activity.selectTab(3);
        waitUntil(() -> personal.tv_personal_user_name.getVisibility() == View.VISIBLE);
        assertEquals("小明", personal.tv_personal_user_name.getText().toString());
        assertEquals("128.50", personal.tv_personal_save_money_value.getText().toString());
        assertEquals(View.GONE, personal.tv_personal_login_register.getVisibility());
        // Null here shows that logging in left no further redirect to the login screen.
        assertNull(nextStarted());
    }

    @Test
    public void startedOnThisTabItLoadsTheUserOnceItsViewsExist() {
        login();
        // The tab extra opens the activity straight on the personal tab; the wait shows that the
        // user still loads in this case.
        start(new Intent(app, IndexActivity.class).putExtra("tab", 3));
        IndexPersonalFragment personal = (IndexPersonalFragment) tab(3);
        waitUntil(() -> personal.tv_personal_user_name.getVisibility() == View.VISIBLE);
        assertEquals("小明", personal.tv_personal_user_name.getText().toString());
    }

    @Test
    public void aFailedUserRequestShowsTheLoginText() {
        // The server does not know this token, so its refusal message comes up as a toast and the
        // tab keeps the logged-out layout with the saving row hidden.
        LoginUtil.login(app, "no-such-token", "", "");
        IndexPersonalFragment personal = show();
        waitUntil(() -> "unknown token".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, personal.tv_personal_login_register.getVisibility());
        assertEquals(View.GONE, personal.linear_personal_save_money_base.getVisibility());
    }

    @Test
    public void eachMenuRowOpensItsPageOrUrl() {
        IndexPersonalFragment personal = show();
        // Takes away the login redirect that show() causes while logged out, so in the loop
        // nextStarted() returns each row's own intent.
        nextStarted();
        // rows and urls are parallel arrays: row i must open url i with ACTION_VIEW.
        View[] rows = {personal.linearPersonalSuggestion, personal.linearPersonalService, personal.linearPersonalAboutUs,
                personal.linear_personal_help, personal.linearToMyCart, personal.linearToMyOrder};
        int[] urls = {R.string.url_suggestion, R.string.url_service, R.string.url_about, R.string.url_help,
                R.string.url_cart, R.string.url_orders};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(app.getString(urls[i]), intent.getDataString());
        }
        personal.linearPersonalFoot.performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), nextStarted().getComponent().getClassName());
        personal.linear_personal_to_setting.performClick();
        assertEquals(UserSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        personal.linearPersonalShare.performClick();
        // Sharing goes through a chooser; the intent wrapped inside it carries the share text as
        // EXTRA_TEXT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.share_text),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        personal.linear_personal_favorite.performClick();
        // The favourite row starts no activity; it switches the index pager to page 2.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager_index)).getCurrentItem());
    }

    @Test
    public void aNewerVersionShowsTheProRowWhoseTapEnqueuesTheDownload() {
        IndexPersonalFragment personal = show();
        // With the default server data the version check finds a newer release, so the pro row
        // shows with name 1.1.0 and the old row is hidden.
        waitUntil(() -> personal.linearPersonalUpdatePro.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, personal.linearPersonalUpdateOld.getVisibility());
        assertEquals("1.1.0", personal.tvPersonalVersionNamePro.getText().toString());
        personal.linearPersonalUpdatePro.performClick();
        // A tap enqueues exactly one DownloadManager request, as counted by Robolectric's shadow.
        assertEquals(1, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals(View.VISIBLE, personal.linearDownloadStatusPro.getVisibility());
        // The exact status depends on the download's state, so the test only checks that the text
        // is one of the download_status entries.
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.download_status))
                .contains(personal.tv_personal_app_update_download_status.getText().toString()));
    }

    @Test
    public void anEqualVersionSaysUpToDateAlsoOnATap() throws Exception {
        // The served version_code 2 is swapped for 1, so the check finds no newer version; the old
        // row shows 1.0.0 with the latest-version text.
        startServerWith("\"version_code\": 2", "\"version_code\": 1");
        IndexPersonalFragment personal = show();
        String latest = app.getString(R.string.version_latest);
        waitUntil(() -> latest.equals(personal.tvPersonalVersionNameNotificationOld.getText().toString()));
        assertEquals("1.0.0", personal.tvPersonalVersionNameOld.getText().toString());
        assertEquals(View.GONE, personal.linearPersonalUpdatePro.getVisibility());
        // Clearing toasts here means the wait below passes only on the toast raised by the tap.
        ShadowToast.reset();
        personal.linearPersonalUpdateOld.performClick();
        waitUntil(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scrollingFadesTheTitleBarIn() {
        IndexPersonalFragment personal = show();
        // After scrolling 100 px the title background's alpha must lie strictly between 0 and 255,
        // so the fade is partial; back at 0 it must be fully transparent.
        personal.scrollPersonal.scrollTo(0, 100);
        int alpha = personal.linear_personal_title_base.getBackground().getAlpha();
        assertTrue(alpha > 0 && alpha < 255);
        personal.scrollPersonal.scrollTo(0, 0);
        assertEquals(0, personal.linear_personal_title_base.getBackground().getAlpha());
    }
}
