/*
 * Fetches the "category" list as a list of Today_Classify and shows it as a horizontal navigation
 * strip, a tab strip and one grid page per category. loadData drives the first load with its
 * loading and error rows, and refreshData drives pull to refresh. Both pass the reply to show,
 * which fills the one shared categories list that the navigation adapter and the pager adapter
 * both read. The first show builds those adapters, and each later show only notifies them, so the
 * pager adapter is created at most once.
 */
package com.obdera.shoppingguide.page.index.nine.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dataoke.shoppingguide.app1171848.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.shoppingguide.model.db.Today_Classify;
import com.obdera.shoppingguide.page.index.home.GridListViews;
import com.obdera.shoppingguide.page.index.nine.GridListFragment;
import com.obdera.shoppingguide.page.index.nine.NineNewView;
import com.obdera.shoppingguide.ui.adapter.CategoryPagerAdapter;
import com.obdera.shoppingguide.util.common.HttpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the categories of the 9.9 tab into its navigation strip, tabs and grid pages.
 */
public class NineNewPresenter implements NineNewPresenterContract {
    /**
     * An anonymous TypeToken subclass keeps the element type, so Gson parses the reply into
     * Today_Classify objects and not raw maps; both requests share it.
     */
    private static final Type CATEGORIES = new TypeToken<List<Today_Classify>>() {
    }.getType();
    private final NineNewView view;
    /**
     * show fills this list in place with clear and addAll, never swapping it, because the
     * navigation adapter and the pager adapter keep a reference to this same object.
     */
    private final List<Today_Classify> categories = new ArrayList<>();

    public NineNewPresenter(NineNewView view) {
        this.view = view;
    }

    @Override
    public void loadData(final int type) {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Rebound on each load; a tap repeats loadData with the same type, which again shows the
        // loading row and hides the error row.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(type));
        HttpUtil.get(view.getHostActivity(), "category", CATEGORIES, new HttpUtil.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data, int total) {
                view.getLoadingLayout().setVisibility(View.GONE);
                show(data);
            }

            @Override
            public void onFailure(String msg) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Asks again; with the same categories only the current page reloads, else all pages are new.
     */
    @Override
    public void refreshData() {
        HttpUtil.get(view.getHostActivity(), "category", CATEGORIES, new HttpUtil.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data, int total) {
                // The indicator stops first, so it also stops on the path where nothing changes.
                view.getSwipeLayout().setRefreshing(false);
                ViewPager viewPager = view.getViewPager();
                // No pager adapter means no load has succeeded yet, so the reply is always shown.
                // Otherwise the old and new lists are compared by their Gson JSON: a reply [A, B]
                // against a kept [A, B] is equal and reloads only the current page, while [A, B,
                // C] or [B, A] calls show and rebuilds all pages. An equal but empty list has no
                // page to reload. instantiateItem returns the page already at the current
                // position, and that page must implement GridListViews.
                if (viewPager.getAdapter() == null || !new Gson().toJson(data).equals(new Gson().toJson(categories))) {
                    show(data);
                } else if (!categories.isEmpty()) {
                    ((GridListViews) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).refreshData();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.getSwipeLayout().setRefreshing(false);
                // Pages stay as they were; only the message is toasted.
                Toast.makeText(view.getHostActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies data into categories, then builds or notifies the navigation and pager adapters.
     */
    private void show(List<Today_Classify> data) {
        categories.clear();
        categories.addAll(data);
        final ViewPager viewPager = view.getViewPager();
        RecyclerView navigation = view.getNavigationRecyclerView();
        // The pager adapter serves as the "first show" marker, and the navigation adapter is set
        // up in this same branch.
        if (viewPager.getAdapter() == null) {
            navigation.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
            navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_text, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                    ((TextView) holder.itemView).setText(categories.get(position).getTitle());
                    // The position is captured at bind time; notifyDataSetChanged rebinds every
                    // row, so it stays current after a list change.
                    holder.itemView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                }

                @Override
                public int getItemCount() {
                    return categories.size();
                }
            });
            // Receives the same categories reference, so later changes to the list change the
            // pages. Each page is a GridListFragment keyed by the category's cid and title.
            viewPager.setAdapter(new CategoryPagerAdapter(view.getChildManager(), categories) {
                @Override
                protected Fragment newPage(Today_Classify category) {
                    return GridListFragment.newInstance(category.getCid(), category.getTitle());
                }
            });
        } else {
            // Because CategoryPagerAdapter returns POSITION_NONE, this notify re-creates every
            // page, not only the changed ones.
            navigation.getAdapter().notifyDataSetChanged();
            viewPager.getAdapter().notifyDataSetChanged();
        }
        // The tab strip is rebound to the pager after every show, on first build and on change
        // alike.
        view.getTabLayout().setViewPager(viewPager);
    }
}
