/*
 * Shows the personal tab and acts as the view side of a presenter pair. onCreateView binds the
 * widget fields once the layout exists. initViews then wires click listeners, calls
 * presenter.init, installs the scroll listener, marks the fragment prepared and triggers lazyLoad,
 * which calls presenter.loadData when the tab is visible. Clicks become presenter calls that carry
 * numeric page codes, and the presenter reaches the widgets back through the PersonalView getters.
 * Each time the tab becomes visible it refreshes, starts page statistics and may send the user to
 * login once; onInvisible ends the statistics.
 */
package com.obdera.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.page.index.personal.presenter.PersonalPresenter;
import com.obdera.shoppingguide.page.index.personal.presenter.PersonalPresenterImpl;
import com.obdera.shoppingguide.page.personal.login.UserLoginActivity;
import com.obdera.shoppingguide.page.personal.setting.UserSettingActivity;
import com.obdera.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.obdera.shoppingguide.ui.widget.NotifyingScrollView;
import com.obdera.shoppingguide.util.common.LoginUtil;
import com.obdera.shoppingguide.util.common.LogUtil;
import com.obdera.shoppingguide.util.PageStatUtil;
import com.obdera.shoppingguide.util.TitleBarUtil;
import com.xckj.stat.sdk.util.StatUtil;

