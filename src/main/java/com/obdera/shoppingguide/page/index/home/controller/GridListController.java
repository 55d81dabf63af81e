package com.obdera.shoppingguide.page.index.home.controller;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app1171848.R;
import com.google.gson.reflect.TypeToken;
import com.obdera.shoppingguide.model.NormGoodsBean;
import com.obdera.shoppingguide.page.index.home.GridListViews;
import com.obdera.shoppingguide.ui.adapter.GoodsAdapter;
import com.obdera.shoppingguide.util.common.HttpUtil;

import java.util.List;

/**
 * Goods at 9.9 or less of one category in a two-column grid, the next page at the end, the footer
 * once all are shown, and the float layout back to the top.
 */
public class GridListController {
    private final GridListViews views;
    private final int cid;
    private final GoodsAdapter adapter = new GoodsAdapter();
    private int page;
    private int total;
    private boolean loading;

    public GridListController(GridListViews views, int cid) {
        this.views = views;
        this.cid = cid;
    }

    public void init() {
        final RecyclerView recyclerView = views.getRecyclerView();
        final GridLayoutManager layoutManager = views.getLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!loading && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && adapter.getItemCount() < total) {
                    load(page + 1);
                }
                views.getFloatLayout().setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                views.getFloatLayout().setOnClickListener(v -> {
                    recyclerView.scrollToPosition(0);
                    v.setVisibility(View.GONE);
                });
            }
        });
        load(1);
    }

    public void load(final int pageToLoad) {
        loading = true;
        final Activity activity = views.getHostActivity();
        HttpUtil.get(activity, "goods?nine=1&cid=" + cid + "&page=" + pageToLoad,
                new TypeToken<List<NormGoodsBean>>() {
                }.getType(), new HttpUtil.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(List<NormGoodsBean> data, int count) {
                        loading = false;
                        page = pageToLoad;
                        total = count;
                        adapter.setData(data, pageToLoad > 1);
                        views.getFooterLayout().setVisibility(adapter.getItemCount() >= total ? View.VISIBLE : View.GONE);
                        views.getSubtitleText().setText(activity.getString(R.string.goods_total, count));
                    }

                    @Override
                    public void onFailure(String msg) {
                        loading = false;
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
