/*
 * Keeps the session in a private SharedPreferences file named "login", where a stored token alone
 * marks the user as signed in.
 */
package com.obdera.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user's token, name and logo.
 */
public class LoginUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        // Name and logo are not checked; the user counts as signed in exactly when a token string
        // is stored.
        return getToken(context) != null;
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    /**
     * apply writes to disk asynchronously but updates the in-memory values at once, so isLogin is
     * already true when this returns.
     */
    public static void login(Context context, String token, String name, String logo) {
        prefs(context).edit().putString("token", token).putString("name", name)
                .putString("logo", logo).apply();
    }

    public static void logout(Context context) {
        // clear removes every key in the file, not only the three that login writes.
        prefs(context).edit().clear().apply();
    }
}
