package com.obdera.shoppingguide.page.index.nine.presenter;

/**
 * The 9.9 tab's presenter: loadData(70002) is the first load, refreshData the pull to refresh.
 */
public interface NineNewPresenterContract {
    /**
     * Passed to the retry button, so a reload asks with the same type.
     */
    void loadData(int type);

    void refreshData();
}
