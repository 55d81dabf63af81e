/*
 * A FragmentStatePagerAdapter over a list the caller owns and keeps changing. Subclasses supply
 * each page through newPage, and the category title is the page title.
 */
package com.obdera.shoppingguide.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obdera.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * One page per category, titled with the category; a change of the list rebuilds the pages.
 */
public abstract class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Today_Classify> categories;

    public CategoryPagerAdapter(FragmentManager fm, List<Today_Classify> categories) {
        super(fm);
        // Keeps the caller's list itself, so the page count and titles follow whatever the caller
        // puts in it before calling notifyDataSetChanged.
        this.categories = categories;
    }

    protected abstract Fragment newPage(Today_Classify category);

    @Override
    public Fragment getItem(int position) {
        return newPage(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no page kept its place, so each notify destroys and
        // re-creates every page.
        return POSITION_NONE;
    }
}
