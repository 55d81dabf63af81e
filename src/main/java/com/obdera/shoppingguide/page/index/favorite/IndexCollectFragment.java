/*
 * Shows the collect page as a list page inside a parent screen and hands its views to a
 * CollectPresenterImpl through the CollectView getters. The base class drives setup:
 * initContentView inflates the layout, onCreateView binds the fields into it, and initViews wires
 * the swipe refresh and login button, sets the title and starts the presenter. Because initViews
 * calls the presenter, initPresenter has to run before it. Each time the page becomes visible with
 * its view in place, it reloads the data and records a page visit. On the first such visit it also
 * opens the login screen if the user is not logged in.
 */
package com.obdera.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.page.favorite.CollectView;
import com.obdera.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.obdera.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.obdera.shoppingguide.page.personal.login.UserLoginActivity;
import com.obdera.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.obdera.shoppingguide.util.PageStatUtil;
import com.obdera.shoppingguide.util.common.LogUtil;
import com.obdera.shoppingguide.util.common.LoginUtil;

/**
 * Acts as its own click listener, refresh listener and CollectView, so the presenter built in
 * initPresenter receives this fragment itself.
 */
public class IndexCollectFragment extends BaseChildFragment implements
        View.OnClickListener, OnRefreshListener,
        CollectView {
    private static final String ARG_TAG = "tag";
    /**
     * Created in initContentView, which runs before any getter or presenter call can reach it.
     */
    protected d.h.b_2 pageHelper;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Placeholder that initViews replaces. onVisible passes the current value to PageStatUtil as
     * the page name.
     */
    private String title = "Title";
    /**
     * Must be set by initPresenter before initViews, onVisible or onRefresh runs, since each of
     * them calls it directly.
     */
    private CollectPresenter presenter;
    /**
     * Kept on the fragment instance rather than the view, so it survives onDestroyView and the
     * check runs once for the life of the instance.
     */
    private boolean loginChecked = false;

    /**
     * Makes at most one real check. The first call sets loginChecked whether or not the user is
     * logged in, so a user who leaves the login screen without logging in is not sent there again
     * by this method. From then on, btn_to_login in onClick is the way back to that screen.
     */
    private void checkLogin(){
        if (!loginChecked){
            if (!LoginUtil.isLogin(getContext())){
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            }else {
                loginChecked = true;
            }
        }
    }

    /**
     * Stores tag under ARG_TAG in the arguments Bundle, which the framework restores when it
     * recreates the fragment, unlike constructor parameters.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle b = new Bundle();
        b.putString(ARG_TAG, tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The presenter reaches every view through getters like this one, which return the bound field
     * as it is.
     */
    @Override
    public CheckBox getAllCheckbox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public void onResume() {
        //页面显示
        super.onResume();
        if (isViewCreated) {
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public TextView getManageText() {
        return tv_collect_manage;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    /**
     * Passes this fragment as the CollectView, so the presenter works with the views only through
     * the getters here.
     */
    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getAllBracketLeftText() {
        return tv_collect_all_bracket1;
    }

    /**
     * Acts only when both flags are true. initViews calls it right after setting isPrepared, so at
     * that point only isVisibleToUser decides.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    protected void onVisible() {
        //页面可见
        super.onVisible();
        // Before initViews runs, presenter and views may not exist yet, so everything here is
        // skipped until the view is created.
        if (isViewCreated) {
            // Reloads each time the page is shown, with the same code onRefresh sends; the first
            // load in initViews uses 70002 instead.
            presenter.loadData(70001);
            LogUtil.info("IndexPersonalFragment-onVisible->");
            // Called after loadData, so the load starts even when the login screen is about to
            // open.
            checkLogin();
            PageStatUtil.recordPage(getContext(),title);
        }
    }

    @Override
    public TextView getAllBracketRightText() {
        return tv_collect_all_bracket2;
    }

    @Override
    protected void onInvisible() {
        //页面不可见
        super.onInvisible();
        if (isViewCreated) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates through initContentView. Binding must follow it, because the
        // fields are looked up inside the returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // Marks the fragment ready before lazyLoad, which requires isPrepared.
        isPrepared = true;
        // Only btn_to_login is given this fragment as its click listener, which is why onClick
        // checks for that single id.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        btn_to_login.setOnClickListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // init must come before the first loadData, which here uses code 70002 rather than the
        // 70001 used for visits and refreshes.
        presenter.init();
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the base
        // class decides where rootView is added. pageHelper is created here, before any later
        // callback can use it.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        pageHelper = new d.h.b_2();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class has torn down the view; from here on the
        // getters the presenter uses return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh reloads with the same code that onVisible uses.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null once the fragment is detached, so callers of this getter also
        // get null then.
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        // The not-logged-in prompt opens the login screen, as checkLogin does.
        if (v.getId() == R.id.btn_to_login) {
            getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
        }
    }

    @Override
    public CheckBox getInvalidCheckbox() {
        return checkbox_collect_invalid;
    }

    @Override
    public void onPause() {
        //页面不可见
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracketLeftText() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidBracketRightText() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }
}
