/*
 * Runs one 9.9-tab category page on PagedGoodsController, querying with nine=1 and the category id
 * passed in. It loads page 1 at init, shows the total in the subtitle, and reports failures with a
 * toast.
 */
package com.obdera.shoppingguide.page.index.home.controller;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.page.index.home.GridListViews;

/**
 * Goods at 9.9 or less of one category, with the footer once all are shown.
 */
public class GridListController extends PagedGoodsController {
    private final GridListViews views;
    private final int cid;

    public GridListController(GridListViews views, int cid) {
        this.views = views;
        this.cid = cid;
    }

    public void init() {
        attach(views.getRecyclerView(), views.getLayoutManager());
        load(1);
    }

    @Override
    protected Activity getHostActivity() {
        return views.getHostActivity();
    }

    @Override
    protected String getQuery() {
        return "goods?nine=1&cid=" + cid;
    }

    @Override
    protected View getFloatButton() {
        return views.getFloatLayout();
    }

    @Override
    protected void onLoaded(Activity activity, int count) {
        // The footer shows once every item is loaded, e.g. a total of 45 after pages of 20, 20 and
        // 5 gives 45 items and shows it.
        views.getFooterLayout().setVisibility(adapter.getItemCount() >= total ? View.VISIBLE : View.GONE);
        views.getSubtitleText().setText(activity.getString(R.string.goods_total, count));
    }

    @Override
    protected void onFailed(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
