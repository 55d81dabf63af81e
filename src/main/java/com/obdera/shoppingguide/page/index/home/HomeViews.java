package com.obdera.shoppingguide.page.index.home;

import android.app.Activity;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.shoppingguide.ui.widget.DragFloatView;
import com.obdera.shoppingguide.ui.widget.HackyViewPager;
import com.obdera.shoppingguide.ui.widget.MyGridView;
import com.obdera.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Contract between the home fragment and its controller. The getters return views the fragment
 * builds in initContentView or binds in onCreateView.
 */
public interface HomeViews {
    Activity getHostActivity();
    /**
     * Returns the child fragment manager, so the pager's pages stay nested inside this fragment.
     */
    FragmentManager getChildManager();
    HackyViewPager getViewPager();

    MyGridView getGridTodayDeploy();
    TextView getSearchText();
    CustomTabLayout getTabLayout();
    LinearLayout getErrorReloadLayout();
    LinearLayout getFloatCloseLayout();
    ImageView getFloatImage();
    DragFloatView getFloatDragView();

    View getCutLineIndicator();


}
