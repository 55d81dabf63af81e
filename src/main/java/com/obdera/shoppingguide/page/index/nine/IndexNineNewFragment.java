/*
 * Shows a home tab whose views are bound by ButterKnife and whose data loading is handed to a
 * NineNewPresenter created in initPresenter with this fragment as its NineNewView. initContentView
 * inflates the layout and stores the swipe, coordinator and app-bar views in static fields.
 * initViews then adds the tab layout, finds the floating-button views, ties pull-to-refresh to the
 * app-bar offset and calls lazyLoad. Loading starts only when the fragment is visible, prepared
 * and its pager has no adapter yet, while a pull refresh goes to presenter.refreshData. Visibility
 * changes start and end page statistics.
 */
package com.obdera.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.page.index.nine.presenter.NineNewPresenterContract;
import com.obdera.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.obdera.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.obdera.shoppingguide.ui.widget.HackyViewPager;
import com.obdera.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.obdera.shoppingguide.util.PageStatUtil;
import com.obdera.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.util.StatUtil;

/**
 * Nine-block home tab. Several views are static so the presenter and other classes can reach them
 * without an instance, which means a second instance overwrites the first one's references; they
 * are cleared when the view is destroyed.
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, NineNewView {
    /**
     * Assigned in initContentView, not by ButterKnife; initViews and the offset listener read it,
     * so it must be set before initViews runs.
     */
    public static SwipeToLoadLayout swipeLayout;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    //浮窗 1.商品数量 2.置顶
    private static RelativeLayout floatBtnLayout;
    /**
     * These floating-button views are found by id under rootView in initViews. Only the three
     * layout views have static getters; the two TextViews are just assigned and later cleared.
     */
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    public static CoordinatorLayout coordinatorLayout;
    /**
     * Like swipeLayout, both are assigned from rootView in initContentView; appBarLayout must be
     * non-null when initViews adds its offset listener.
     */
    public static AppBarLayout appBarLayout;
    //AppBarLayout当前的偏移量
    public static int verticalOffset = 0;

    /**
     * Not a bound field: it is found inside the inflated indicator layout in initViews, so
     * getTabLayout returns null until then.
     */
    private CustomTabLayout tabLayout;
    /**
     * Created in initPresenter; lazyLoad and onRefresh call through it, so initPresenter must run
     * before either.
     */
    NineNewPresenterContract presenter;

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for any other code; the event argument is not
     * read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * The tag goes into the argument Bundle, which is passed through setArguments(bundle) before the fragment
     * is returned.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewPresenter(this);
    }

    /**
     * Loads only when the page is visible and its views are prepared. A non-null adapter means the
     * pager was already filled, so returning to the page does not reload. An exception is logged
     * and shows the error view with its reload button.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
                LogUtil.error("IndexNineNewFragment-error-->" + e.toString());
                // Hides the loading view before showing the error view, so the two are never shown
                // together.
                linearLoading.setVisibility(View.GONE);
                linearErrorReload.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts the page statistic under the class's simple name joined to a fixed suffix by an
        // underscore, and records the visit with PageStatUtil under a separate label.
        StatUtil.onPageStart(getClass().getSimpleName() + "_\u4e5d\u5757\u4e5d");
        PageStatUtil.recordPage(getContext(), "9\u57579");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistic only after initViews has set isPrepared, so becoming invisible before
        // the views exist makes no onPageEnd call.
        if (isPrepared) {
            StatUtil.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view the base class returns, through
        // IndexNineNewFragment$$ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        //tab布局 放入切换浮层 调整tab字体极差
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        // The tab layout can be found only because the inflated indicator layout, created with
        // attachToRoot false, was added to indicatorBase just before.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // swipeLayout comes from initContentView, which must already have run, or this call fails
        // with a NullPointerException.
        swipeLayout.setOnRefreshListener(this);
        // Refresh stays off until the offset listener reports a non-negative offset.
        swipeLayout.setRefreshEnabled(false);

        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        //浮窗销售数量
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        // The listener's verticalOffset parameter hides the static field, so the field is written
        // through the class name.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //仅在AppBarLayout完全展开时允许下拉刷新
                IndexNineNewFragment.verticalOffset = verticalOffset;
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses,
                // so 0 enables refresh and, for example, -120 disables it.
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
        // Set before the load call, so lazyLoad can pass its readiness check within this
        // same call.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container does not take the view here; the
        // static views below are looked up in this root.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getChildManager() {
        // Returns the child manager, so fragments added through it belong to this fragment rather
        // than to its activity.
        return getChildFragmentManager();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields set by the ViewBinder and the static views, so that neither
        // keeps the destroyed views and their activity.
        ButterKnife.unbind(this);
        swipeLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout on a pull, which is possible only while the offset listener
        // has refresh enabled.
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
