/*
 * Lets the personal-page presenter reach the screen without knowing the fragment: it exposes the
 * host activity and the individual widgets, such as the user logo and name, login text, savings
 * amount, share row and two groups of update rows and labels, so the presenter can read and change
 * them directly.
 */
package com.obdera.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 首页-我的模块视图接口
 */
public interface PersonalView {
    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    TextView getUserNameView();

    LinearLayout getSaveMoneyBaseLayout();

    TextView getSaveMoneyValueView();

    Activity getHostActivity();

    LinearLayout getSharePersonalLayout();

    TextView getVersionNameRemindOldView();

    TextView getVersionNameOldView();

    TextView getVersionNameNotificationOldView();

    LinearLayout getUpdateOldLayout();

    LinearLayout getUpdateProLayout();

    LinearLayout getVersionNameProLayout();

    TextView getVersionNameRemindProView();

    TextView getVersionNameProView();

    TextView getVersionNameNotificationProView();

    LinearLayout getDownloadStatusProLayout();

    TextView getAppUpdateDownloadStatusView();
}
