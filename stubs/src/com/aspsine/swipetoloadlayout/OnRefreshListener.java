/*
 * Stand-in for the SwipeToLoadLayout library's refresh callback (the library is not served here).
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
