package com.obdera.shoppingguide.cache.prefs;

/**
 * The category id that a push asked the home tab to show; "-1" when none.
 */
public class CategoryPrefs {
    /**
     * Static, so it lasts only as long as the process; "-1" means no category was pushed.
     */
    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String value) {
        cid = value;
    }
}
