/*
 * Loads the home tab's categories and config and builds its UI from them. initData asks for both.
 * The categories fill the static list that the pager adapter and the menu grid both read, and then
 * the pager and tab strip are set up and the stored position is restored. The config supplies the
 * search hint text and the float ad's image and link, and toSearch passes the shown keyword to the
 * search page.
 */
package com.obdera.shoppingguide.page.index.home.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dataoke.shoppingguide.app1171848.R;
import com.google.gson.reflect.TypeToken;
import com.obdera.shoppingguide.model.db.Today_Classify;
import com.obdera.shoppingguide.page.index.home.GoodsListFragment;
import com.obdera.shoppingguide.page.index.home.HomeViews;
import com.obdera.shoppingguide.page.index.home.IndexHomeFragment;
import com.obdera.shoppingguide.page.search.SearchActivity;
import com.obdera.shoppingguide.ui.adapter.CategoryPagerAdapter;
import com.obdera.shoppingguide.ui.widget.DragFloatView;
import com.obdera.shoppingguide.ui.widget.HackyViewPager;
import com.obdera.shoppingguide.util.common.HttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Controller of the home tab: its categories (tabs, pages and the menu grid), the search
 * keyword and the float ad.
 */
public class TodayClassifyController {
    /**
     * The pager adapter and the grid adapter take this same list object, so it is refilled in
     * place here rather than reassigned.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<Today_Classify>();
    private final HomeViews views;
    /**
     * Null until the config request succeeds; initFloatView treats null as no ad.
     */
    private Map<String, String> config;
    private ArrayAdapter<Today_Classify> gridAdapter;

    public TodayClassifyController(HomeViews views) {
        this.views = views;
    }

    public void initData() {
        // The reload button reruns both requests.
        views.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(v -> initData());
        HttpUtil.get(views.getHostActivity(), "category", new TypeToken<List<Today_Classify>>() {
        }.getType(), new HttpUtil.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data, int total) {
                views.getErrorReloadLayout().setVisibility(View.GONE);
                // Clearing first keeps a reload from doubling the categories.
                todayClassifyList.clear();
                todayClassifyList.addAll(data);
                // Order matters: existing adapters are told of the new data, the pager adapter is
                // created only the first time, and restoreTodayPosition runs once the pages exist.
                refreshList();
                initTabs();
                IndexHomeFragment.restoreTodayPosition();
            }

            @Override
            public void onFailure(String msg) {
                // Only a category failure shows the error layout; a config failure is ignored and
                // keeps the current search text and float view.
                views.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
        HttpUtil.get(views.getHostActivity(), "config", new TypeToken<Map<String, String>>() {
        }.getType(), new HttpUtil.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data, int total) {
                config = data;
                views.getSearchText().setText(data.get("search_keyword"));
                initFloatView();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public void refreshList() {
        // Either adapter may not exist yet, e.g. before the first initTabs or initClassifyGrid.
        if (views.getViewPager().getAdapter() != null) {
            views.getViewPager().getAdapter().notifyDataSetChanged();
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    public void initTabs() {
        HackyViewPager viewPager = views.getViewPager();
        // The pager adapter is created once; later calls only rebind the tab strip, and new data
        // reaches the pager through refreshList.
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(new CategoryPagerAdapter(views.getChildManager(), todayClassifyList) {
                @Override
                protected Fragment newPage(Today_Classify category) {
                    return GoodsListFragment.newInstance(category.getCid(), category.getTitle());
                }
            });
        }
        views.getTabLayout().setViewPager(viewPager);
    }

    /**
     * Without a float image in the config the float ad stays hidden.
     */
    public void initFloatView() {
        final DragFloatView floatView = views.getFloatDragView();
        String image = config == null ? null : config.get("float_image");
        if (image == null || image.isEmpty()) {
            floatView.setVisibility(View.GONE);
            return;
        }
        floatView.setVisibility(View.VISIBLE);
        HttpUtil.loadImage(views.getFloatImage(), image);
        // float_url is read at click time from the latest config.
        views.getFloatImage().setOnClickListener(v -> views.getHostActivity().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(config.get("float_url")))));
        views.getFloatCloseLayout().setOnClickListener(v -> floatView.setVisibility(View.GONE));
    }

    /**
     * The menu grid of the category titles, the current one marked.
     */
    public void initClassifyGrid() {
        gridAdapter = new ArrayAdapter<Today_Classify>(views.getHostActivity(), R.layout.item_text, todayClassifyList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getTitle());
                // Each cell compares its position with the pager's current item, so the mark
                // follows the page only when the grid redraws.
                view.setTextColor(getContext().getResources().getColor(position == views.getViewPager().getCurrentItem()
                        ? R.color.color_primary : R.color.color_goods_detail_name_lab));
                return view;
            }
        };
        views.getGridTodayDeploy().setAdapter(gridAdapter);
    }

    public void toSearch() {
        Intent intent = new Intent(views.getHostActivity(), SearchActivity.class);
        // Sends the text now shown, which is the config's search keyword once it has arrived.
        intent.putExtra("keyword", views.getSearchText().getText().toString());
        views.getHostActivity().startActivity(intent);
    }
}
