/*
 * A plain RecyclerView subclass with no behaviour of its own; it declares only the constructor
 * used when inflating from a layout.
 */
package com.obdera.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The goods pages' RecyclerView.
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
