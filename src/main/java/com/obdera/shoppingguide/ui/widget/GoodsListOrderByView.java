/*
 * Fills itself with one equal-width label per entry of R.array.order_by and colours the selected
 * one in the primary colour. A tap on a label that is not already selected stores it as sort,
 * recolours the labels and reports the new value to the listener if one is set.
 */
package com.obdera.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1171848.R;

/**
 * Order-by bar of a goods list: 0 as listed, 1 sales high to low, 2 price low to high, 3 price
 * high to low. A tap on another order tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderByChangeListener {
        void onOrderByChange(int sort);
    }

    private OnOrderByChangeListener listener;
    /**
     * Starts at 0, so the first label is marked as selected before any tap.
     */
    private int sort;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] titles = getResources().getStringArray(R.array.order_by);
        for (int i = 0; i < titles.length; i++) {
            TextView item = new TextView(context);
            item.setText(titles[i]);
            item.setGravity(Gravity.CENTER);
            final int order = i;
            item.setOnClickListener(v -> select(order));
            // Width 0 with weight 1 gives every label an equal share of the bar.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mark();
    }

    public void setOnOrderByChangeListener(OnOrderByChangeListener listener) {
        this.listener = listener;
    }

    public int getSort() {
        return sort;
    }

    private void select(int order) {
        // Tapping the label that is already selected neither recolours nor notifies.
        if (order != sort) {
            sort = order;
            mark();
            if (listener != null) {
                listener.onOrderByChange(sort);
            }
        }
    }

    /**
     * Every child is taken as a TextView, which holds because the constructor adds only TextViews.
     */
    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == sort ? R.color.color_primary : R.color.color_goods_detail_name_lab));
        }
    }
}
