/*
 * Read-only goods record with id, title, image, price, sales count, link and an invalid flag. Its
 * fields are private with no setters, so values arrive through Gson deserialization.
 */
package com.obdera.shoppingguide.model;

/**
 * 商品
 */
public class NormGoodsBean {
    private int id;
    private String title;
    private String pic;
    private double price;
    private int sales;
    private String url;
    /**
     * Counted by the favourites presenter for the invalid group's number.
     */
    private boolean invalid;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getUrl() {
        return url;
    }

    public boolean isInvalid() {
        return invalid;
    }
}
