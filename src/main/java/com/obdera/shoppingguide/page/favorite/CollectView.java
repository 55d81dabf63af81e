/*
 * Exposes the favourites page's widgets to CollectPresenterImpl, which uses them to switch among
 * the not-signed-in, loading, error-reload and list states and to drive manage mode without
 * knowing the layout. The all and invalid groups each pair a checkbox with a count text, and their
 * base layouts show only while manage mode is on.
 */
package com.obdera.shoppingguide.page.favorite;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Views of the favourites page that its presenter draws on.
 */
public interface CollectView {
    Activity getHostActivity();

    RecyclerView getGoodsListView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getManageLayout();

    TextView getManageText();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getNotLoginLayout();

    LinearLayout getDeleteLayout();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();

    CheckBox getAllCheckbox();

    TextView getAllRemindText();

    TextView getAllBracketLeftText();

    TextView getAllNumText();

    TextView getAllBracketRightText();

    /**
     * Shown and hidden with manage mode; its checkbox checks or unchecks the invalid goods.
     */
    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCbxLayout();

    CheckBox getInvalidCheckbox();

    TextView getInvalidRemindText();

    TextView getInvalidBracketLeftText();

    TextView getInvalidNumText();

    TextView getInvalidBracketRightText();
}
