/*
 * Stand-in for the SwipeToLoadLayout library (not served here), built on AndroidX's
 * SwipeRefreshLayout: pull to refresh with the members the app calls.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener::onRefresh);
    }

    public void setRefreshEnabled(boolean enabled) {
        // Disables the whole view, unlike the library.
        setEnabled(enabled);
    }
}
