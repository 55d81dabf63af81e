package com.obdera.shoppingguide.page.favorite.presenter;

/**
 * The favourites page's presenter: loadData(70002) is the first load (with the loading view),
 * loadData(70001) a refresh.
 */
public interface CollectPresenter {
    /**
     * Wires the list and the listeners; call it once, before loadData.
     */
    void init();

    void loadData(int type);
}
