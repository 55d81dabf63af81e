/*
 * Holds the display settings of one home-page module: title text with a visibility flag,
 * background colour and image, margins, padding, sizing values, a row count, a logo and three
 * close-button values. It is a plain mutable holder. Each getter returns its field unchanged and
 * each setter assigns without any check, so null, negative or out-of-range values pass straight
 * through. The accessor names keep the underscored field names.
 */
package com.obdera.shoppingguide.page.index.home.bean;

public class HomePageModulesInfoBean {

    /**
     * The String fields start as empty strings, so a fresh instance returns "" rather than null
     * from their getters; only a setter call with null makes them null.
     */
    private String title = "";
    private String subtitle = "";
    /**
     * The int settings default to 0, so an instance that was never filled reports zero for every
     * size, margin, padding and flag.
     */
    private int title_visible = 0;
    private String bg_color = "";
    private String bg_image = "";
    private int margin_top = 0;
    private int margin_bottom = 0;
    private int margin_left = 0;
    private int margin_right = 0;
    private int padding_left = 0;
    private int padding_right = 0;
    private int padding_top = 0;
    private int padding_bottom = 0;
    private int width_unit = 0;
    private int module_width = 0;
    private int module_height = 0;
    private int row_quantity = 0;
    /**
     * close_btn, btn_interval and after_close have no initialiser, but as int fields they still
     * start at 0, so an unset value reads the same as an explicit 0.
     */
    private int close_btn;
    private int btn_interval;
    private int after_close;
    /**
     * logo follows the same empty-string default as the other String fields above.
     */
    private String logo = "";

    public int getAfter_close() {
        return after_close;
    }

    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }


    public int getWidth_unit() {
        return width_unit;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }

    public int getModule_width() {
        return module_width;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public int getModule_height() {
        return module_height;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
