/*
 * Swallows any IllegalArgumentException that the base ViewPager throws while intercepting a touch
 * and treats that event as not intercepted.
 */
package com.obdera.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores the pointer-index errors that nested touch handling can raise.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failed event is left to the child views, and the pager goes on handling later
            // events.
            return false;
        }
    }
}
