/*
 * Runs as a JUnit method under Robolectric but acts as a launcher. It starts ApiServer, builds
 * IndexActivity through setup, and selects each tab in order named by the index_tabs array. After
 * each selection it alternates real sleeps with main-looper time, so that the HTTP worker thread
 * can answer and its posted callbacks get run. It then walks the tab's view tree and prints one
 * line per tab, and the server is stopped in finally even if a step throws.
 */
package com.obdera.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * The app's start (not a test): runs the server stand-in on api_base_url's port with the data file
 * of -Ddata.file (stubs/server/data.json by default), launches IndexActivity under Robolectric and
 * prints the texts that each tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartIndexActivity {

    @Test
    public void start() throws Exception {
        // A relative path resolves against the working directory of the run.
        String data = System.getProperty("data.file", "stubs/server/data.json");
        // Only the port of api_base_url is used; Uri.getPort gives -1 when the address names none.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        ApiServer server = new ApiServer(new File(data), port);
        server.start();
        try {
            // setup drives the activity through create, start and resume and makes it visible, so
            // its first requests are already queued.
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            ViewPager pager = activity.findViewById(R.id.viewpager_index);
            String[] tabs = activity.getResources().getStringArray(R.array.index_tabs);
            for (int i = 0; i < tabs.length; i++) {
                activity.selectTab(i);
                // Thirty rounds of a 50 ms real sleep plus 50 ms of looper time give about 1.5 s
                // per tab. The sleep lets the worker thread run in real time, and idleFor runs
                // what it posted.
                for (int step = 0; step < 30; step++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }
                StringBuilder shown = new StringBuilder();
                // Reads the view of the fragment that the adapter's getItem returns for position
                // i.
                texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView(), shown);
                System.out.println("[" + tabs[i] + "]" + shown);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first in child order and appends each shown, non-empty TextView as " |
     * text", so a tab prints as "[name] | a | b". isShown also skips texts under invisible or gone
     * ancestors.
     */
    private static void texts(View view, StringBuilder shown) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            shown.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
