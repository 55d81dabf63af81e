/*
 * Converts dp to whole pixels using the system display density, rounded; at density 2.0, 120dp
 * gives 240px.
 */
package com.obdera.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DimensionUtil {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
