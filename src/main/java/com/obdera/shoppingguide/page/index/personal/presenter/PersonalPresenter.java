package com.obdera.shoppingguide.page.index.personal.presenter;

/**
 * The personal tab's presenter. Page codes: 20005 favourites, 20006 footprint, 20007 suggestion,
 * 20008 service, 20009 about, 20010 help; trade page codes: 30001 cart, 30002 orders.
 */
public interface PersonalPresenter {
    void init();

    void loadData();

    void refresh();

    /**
     * Only the codes listed above open anything; any other code does nothing.
     */
    void openPage(int code);

    /**
     * Only 30001 and 30002 open anything.
     */
    void openTradePage(int code);

    void onShareClick();

    void onUpdateOldClick();

    void onUpdateProClick();
}
