/*
 * Runs one home category page on top of PagedGoodsController. The query comes from the page's cid
 * and the chosen sort, and pull-to-refresh, a sort change and the reload button each reload from
 * page 1. It also swaps the shared float button between a position counter while scrolling and a
 * back-to-top button when idle. After each load it updates the header's goods count and the error
 * layout.
 */
package com.obdera.shoppingguide.page.index.home.controller;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.page.index.home.GoodsListViews;

/**
 * Goods of one home page: pull to refresh, the order-by bar, the reload button, and the float
 * button showing the position over the total while scrolling.
 */
public class GoodsListController extends PagedGoodsController {
    private final GoodsListViews views;

    public GoodsListController(GoodsListViews views) {
        this.views = views;
    }

    public void init() {
        attach(views.getRecyclerView(), views.getLayoutManager());
        // The cast selects which listener type the lambda becomes.
        views.getSwipeLayout().setOnRefreshListener((OnRefreshListener) () -> load(1));
        views.getOrderByView().setOnOrderByChangeListener(sort -> load(1));
        views.getReloadButton().setOnClickListener(v -> load(1));
        views.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                // While the list moves, the counter shows; once it stops, the to-top button
                // replaces it.
                boolean idle = state == RecyclerView.SCROLL_STATE_IDLE;
                views.getFloatButton().findViewById(R.id.linear_float_btn_num).setVisibility(idle ? View.GONE : View.VISIBLE);
                views.getFloatButton().findViewById(R.id.linear_float_btn_to_top).setVisibility(idle ? View.VISIBLE : View.GONE);
            }
        });
        load(1);
    }

    @Override
    protected void updateFloatButton(RecyclerView recyclerView, GridLayoutManager layoutManager) {
        // The base method sets visibility and the to-top click; this adds the counter, e.g. last
        // visible index 19 with total 120 shows 20 and 120.
        super.updateFloatButton(recyclerView, layoutManager);
        View floatButton = views.getFloatButton();
        ((TextView) floatButton.findViewById(R.id.tv_float_btn_num_current))
                .setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
        ((TextView) floatButton.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
    }

    @Override
    protected Activity getHostActivity() {
        return views.getHostActivity();
    }

    @Override
    protected String getQuery() {
        // The sort is read at each load, so a reload after an order change uses the new one.
        return "goods?cid=" + views.getPageKey() + "&sort=" + views.getOrderByView().getSort();
    }

    @Override
    protected View getFloatButton() {
        return views.getFloatButton();
    }

    @Override
    protected void onLoaded(Activity activity, int count) {
        views.getSwipeLayout().setRefreshing(false);
        ((View) views.getReloadButton().getParent()).setVisibility(View.GONE);
        views.getSubtitleText().setText(activity.getString(R.string.goods_total, count));
    }

    @Override
    protected void onFailed(Activity activity, String msg) {
        views.getSwipeLayout().setRefreshing(false);
        ((View) views.getReloadButton().getParent()).setVisibility(View.VISIBLE);
    }
}
