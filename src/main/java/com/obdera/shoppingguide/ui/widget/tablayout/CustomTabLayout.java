/*
 * Builds one text tab per page of a ViewPager's adapter and keeps them in a single LinearLayout
 * strip inside this scroll view. setViewPager fills the strip and registers this view as a
 * page-change listener on the pager. A tap on a tab sets the pager's item, and the pager's
 * onPageSelected callback then restyles every tab and smooth-scrolls the strip. The text sizes and
 * the offset are read only when a page is selected, so set them before setViewPager if the first
 * selection should use them.
 */
package com.obdera.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dataoke.shoppingguide.app1171848.R;

/**
 * Scrolling strip of the pager's page titles: a tap pages there, and the selected title is
 * marked and scrolled to the scroll offset from the left edge.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * HorizontalScrollView takes only one direct child, so every tab goes into this strip.
     */
    private final LinearLayout strip;
    private ViewPager viewPager;
    /**
     * These are TextView.setTextSize values, which are in sp. Both stay 14 until setTabTextSize is
     * called.
     */
    private float textSize = 14;
    private float selectedTextSize = 14;
    /**
     * Added to the selected tab's left edge to get the scroll target. For example, -100 on a tab
     * at x=300 scrolls to 200.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /**
     * Builds one tab per page of the pager's adapter; call it again when the adapter changes.
     */
    public void setViewPager(ViewPager pager) {
        // Unhooking the previous pager stops its page changes from restyling this strip after a
        // switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        // The tabs are rebuilt from scratch, so calling this again after the adapter changes does
        // not duplicate them.
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter gives an empty strip.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // The strip is passed only for layout params, and the cast requires the item_text
            // layout's root to be a TextView.
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_text, strip, false);
            tab.setText(adapter.getPageTitle(i));
            // The lambda needs an effectively final copy of the index. It reads the viewPager
            // field when the tab is tapped, not when the tab is built.
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(tab);
        }
        // The pager sends no onPageSelected for the page it already shows, so the current page is
        // marked here directly.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // Every tab is restyled on each selection, so the previously selected tab loses its mark
        // without being tracked.
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(i == position ? selectedTextSize : textSize);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_primary : R.color.color_goods_detail_name_lab));
        }
        // getChildAt returns null for a position outside the strip, for example when the adapter
        // has no pages, and then no scroll happens.
        View selected = strip.getChildAt(position);
        if (selected != null) {
            smoothScrollTo(selected.getLeft() + scrollOffset, 0);
        }
    }

    /**
     * Scroll progress is ignored; tabs change only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
