/*
 * A home-page fragment that hosts a paged category list, a tab strip, a pop-up category grid,
 * search and footprint title bars and a floating button. initContentView inflates the layout and
 * stores many views in static fields, so static helpers such as restoreTodayPosition,
 * handleBackKey, refreshList and the float-button getters work without an instance. onCreateView
 * binds the remaining fields through ButterKnife. initViews then needs the controller from
 * initPresenter, the static views and the bound fields all in place before it loads data and wires
 * the listeners. popState and the static views are shared with togglePop, which opens or closes
 * the category grid. onDestroyView clears the statics again.
 */
package com.obdera.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.cache.prefs.CategoryPrefs;
import com.obdera.shoppingguide.model.db.Today_Classify;
import com.obdera.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.obdera.shoppingguide.page.index.aindex.IndexActivity;
import com.obdera.shoppingguide.page.index.home.controller.TodayClassifyController;
import com.obdera.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.obdera.shoppingguide.ui.widget.DragFloatView;
import com.obdera.shoppingguide.ui.widget.HackyViewPager;
import com.obdera.shoppingguide.ui.widget.MyGridView;
import com.obdera.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.obdera.shoppingguide.util.PageStatUtil;
import com.obdera.shoppingguide.util.common.DimensionUtil;
import com.obdera.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.util.StatUtil;

import java.util.List;

