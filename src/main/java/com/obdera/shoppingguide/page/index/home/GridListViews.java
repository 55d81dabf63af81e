/*
 * Declares the views a grid-list page exposes: its host activity, recycler view, grid layout
 * manager, swipe layout, float and footer layouts, title texts, filter layout and divider. It also
 * has refreshData, the only member that is not a getter.
 */
package com.obdera.shoppingguide.page.index.home;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface GridListViews {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatLayout();

    LinearLayout getFooterLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getFilterLayout();

    View getDividerView();

    GridLayoutManager getLayoutManager();

    void refreshData();

}
