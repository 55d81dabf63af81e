/*
 * One home-tab category: cid picks its goods query and page, and title labels its tab and grid
 * cell.
 */
package com.obdera.shoppingguide.model.db;

/**
 * 今日上新栏目
 */
public class Today_Classify {
    private int cid;
    private String title;

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
