package com.obdera.shoppingguide.page.index.home.controller;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.obdera.shoppingguide.model.NormGoodsBean;
import com.obdera.shoppingguide.ui.adapter.GoodsAdapter;
import com.obdera.shoppingguide.util.common.HttpUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Goods of one list in pages of the server's size: the next page when the end is reached and more
 * remain, and a float button that shows once the list on screen is scrolled and takes it back to
 * the top.
 */
public abstract class PagedGoodsController {
    private static final Type GOODS = new TypeToken<List<NormGoodsBean>>() {
    }.getType();
    protected final GoodsAdapter adapter = new GoodsAdapter();
    /**
     * The server's total from the last success; it is 0 before that, so no next page is asked for
     * early.
     */
    protected int total;
    /**
     * The last page that loaded successfully.
     */
    private int page;
    /**
     * Blocks a second request while one is still out.
     */
    private boolean loading;

    protected abstract Activity getHostActivity();

    /**
     * The goods query without its page, such as "goods?cid=1".
     */
    protected abstract String getQuery();

    protected abstract View getFloatButton();

    protected abstract void onLoaded(Activity activity, int total);

    protected abstract void onFailed(Activity activity, String msg);

    protected void attach(final RecyclerView recyclerView, final GridLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Asks for the next page only at the last item, when more remain and no request is
                // out; with 20 of 45 loaded, reaching item 19 loads page 2.
                if (!loading && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && adapter.getItemCount() < total) {
                    load(page + 1);
                }
                // The pages of a tab share one float button: a page off screen, laid out when its
                // goods or images arrive, leaves it to the list on screen.
                if (rv.getGlobalVisibleRect(new Rect())) {
                    updateFloatButton(recyclerView, layoutManager);
                }
            }
        });
    }

    protected void updateFloatButton(final RecyclerView recyclerView, GridLayoutManager layoutManager) {
        View floatButton = getFloatButton();
        // Shown only once the first visible item is past position 0.
        floatButton.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        floatButton.setOnClickListener(v -> {
            recyclerView.scrollToPosition(0);
            v.setVisibility(View.GONE);
        });
    }

    /**
     * Page 1 replaces the list and any higher page appends to it.
     */
    public void load(final int pageToLoad) {
        loading = true;
        final Activity activity = getHostActivity();
        // getQuery already holds the "?", so the page is joined with "&".
        HttpUtil.get(activity, getQuery() + "&page=" + pageToLoad, GOODS, new HttpUtil.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> data, int count) {
                loading = false;
                // page advances only on success, so a failed page is asked for again on the next
                // scroll to the end.
                page = pageToLoad;
                total = count;
                adapter.setData(data, pageToLoad > 1);
                onLoaded(activity, count);
            }

            @Override
            public void onFailure(String msg) {
                // Cleared on failure as well, so scrolling can retry.
                loading = false;
                onFailed(activity, msg);
            }
        });
    }
}
