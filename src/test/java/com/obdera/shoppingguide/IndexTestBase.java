/*
 * Before each test, starts a fresh ApiServer on the port of api_base_url; after each test, tears
 * down the activity and stops the server. Tests launch IndexActivity through start and reach pages
 * through tab and view. They drive asynchronous work with idle and waitUntil, which advance
 * Robolectric's main looper while the HTTP worker thread runs in real time. startServerWith
 * restarts the server on edited sample data for tests that need other server answers.
 */
package com.obdera.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.page.index.aindex.IndexActivity;
import com.obdera.shoppingguide.util.common.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the server stand-in on api_base_url's port and IndexActivity under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class IndexTestBase {
    /**
     * The current test's Robolectric application, used as the context for strings, login storage
     * and started-intent checks.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiServer server;
    protected IndexActivity activity;
    /**
     * Stays null until start is called; stopServer tears the activity down only when it is set.
     */
    protected ActivityController<IndexActivity> controller;

    @Before
    public void startServer() throws Exception {
        // The static push flag is reset before every test, so the launch does not depend on what
        // an earlier test left there.
        IndexActivity.fromPush = false;
        startServer("stubs/server/data.json");
    }

    @After
    public void stopServer() {
        if (controller != null) {
            // Drives the activity through pause, stop and destroy. A test that destroyed it
            // already sets controller to null to skip this step.
            controller.pause().stop().destroy();
        }
        // Stops whichever server is current, including one swapped in by startServerWith or
        // restarted during the test.
        server.stop();
    }

    protected void startServer(String dataFile) throws Exception {
        // Taking the port from api_base_url puts the server at the address HttpUtil.url builds.
        server = new ApiServer(new File(dataFile), Uri.parse(app.getString(R.string.api_base_url)).getPort());
        server.start();
    }

    /**
     * Restarts the server on a copy of the sample data with one text replaced.
     */
    protected void startServerWith(String text, String replacement) throws Exception {
        // One file per test class under target, so classes do not overwrite each other's edited
        // data.
        File data = new File("target/data-" + getClass().getSimpleName() + ".json");
        // String.replace changes every occurrence of text in the sample data, not only the first.
        Files.writeString(data.toPath(), Files.readString(new File("stubs/server/data.json").toPath()).replace(text, replacement));
        // The running server is stopped first so the new one can bind the same port.
        server.stop();
        startServer(data.getPath());
    }

    protected IndexActivity start(Intent intent) {
        // The controller is kept for the teardown in stopServer and for tests that deliver new
        // intents.
        controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    protected IndexActivity start() {
        return start(new Intent(app, IndexActivity.class));
    }

    /**
     * Writes a session straight into LoginUtil's preferences; the tests call it before start.
     */
    protected void login() {
        LoginUtil.login(app, "token-13800000000", "小明", "file/logo.png");
    }

    /**
     * Requires the main pager's adapter to be a FragmentPagerAdapter and reads the fragment its
     * getItem returns for that position.
     */
    protected Fragment tab(int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager_index);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * The generic return is an unchecked cast to the caller's type; the call fails if the tab's
     * fragment has no view yet.
     */
    protected <T extends View> T view(int tab, int id) {
        return tab(tab).getView().findViewById(id);
    }

    /**
     * Runs 300 ms of main-looper time without any real waiting, so answers still pending on the
     * HTTP thread need waitUntil.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Runs the main looper until the answers of the server make the condition true.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // At most 400 rounds of 20 ms looper time and a 20 ms real sleep, about 8 s in real time,
        // before failing. The condition is checked after each idle, so a condition that is already
        // true returns after the first round.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives the HTTP worker thread time to finish and post its
                // callback.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /**
     * Each call takes the next intent started from the application off the queue, or null when
     * none is left.
     */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
