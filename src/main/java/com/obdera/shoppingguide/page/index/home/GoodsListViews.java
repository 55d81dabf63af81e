/*
 * Declares the set of views and values a goods-list page hands to whatever drives it: the host
 * activity, a recycler view with its grid layout manager, a pull-to-load swipe layout, a floating
 * button, header, filter, sort and tab layouts, an order-by widget, a reload button and a cut
 * line. It also exposes a page key string. Every member is a getter, so the interface holds no
 * state of its own.
 */
package com.obdera.shoppingguide.page.index.home;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obdera.shoppingguide.ui.widget.GoodsListOrderByView;
import com.obdera.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListViews {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getPageKey();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatButton();

    LinearLayout getHeaderLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getFilterLayout();

    LinearLayout getSortLayout();

    LinearLayout getTabLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    View getCutLine();
}
