package com.obdera.shoppingguide.page.index.home.controller;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app1171848.R;
import com.google.gson.reflect.TypeToken;
import com.obdera.shoppingguide.model.NormGoodsBean;
import com.obdera.shoppingguide.page.index.home.GoodsListViews;
import com.obdera.shoppingguide.ui.adapter.GoodsAdapter;
import com.obdera.shoppingguide.util.common.HttpUtil;

import java.util.List;

/**
 * Goods of one home page: pages of 20 in a two-column grid, pull to refresh, the next page at
 * the end, the order-by bar, and the float button with the position and back to top.
 */
public class GoodsListController {
    private final GoodsListViews views;
    private final GoodsAdapter adapter = new GoodsAdapter();
    private int page;
    private int total;
    private boolean loading;

    public GoodsListController(GoodsListViews views) {
        this.views = views;
    }

    public void init() {
        final RecyclerView recyclerView = views.getRecyclerView();
        final GridLayoutManager layoutManager = views.getLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        views.getSwipeLayout().setOnRefreshListener((OnRefreshListener) () -> load(1));
        views.getOrderByView().setOnOrderByChangeListener(sort -> load(1));
        views.getReloadButton().setOnClickListener(v -> load(1));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                if (!loading && last == adapter.getItemCount() - 1 && adapter.getItemCount() < total) {
                    load(page + 1);
                }
                View floatButton = views.getFloatButton();
                floatButton.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                ((TextView) floatButton.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(last + 1));
                ((TextView) floatButton.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
                floatButton.setOnClickListener(v -> {
                    recyclerView.scrollToPosition(0);
                    v.setVisibility(View.GONE);
                });
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                boolean idle = state == RecyclerView.SCROLL_STATE_IDLE;
                views.getFloatButton().findViewById(R.id.linear_float_btn_num).setVisibility(idle ? View.GONE : View.VISIBLE);
                views.getFloatButton().findViewById(R.id.linear_float_btn_to_top).setVisibility(idle ? View.VISIBLE : View.GONE);
            }
        });
        load(1);
    }

    private void load(final int pageToLoad) {
        loading = true;
        final Activity activity = views.getHostActivity();
        HttpUtil.get(activity, "goods?cid=" + views.getPageKey() + "&sort="
                + views.getOrderByView().getSort() + "&page=" + pageToLoad, new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new HttpUtil.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> data, int count) {
                loading = false;
                page = pageToLoad;
                total = count;
                views.getSwipeLayout().setRefreshing(false);
                ((View) views.getReloadButton().getParent()).setVisibility(View.GONE);
                adapter.setData(data, pageToLoad > 1);
                views.getSubtitleText().setText(activity.getString(R.string.goods_total, count));
            }

            @Override
            public void onFailure(String msg) {
                loading = false;
                views.getSwipeLayout().setRefreshing(false);
                ((View) views.getReloadButton().getParent()).setVisibility(View.VISIBLE);
            }
        });
    }
}
