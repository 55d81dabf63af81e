/*
 * Shows one home-tab category as a two-column goods grid whose loading, paging and header are run
 * by a GoodsListController. newInstance stores the cid and title as arguments. onCreateView
 * inflates the layout and sets the title, then onViewCreated starts the controller, which reaches
 * every widget through these getters. Most getters search rootView on each call, so they work only
 * after onCreateView.
 */
package com.obdera.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.page.index.home.controller.GoodsListController;
import com.obdera.shoppingguide.ui.widget.GoodsListOrderByView;
import com.obdera.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * One page of the home tab: the goods of one category.
 */
public class GoodsListFragment extends Fragment implements GoodsListViews {
    private View rootView;
    private GridLayoutManager layoutManager;

    public static GoodsListFragment newInstance(int cid, String title) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        args.putString("title", title);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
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
        // The controller isn't kept in a field; the listeners it attaches to this page's views
        // hold it.
        new GoodsListController(this).init();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        // swipe_target is the id SwipeToLoadLayout looks for as its scrolling child.
        return rootView.findViewById(R.id.swipe_target);
    }

    /**
     * The category id of this page.
     */
    @Override
    public String getPageKey() {
        // Returned as text because it goes straight into the goods query, e.g. cid 12 gives
        // goods?cid=12.
        return String.valueOf(getArguments().getInt("cid"));
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return rootView.findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatButton() {
        // One float button belongs to the home tab and is shared by all its category pages.
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return rootView.findViewById(R.id.linear_goods_header);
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
        return rootView.findViewById(R.id.linear_goods_filter);
    }

    @Override
    public LinearLayout getSortLayout() {
        return rootView.findViewById(R.id.linear_goods_sort);
    }

    @Override
    public LinearLayout getTabLayout() {
        return rootView.findViewById(R.id.linear_goods_tab);
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return rootView.findViewById(R.id.order_by_goods);
    }

    @Override
    public Button getReloadButton() {
        return rootView.findViewById(R.id.btn_error_reload);
    }

    @Override
    public View getCutLine() {
        return rootView.findViewById(R.id.view_goods_cut_line);
    }
}
