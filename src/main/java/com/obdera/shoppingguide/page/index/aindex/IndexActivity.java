/*
 * Hosts the four main tabs in a ViewPager under a row of text tabs built from a string array. Tab
 * clicks and intent extras move the pager, and each page change recolours the tab row through
 * markTab. A push intent stores its category id in CategoryPrefs and sets the static fromPush flag
 * before paging to home. Key presses go first to the current tab's static handler.
 */
package com.obdera.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.cache.prefs.CategoryPrefs;
import com.obdera.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.obdera.shoppingguide.page.index.home.IndexHomeFragment;
import com.obdera.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.obdera.shoppingguide.page.index.personal.IndexPersonalFragment;

/**
 * 首页: the four tabs (home, 9.9, favourites, personal) in a pager under a tab bar. The extra
 * "tab" selects a tab; a push ("fromPush" with a "cid") opens that category of the home tab.
 */
public class IndexActivity extends AppCompatActivity {
    /**
     * handleIntent sets this to true and never clears it.
     */
    public static boolean fromPush;
    private ViewPager viewPager;
    private LinearLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        viewPager = findViewById(R.id.viewpager_index);
        tabs = findViewById(R.id.linear_index_tabs);
        final Fragment[] fragments = {IndexHomeFragment.newInstance("home"),
                IndexNineNewFragment.newInstance("nine"), IndexCollectFragment.newInstance("collect"),
                IndexPersonalFragment.newInstance("personal")};
        // A limit of three with four pages keeps every tab's fragment alive, so switching tabs
        // doesn't recreate them.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Each title gets one text tab, and a tab's index is its page position, so the array's
        // order must match the fragments'.
        String[] titles = getResources().getStringArray(R.array.index_tabs);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.item_text, tabs, false);
            tab.setText(titles[i]);
            final int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            // Zero width with weight 1 splits the bar evenly among the tabs.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        // The pager starts at page 0 without calling onPageSelected, so the first tab is marked
        // here.
        markTab(0);
        handleIntent(getIntent(), false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        handleIntent(intent, true);
    }

    /**
     * On create the home tab has neither views nor categories yet; its categories' arrival pages to
     * the pushed one.
     */
    private void handleIntent(Intent intent, boolean restore) {
        // A push needs both extras; a push without a cid falls through to the tab extra, if
        // present.
        if (intent.getBooleanExtra("fromPush", false) && intent.hasExtra("cid")) {
            fromPush = true;
            CategoryPrefs.setCid(intent.getStringExtra("cid"));
            selectTab(0);
            // restore is true only from onNewIntent, when the activity already exists, so the home
            // tab is asked to page to the stored cid at once.
            if (restore) {
                IndexHomeFragment.restoreTodayPosition();
            }
        } else if (intent.hasExtra("tab")) {
            selectTab(intent.getIntExtra("tab", 0));
        }
    }

    public void selectTab(int position) {
        // false switches pages without animation.
        viewPager.setCurrentItem(position, false);
    }

    private void markTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.color_primary : R.color.color_goods_detail_name_lab));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // The favourites tab (2) has no handler, so its keys go straight to the default handling.
        switch (viewPager.getCurrentItem()) {
            case 0:
                consumed = IndexHomeFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                consumed = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                consumed = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                consumed = false;
        }
        // A consumed key stops here; otherwise the activity's default handling runs, such as
        // finishing on back.
        return consumed || super.onKeyDown(keyCode, event);
    }
}