/**
 * 首页-我的模块
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, PersonalView {
    // 点击首页用户设置按钮——更多
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    // 我的相关模块滚动视图
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    // 我的模块主标题栏背景
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    // 用户 Logo
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    // 用户登录注册按钮
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    // 用户名
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    // 累计节省布局
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    // 累计节省金额值
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;
    // 是否已处理过登录跳转
    private boolean loginRedirected = false;
    // 点击我的模块——我的订单
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    // 点击我的模块——购物车
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCart;
    // 点击我的模块——我的收藏
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    // 点击我的模块——我的足迹
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    // 点击我的模块——意见建议
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    // 点击我的模块——人工客服
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    // 点击我的模块——帮助中心
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    // 点击我的模块——分享 APP
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    /**
     * Old update row: initViews attaches the click listener, onClick sends it to
     * presenter.onUpdateOldClick, and getUpdateOldLayout hands it to the presenter.
     */
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    /**
     * Pro counterpart of the old row: clicks go to presenter.onUpdateProClick, and
     * getUpdateProLayout exposes it.
     */
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    /**
     * Bound from the id linear_download_status and exposed through getDownloadStatusProLayout; its
     * status text is the field below.
     */
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;
    // 点击我的模块——关于我们
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    /**
     * Declared after the about-us field but bound with the other pro version texts; field order in
     * this class does not affect binding.
     */
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;

    // ButterKnife 反注册
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so anything that calls the PersonalView getters after
        // this point gets null.
        ButterKnife.unbind(this);
    }

    /**
     * This is set only in initPresenter. onClick, initViews, lazyLoad and onVisible all use it
     * without a null check, so initPresenter must run before any of them.
     */
    private PersonalPresenter presenter;

    // 设置监听——滚动
    private void setScrollListener() {
        // Must run after binding, since scrollPersonal is used at once. Only the vertical offsets
        // reach TitleBarUtil: t is the new scroll position and oldt the previous one; the
        // horizontal l and oldl are ignored.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                TitleBarUtil.updateTitleBar(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    // 检查是否要重定向至登录页面
    private void checkLoginRedirect() {
        // loginRedirected becomes true on both branches, so the login check happens once per
        // fragment instance. For example, if the tab first becomes visible while logged out,
        // UserLoginActivity starts; if the user comes back still logged out, later calls start
        // nothing.
        if (!loginRedirected) {
            if (!LoginUtil.isLogin(this.getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginRedirected = true;
            } else {
                loginRedirected = true;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from ids that have no case below are ignored. A case only fires for views that
        // initViews has given this listener.
        switch (view.getId()) {
            // 点击首页用户设置按钮——更多
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            // 点击我的模块——我的收藏
            case R.id.linear_personal_favorite:
                // The integer code is the only thing that tells these cases apart; each is passed
                // unchanged to openPage, while order and cart pass theirs to openTradePage.
                presenter.openPage(20005);
                break;
            // 点击我的模块——我的足迹
            case R.id.linear_personal_foot:
                presenter.openPage(20006);
                break;
            // 点击我的模块——意见建议
            case R.id.linear_personal_suggestion:
                presenter.openPage(20007);
                break;
            // 点击我的模块——人工客服
            case R.id.linear_personal_service:
                presenter.openPage(20008);
                break;
            // 点击我的模块——帮助中心
            case R.id.linear_personal_help:
                presenter.openPage(20010);
                break;
            // 点击我的模块——分享 APP
            case R.id.linear_personal_share:
                presenter.onShareClick();
                break;
            // 点击更新模块——旧
            case R.id.linear_personal_update_old:
                presenter.onUpdateOldClick();
                break;
            // 点击更新模块——新
            case R.id.linear_personal_update_pro:
                presenter.onUpdateProClick();
                break;
            // 点击我的模块——关于我们
            case R.id.linear_personal_about_us:
                presenter.openPage(20009);
                break;
            // 点击我的订单模块
            case R.id.linear_to_my_order:
                presenter.openTradePage(30002);
                break;
            // 点击购物车模块
            case R.id.linear_to_my_car:
                presenter.openTradePage(30001);
                break;
        }
    }

    // 打开设置——用户设置
    private void openSettings() {
        // Settings opens here directly; the presenter is not involved.
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    // 工具——返回键过滤
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // The result depends only on keyCode: false for KEYCODE_BACK, true for every other code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewCreated) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    // 工具——创建实例化对象
    public static IndexPersonalFragment newInstance(String tag) {
        // The tag goes into the arguments bundle under "tag" before setArguments, so the framework
        // restores it if it re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // Each call builds a new presenter around this fragment as its PersonalView, replacing any
        // earlier one.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // The load runs only when both isVisibleToUser and isPrepared are true. Otherwise the call
        // does nothing.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // If loadData throws, the error is logged and isVisibleToUser is not set again, so the
        // exception does not reach the caller.
        try {
            presenter.loadData();
            // isVisibleToUser is already true at this point, because the guard above returns
            // otherwise.
            isVisibleToUser = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Guarded by isViewCreated, so nothing here runs before the layout exists. The label
        // passed to StatService.onPageStart must match the one onInvisible passes to onPageEnd, or
        // the two will not pair up.
        if (isViewCreated) {
            presenter.refresh();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            StatService.onPageStart(getActivity(), "我的页面");
            StatUtil.onPageStart(getClass().getSimpleName() + "_我的页面");
            // Runs after statistics have started, so the page is still counted when it redirects
            // to login.
            checkLoginRedirect();
            PageStatUtil.recordPage(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            // Ending statistics is wrapped, so an exception from either stats call is logged at
            // debug level instead of escaping the visibility callback; the start calls in
            // onVisible have no such guard.
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                StatUtil.onPageEnd();
            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        // getActivity() returns null while the fragment is detached, so callers of this getter can
        // receive null.
        return this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class fills the content view through initContentView. Binding must come
        // after that, so that initViews and the getters see non-null views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    // 获取——累计节省金额值 View
    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    /**
     * Like the other getters, this returns the bound field: null before onCreateView binds it and
     * after onDestroyView unbinds it.
     */
    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    // 绑定监听
    @Override
    protected void initViews() {
        // 点击首页用户设置按钮——更多
        linear_personal_to_setting.setOnClickListener(this);
        // 点击我的订单模块
        linearToMyOrder.setOnClickListener(this);
        // 点击购物车模块
        linearToMyCart.setOnClickListener(this);
        // 点击我的模块——我的收藏
        linear_personal_favorite.setOnClickListener(this);
        // 点击我的模块——我的足迹
        linearPersonalFoot.setOnClickListener(this);
        // 点击我的模块——意见建议
        linearPersonalSuggestion.setOnClickListener(this);
        // 点击我的模块——人工客服
        linearPersonalService.setOnClickListener(this);
        // 点击我的模块——帮助中心
        linear_personal_help.setOnClickListener(this);
        // 点击我的模块——分享 APP
        linearPersonalShare.setOnClickListener(this);
        // 点击更新模块——老
        linearPersonalUpdateOld.setOnClickListener(this);
        // 点击更新模块——新
        linearPersonalUpdatePro.setOnClickListener(this);
        // About-us row; without this listener the about-us case in onClick would never fire.
        linearPersonalAboutUs.setOnClickListener(this);
        // 执行——初始化
        presenter.init();
        // 设置监听——滚动
        setScrollListener();
        // Setting isPrepared before lazyLoad is what lets this call load; with the two lines
        // swapped, lazyLoad would return early.
        isPrepared = true;
        lazyLoad();
    }

    // 获取用户使用 logo View
    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    // 填充视图
    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself;
        // the result is kept in the base class field rootView.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getSharePersonalLayout() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusProLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }
}
