/*
 * Runs the personal tab. init shows the installed version, wires the login row and checks the
 * server "config" silently. That config map is kept for onUpdateProClick and decides whether the
 * "pro" update row or the "old" row shows. refresh shows the user from the "user" request when
 * LoginUtil holds a token, and the logged-out state otherwise. openPage, openTradePage and
 * onShareClick turn numeric codes or clicks into a tab switch, an activity, a browser link or a
 * share chooser.
 */
package com.obdera.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1171848.R;
import com.google.gson.reflect.TypeToken;
import com.obdera.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.obdera.shoppingguide.page.index.aindex.IndexActivity;
import com.obdera.shoppingguide.page.index.personal.PersonalView;
import com.obdera.shoppingguide.page.personal.login.UserLoginActivity;
import com.obdera.shoppingguide.util.common.HttpUtil;
import com.obdera.shoppingguide.util.common.LoginUtil;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Draws the user, the menu and the update rows of the personal tab.
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    /**
     * Both the config reply and the user reply are parsed as flat string-to-string maps.
     */
    private static final Type MAP = new TypeToken<Map<String, String>>() {
    }.getType();
    private final PersonalView view;
    /**
     * Stays null until a config reply succeeds, and onUpdateProClick does nothing while it is
     * null.
     */
    private Map<String, String> config;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        view.getVersionNameOldView().setText(packageInfo().versionName);
        view.getLoginRegisterView().setOnClickListener(v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
        checkVersion(false);
    }

    /**
     * Reads the app's own package info; the checked NameNotFoundException is rethrown unchecked so
     * callers need no try block.
     */
    private PackageInfo packageInfo() {
        try {
            return view.getHostActivity().getPackageManager().getPackageInfo(view.getHostActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A newer version in the config shows the "pro" row instead of the "old" one.
     */
    private void checkVersion(final boolean tell) {
        final Activity activity = view.getHostActivity();
        HttpUtil.get(activity, "config", MAP, new HttpUtil.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data, int total) {
                config = data;
                // For example, a config version_code of "12" against an installed versionCode of
                // 11 is newer: the pro row shows, the old row hides and the old notification text
                // is cleared. An equal 11 is not newer, so the old row says the version is the
                // latest.
                boolean newer = Integer.parseInt(data.get("version_code")) > packageInfo().versionCode;
                view.getUpdateProLayout().setVisibility(newer ? View.VISIBLE : View.GONE);
                view.getUpdateOldLayout().setVisibility(newer ? View.GONE : View.VISIBLE);
                view.getVersionNameProView().setText(data.get("version_name"));
                view.getVersionNameNotificationOldView().setText(newer ? "" : activity.getString(R.string.version_latest));
                if (tell) {
                    Toast.makeText(activity, newer ? activity.getString(R.string.version_new) + data.get("version_name")
                            : activity.getString(R.string.version_latest), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (tell) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The first load and a refresh do the same work.
        refresh();
    }

    @Override
    public void refresh() {
        String token = LoginUtil.getToken(view.getHostActivity());
        // Without a token no request is sent and the logged-out state shows at once.
        if (token == null) {
            showUser(null);
            return;
        }
        HttpUtil.get(view.getHostActivity(), "user?token=" + token, MAP, new HttpUtil.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> user, int total) {
                showUser(user);
            }

            @Override
            public void onFailure(String msg) {
                // A failed user request also falls back to the logged-out state before the message
                // is toasted.
                showUser(null);
                Toast.makeText(view.getHostActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A null user means logged out: the login row shows and the name and savings rows hide.
     */
    private void showUser(Map<String, String> user) {
        boolean loggedIn = user != null;
        view.getLoginRegisterView().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getUserNameView().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getSaveMoneyBaseLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // The default logo is set first, so a user with no logo, or the logged-out state, never
        // keeps an earlier image.
        view.getUserLogoView().setImageResource(R.drawable.ic_logo);
        if (loggedIn) {
            view.getUserNameView().setText(user.get("name"));
            view.getSaveMoneyValueView().setText(user.get("saving"));
            // Only a non-null, non-empty logo URL is loaded over the default.
            if (user.get("logo") != null && !user.get("logo").isEmpty()) {
                HttpUtil.loadImage(view.getUserLogoView(), user.get("logo"));
            }
        }
    }

    @Override
    public void openPage(int code) {
        Activity activity = view.getHostActivity();
        // Codes outside 20005 to 20010 do nothing.
        switch (code) {
            // For the cast, the host must be an IndexActivity; favourites switches its tab to
            // index 2 rather than opening a new screen.
            case 20005:
                ((IndexActivity) activity).selectTab(2);
                break;
            case 20006:
                activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
                break;
            case 20007:
                openUrl(R.string.url_suggestion);
                break;
            case 20008:
                openUrl(R.string.url_service);
                break;
            case 20009:
                openUrl(R.string.url_about);
                break;
            case 20010:
                openUrl(R.string.url_help);
                break;
        }
    }

    @Override
    public void openTradePage(int code) {
        // Any other code is ignored.
        if (code == 30001) {
            openUrl(R.string.url_cart);
        } else if (code == 30002) {
            openUrl(R.string.url_orders);
        }
    }

    /**
     * url is a string resource id whose text is parsed into a Uri and opened with ACTION_VIEW.
     */
    private void openUrl(int url) {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(url))));
    }

    @Override
    public void onShareClick() {
        Activity activity = view.getHostActivity();
        // Shares plain text from a resource through the system chooser.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
    }

    @Override
    public void onUpdateOldClick() {
        // The same check as at startup, but it toasts the result.
        checkVersion(true);
    }

    /**
     * Downloads the newer version's apk_url with DownloadManager and shows the download's status.
     */
    @Override
    public void onUpdateProClick() {
        if (config == null) {
            return;
        }
        Activity activity = view.getHostActivity();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // apk_url goes through HttpUtil.url before parsing, and the download title joins the app
        // name and the config's version_name.
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse(HttpUtil.url(activity, config.get("apk_url"))))
                .setTitle(activity.getString(R.string.app_name) + " " + config.get("version_name")));
        int status = DownloadManager.STATUS_PENDING;
        // Queried once, just after enqueue, so the text is a snapshot and not a live progress;
        // Math.max keeps at least STATUS_PENDING if the row reads lower.
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()) {
                status = Math.max(status, cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)));
            }
        }
        view.getDownloadStatusProLayout().setVisibility(View.VISIBLE);
        // DownloadManager's status constants are single bits (PENDING 1, RUNNING 2, PAUSED 4,
        // SUCCESSFUL 8, FAILED 16), so their trailing-zero counts index 0 to 4. RUNNING gives 1
        // and picks the array's second entry.
        view.getAppUpdateDownloadStatusView().setText(activity.getResources()
                .getStringArray(R.array.download_status)[Integer.numberOfTrailingZeros(status)]);
    }
}
