/*
 * Shows one 9.9-tab category as a two-column grid run by a GridListController, which onViewCreated
 * creates with the cid from the arguments. The swipe layout and float button come from statics of
 * the parent 9.9 fragment and are shared by all its pages. The other getters search rootView, so
 * they work only after onCreateView. refreshData reloads page 1 through the kept controller.
 */
package com.obdera.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.page.index.home.GridListViews;
import com.obdera.shoppingguide.page.index.home.controller.GridListController;

/**
 * One page of the 9.9 tab: the goods at 9.9 or less of one category.
 */
public class GridListFragment extends Fragment implements GridListViews {
    private View rootView;
    private GridLayoutManager layoutManager;
    /**
     * Kept so refreshData can reload; it is null until onViewCreated, so refreshData must not be
     * called before then.
     */
    private GridListController controller;

    public static GridListFragment newInstance(int cid, String title) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        args.putString("title", title);
        GridListFragment fragment = new GridListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_grid_list, container, false);
        // Each created view gets its own layout manager, since a layout manager can serve only one
        // RecyclerView.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // Must come after rootView is set, since getTitleText searches it.
        getTitleText().setText(getArguments().getString("title"));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controller = new GridListController(this, getArguments().getInt("cid"));
        controller.init();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rootView.findViewById(R.id.recycler_grid);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // A static field of the parent fragment, not a view of this page.
        return IndexNineNewFragment.swipeLayout;
    }

    @Override
    public RelativeLayout getFloatLayout() {
        return IndexNineNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFooterLayout() {
        return rootView.findViewById(R.id.linear_grid_footer);
    }

    @Override
    public TextView getTitleText() {
        return rootView.findViewById(R.id.tv_header_title);
    }

    @Override
    public TextView getSubtitleText() {
        return rootView.findViewById(R.id.tv_header_subtitle);
    }

    @Override
    public LinearLayout getFilterLayout() {
        return rootView.findViewById(R.id.linear_grid_filter);
    }

    @Override
    public View getDividerView() {
        return rootView.findViewById(R.id.view_grid_divider);
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void refreshData() {
        // Page 1 restarts the list: the adapter gets the data with false, as for a first load.
        controller.load(1);
    }
}