/**
 *
 * 今日上新
 *
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, HomeViews {

    /**
     * Set only by restoreTodayPosition and cleared in onDestroyView(); it is true only while a push-driven
     * restore has a pop layout to close.
     */
    public static boolean isTodayPopVisible = false;
    /**
     * Static so the static helpers can page it; it holds the view of the last fragment whose
     * initContentView ran, and a later instance overwrites it. onDestroyView clears it and the
     * other static views.
     */
    public static HackyViewPager viewPager;

    /**
     * The category pop-up. togglePop and handleBackKey dereference it, so they may run only
     * between initContentView and onDestroyView.
     */
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeploy;
    /**
     * The arrow rotation. Each open or close replaces it with a freshly loaded animation, and the
     * deploy-bar click loads one before togglePop(true) calls reset on it.
     */
    private static Animation deployAnim;
    private static Animation popAnim;
    private static Animation popLayoutDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;

    /**
     * 0 while the pop-up is treated as closed, 1 while open. togglePop writes it, the deploy-bar
     * click reads it, and initViews resets it to 0 because the static value outlives a previous
     * instance.
     */
    private static int popState;

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    private static LinearLayout linearTitleTodayNew;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Found inside the tab layout that initViews inflates into the tab frame, so it is null until
     * initViews runs.
     */
    private CustomTabLayout customTabLayout;

    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;


    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;


    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;


    /**
     * These float-button views are found in initContentView. They are hidden whenever the pop-up
     * opens or a grid item is picked.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatToTop;

    /**
     * Static so refreshList and refreshAll can be called without an instance; both throw if
     * initPresenter has not run yet.
     */
    private static TodayClassifyController controller;

    private static View viewCutLine;

    /**
     * These static getters return null before initContentView and after onDestroyView.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatToTop;
    }

    /**
     * Delegates to the static controller, which is null until initPresenter has run.
     */
    public static void refreshList(){
        controller.refreshList();
    }

    /**
     * Repeats the loading steps of initViews on the current controller, ending with a rebuild of
     * the tabs.
     */
    public static void refreshAll(){
        controller.initData();
        controller.refreshList();
        controller.refreshList();
        controller.initTabs();
    }

    /**
     * 返回栏目位置
     */
    public static void restoreTodayPosition(){
        // True only when the view exists and the home page was reached from a push; viewPager is
        // set and cleared together with layoutTodayPop, so it is non-null below.
        isTodayPopVisible = layoutTodayPop != null && IndexActivity.fromPush;
        if (isTodayPopVisible) {
            // Stays 0 when the category list is null or empty or no cid matches, so the pager
            // falls back to the first page.
            int currentIndex = 0;
            togglePop(false);
            List<Today_Classify> todayClassifyList = TodayClassifyController.todayClassifyList;

            LogUtil.debug("push-todayClassifyList-->"+(todayClassifyList != null ? todayClassifyList.size() : 0));
            String cid = "";
            if(todayClassifyList != null && todayClassifyList.size() > 0){
                cid = CategoryPrefs.getCid();
                // Each cid is compared as a string; a later match overwrites an earlier one. For
                // example, with cids 3, 12, 7 and a stored "12", currentIndex becomes 1.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    String tempCid = todayClassifyList.get(i).getCid()+"";
                    if(tempCid.equals(cid)){
                        currentIndex = i;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->"+currentIndex);
            // Cleared before paging, so a second call does nothing until another push sets the
            // flag.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentIndex,true);
        }
    }

    /**
     * Closes the pop-up first, then animates the pager; the grid position is used directly as the
     * page index.
     */
    private void selectPage(int index) {
        togglePop(false);
        viewPager.setCurrentItem(index, true);
    }

    /**
     * 处理返回键
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Back closes an open pop-up and reports it handled; back with no pop-up shown returns
        // false so the caller can act. Any other key code returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                togglePop(false);
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 初始化菜单
     */
    private void initTodayGrid() {
        // Called on every open, so the controller refills the grid and the click listener is
        // replaced each time.
        controller.initClassifyGrid();
        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClick() {
        // The event is logged before the pop-up closes and the controller starts the search.
        StatUtil.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        togglePop(false);
        controller.toSearch();
    }

    private void onFootClick() {
        StatUtil.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        togglePop(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The description is stored under the "tag" argument key.
     */
    public static IndexHomeFragment newInstance(String desc) {
        Bundle args = new Bundle();
        args.putString("tag", desc);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MyGridView getGridTodayDeploy() {
        return gridTodayDeploy;
    }

    /**
     * 切换分类隐藏菜单
     */
    private static void togglePop(boolean isShow) {
        // Opening rotates the arrow from 0 to 180, shows the layout and label, animates the grid
        // in, sets popState to 1 and hides the float button.
        if (isShow) {
            // 让菜单显示出来
            deployAnim.reset();
            // 创建旋转动画
            deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(deployAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            // Closing does nothing when the pop-up is not on screen, and popState is then left
            // unchanged.
            if (layoutTodayPop.isShown()) {
                deployAnim.reset();
                deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(deployAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);

                gridTodayDeploy.startAnimation(popAnim);
                // The dismiss listener hides the label when the grid animation starts and hides
                // the whole layout only when it ends, so the grid stays visible while it animates
                // out.
                popLayoutDismissAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_pop_layout_dismiss);
                // 让菜单隐藏掉
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The close area is made clickable again once the layout is gone.
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }
                });
                // Set as soon as the dismiss begins, not when the layout finally disappears.
                popState = 0;
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * 创建控制器
     */

    @Override
    public void initPresenter() {
        // The controller is static and receives this fragment as its HomeViews; creating a new
        // fragment replaces it.
        controller = new TodayClassifyController(this);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Each time the page becomes visible it starts a page statistic, records a page visit and
     * notifies the listener if one is set.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatUtil.onPageStart(getClass().getSimpleName() + "_首页");
        PageStatUtil.recordPage(getContext(), "首页");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * The page statistic is ended only once the base class has marked the fragment prepared.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPrepared){
            StatUtil.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private VisibilityListener visibilityListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return v;
    }

    @Override
    public TextView getSearchText() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getFloatDragView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initViews() {

        // The tab layout is inflated without attaching, then added by hand to the tab frame.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));

        customTabLayout = tab.findViewById(R.id.custom_smart_text_tab);

        customTabLayout.setTabTextSize(14,14);
        // The scroll offset is negative 28 dp, converted to pixels for the current screen density.
        customTabLayout.setScrollOffset(-DimensionUtil.dp2px(28));
        // The controller steps run in this order: load data, refresh the list, build the tabs,
        // then set up the float view.
        controller.initData();

        controller.refreshList();

        controller.initTabs();

        controller.initFloatView();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        popState = 0;

        viewPopClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                togglePop(false);

            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        // The arrow animation is loaded before branching. When the pop-up is closed (state 0) the
        // grid is filled and shown; when it is open (state 1) it is closed and the pager loses
        // focus.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 创建旋转动画
                deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(deployAnim);

                if (popState == 0) {
                    initTodayGrid();
                    togglePop(true);
                } else if (popState == 1) {
                    togglePop(false);
                    viewPager.setFocusable(false);
                }
            }

        });
        // Only the scroll state is used: the pick label takes one colour when the pager is idle
        // and another while it drags or settles.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if(state == ViewPager.SCROLL_STATE_IDLE){
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                }else{
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        // Scrolls the tab strip back to its start and selects the first page.
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customTabLayout.scrollTo(0,0);
                selectPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; rootView is the base-class field that onCreateView's super
        // call works from.
        rootView = inflater.inflate(R.layout.fragment_index_home,
                container, false);

        // Overwrites the static pager of any earlier instance; the static helpers then act on this
        // fragment's views.
        viewPager = rootView.findViewById(R.id.viewpager);

        layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);

        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * After unbinding, every static view is nulled so no destroyed view tree stays reachable. The
     * stored cid is reset to "-1", and the push-restore flag is cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        viewPager = null;
        layoutTodayPop = null;
        imgTodayDeploy = null;
        gridTodayDeploy = null;
        tvTodayChoseType = null;
        viewPopClose = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        linearFloatBtnNum = null;
        linearFloatToTop = null;
        relativeFloatBtn = null;
        linearTitleTodayNew = null;
        viewCutLine = null;
        CategoryPrefs.setCid("-1");
        isTodayPopVisible = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }
    /**
     * Only the search and footprint bars register this listener; clicks with any other ID do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClick();
                break;
            case R.id.linear_title_foot:
                onFootClick();
                break;
        }
    }
}
