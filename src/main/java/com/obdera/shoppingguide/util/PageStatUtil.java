/*
 * Writes the page name to the debug log, then passes it to StatUtil.onEvent as the value of the
 * page_visit event.
 */
package com.obdera.shoppingguide.util;

import android.content.Context;

import com.obdera.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.util.StatUtil;

/**
 * 页面访问统计
 */
public class PageStatUtil {

    public static void recordPage(Context context, String page) {
        LogUtil.debug("page-->" + page);
        StatUtil.onEvent(context, "page_visit", page);
    }
}
