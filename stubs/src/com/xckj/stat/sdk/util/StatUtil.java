/*
 * Stand-in for the statistics SDK's StatUtil, which cannot be had here: it logs each event and page
 * instead of sending it.
 */
package com.xckj.stat.sdk.util;

import android.content.Context;
import android.util.Log;

public class StatUtil {
    private static final String TAG = "StatUtil";

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " " + label);
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "page start " + page);
    }

    public static void onPageEnd() {
        Log.i(TAG, "page end");
    }
}
