/*
 * Getters the 9.9 tab's host exposes to its presenter for the activity, child fragment manager,
 * navigation strip, tabs, pager, pull-to-refresh layout and loading and error rows.
 */
package com.obdera.shoppingguide.page.index.nine;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obdera.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Views of the 9.9 tab that its presenter draws on.
 */
public interface NineNewView {
    Activity getHostActivity();

    /**
     * The presenter builds its category pager adapter on this manager, so the grid pages are child
     * fragments.
     */
    FragmentManager getChildManager();

    RecyclerView getNavigationRecyclerView();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    FrameLayout getIndicatorBase();

    /**
     * The presenter stops this layout's refreshing indicator when a refresh reply arrives, on
     * success or failure.
     */
    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
