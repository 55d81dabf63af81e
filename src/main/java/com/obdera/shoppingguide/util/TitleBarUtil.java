package com.obdera.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.obdera.shoppingguide.util.common.DimensionUtil;

/**
 * 标题栏随滚动渐显
 */
public class TitleBarUtil {

    /**
     * The bar's background is transparent at the top and fully shown once the page has scrolled
     * 120dp.
     */
    public static void updateTitleBar(Context context, int t, int oldt, View titleBar) {
        // Without a background there is nothing to fade. An unchanged vertical position needs no
        // update.
        if (titleBar.getBackground() == null || t == oldt) {
            return;
        }
        // At density 3, 120dp is 360px, so t=180 gives alpha 127. A negative t is clamped to 0.
        int alpha = Math.max(0, Math.min(255, t * 255 / DimensionUtil.dp2px(120)));
        titleBar.getBackground().mutate().setAlpha(alpha);
    }
}
