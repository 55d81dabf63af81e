/*
 * Connects IndexPersonalFragment's view fields to the widgets of its inflated layout, and clears
 * them again. bind looks up each id in source through the Finder, casts the found view to the
 * field's declared type and stores it on the target. unbind nulls the same 29 fields in the same
 * order. The fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, so these fields are non-null only between those two calls.
 */
package com.obdera.shoppingguide.page.index.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.ui.widget.NotifyingScrollView;

public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root view handed to ButterKnife.bind. Each findRequiredView is followed at
     * once by castView for the same id. The quoted text only names the field in the error raised
     * when an id is absent or has the wrong view type, so a layout change that drops any of these
     * ids makes the whole bind fail.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it holds only the latest found view and matters
        // only until the castView that follows it.
        View view;
        // The title base is the layout that the fragment's scroll listener passes to TitleBarUtil
        // on every scroll change.
        view = finder.findRequiredView(source, R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
        target.linear_personal_title_base = finder.castView(view, R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
        view = finder.findRequiredView(source, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
        target.linear_personal_to_setting = finder.castView(view, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
        // The layout must declare scroll_personal as a NotifyingScrollView, because the fragment
        // calls setOnScrollChangedListener on it; a plain ScrollView would fail this cast.
        view = finder.findRequiredView(source, R.id.scroll_personal, "field 'scrollPersonal'");
        target.scrollPersonal = finder.castView(view, R.id.scroll_personal, "field 'scrollPersonal'");
        // The logo, the login/register text, the user name and the savings views below are handed
        // to the presenter through the PersonalView getters.
        view = finder.findRequiredView(source, R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
        target.img_personal_user_logo = finder.castView(view, R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
        view = finder.findRequiredView(source, R.id.tv_personal_login_register, "field 'tv_personal_login_register'");
        target.tv_personal_login_register = finder.castView(view, R.id.tv_personal_login_register, "field 'tv_personal_login_register'");
        view = finder.findRequiredView(source, R.id.tv_personal_user_name, "field 'tv_personal_user_name'");
        target.tv_personal_user_name = finder.castView(view, R.id.tv_personal_user_name, "field 'tv_personal_user_name'");
        view = finder.findRequiredView(source, R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'");
        target.linear_personal_save_money_base = finder.castView(view, R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'");
        view = finder.findRequiredView(source, R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'");
        target.tv_personal_save_money_value = finder.castView(view, R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'");
        view = finder.findRequiredView(source, R.id.linear_to_my_order, "field 'linearToMyOrder'");
        target.linearToMyOrder = finder.castView(view, R.id.linear_to_my_order, "field 'linearToMyOrder'");
        // The id is spelled linear_to_my_car while the field is linearToMyCart. The layout id,
        // this pair of lines and the matching onClick case in the fragment must all keep the id as
        // written.
        view = finder.findRequiredView(source, R.id.linear_to_my_car, "field 'linearToMyCart'");
        target.linearToMyCart = finder.castView(view, R.id.linear_to_my_car, "field 'linearToMyCart'");
        view = finder.findRequiredView(source, R.id.linear_personal_favorite, "field 'linear_personal_favorite'");
        target.linear_personal_favorite = finder.castView(view, R.id.linear_personal_favorite, "field 'linear_personal_favorite'");
        view = finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalFoot = finder.castView(view, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        view = finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalSuggestion = finder.castView(view, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        view = finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalService = finder.castView(view, R.id.linear_personal_service, "field 'linearPersonalService'");
        view = finder.findRequiredView(source, R.id.linear_personal_help, "field 'linear_personal_help'");
        target.linear_personal_help = finder.castView(view, R.id.linear_personal_help, "field 'linear_personal_help'");
        view = finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'");
        target.linearPersonalShare = finder.castView(view, R.id.linear_personal_share, "field 'linearPersonalShare'");
        // From here two parallel groups are bound, old and pro, each with a clickable update row,
        // a version layout, a remind text, a version name text and a notification text. The
        // fragment routes the two rows to different presenter callbacks.
        view = finder.findRequiredView(source, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
        target.linearPersonalUpdateOld = finder.castView(view, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
        view = finder.findRequiredView(source, R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        target.linearVersionNameOld = finder.castView(view, R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameRemindOld = finder.castView(view, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameOld = finder.castView(view, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        target.tvPersonalVersionNameNotificationOld = finder.castView(view, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        view = finder.findRequiredView(source, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
        target.linearPersonalUpdatePro = finder.castView(view, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
        view = finder.findRequiredView(source, R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        target.linearVersionNamePro = finder.castView(view, R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNameRemindPro = finder.castView(view, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNamePro = finder.castView(view, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        target.tvPersonalVersionNameNotificationPro = finder.castView(view, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        // This id has no pro suffix, yet it fills linearDownloadStatusPro, which the fragment
        // returns from getDownloadStatusProLayout.
        view = finder.findRequiredView(source, R.id.linear_download_status, "field 'linearDownloadStatusPro'");
        target.linearDownloadStatusPro = finder.castView(view, R.id.linear_download_status, "field 'linearDownloadStatusPro'");
        view = finder.findRequiredView(source, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
        target.tv_personal_app_update_download_status = finder.castView(view, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
        // The about-us layout is bound last.
        view = finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalAboutUs = finder.castView(view, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    }

    /**
     * Clears exactly the fields that bind set. After the fragment's onDestroyView reaches this
     * through ButterKnife.unbind, every PersonalView getter returns null until the view is bound
     * again. A field added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.linear_personal_title_base = null;
        target.linear_personal_to_setting = null;
        target.scrollPersonal = null;
        target.img_personal_user_logo = null;
        target.tv_personal_login_register = null;
        target.tv_personal_user_name = null;
        target.linear_personal_save_money_base = null;
        target.tv_personal_save_money_value = null;
        target.linearToMyOrder = null;
        target.linearToMyCart = null;
        target.linear_personal_favorite = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linear_personal_help = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;
        target.tv_personal_app_update_download_status = null;
        target.linearPersonalAboutUs = null;
    }
}
