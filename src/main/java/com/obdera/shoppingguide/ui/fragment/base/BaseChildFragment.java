/*
 * Base for the index screen's child pages. Subclasses supply the presenter, the content view, view
 * setup and lazyLoad. The lifecycle calls initPresenter in onCreate, initContentView in
 * onCreateView and initViews in onViewCreated, while the pager's visibility hints call lazyLoad.
 */
package com.obdera.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Lazy-loading child page of the index screen: the pager's setUserVisibleHint drives onVisible
 * and onInvisible, and onVisible asks lazyLoad, which loads once the page is also prepared.
 */
public abstract class BaseChildFragment extends Fragment {
    /**
     * A static field shared by every instance of every subclass: each attach sets it and any
     * detach sets it to null.
     */
    protected static Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made before any view exists, so initContentView and initViews can use
        // it.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initContentView must assign rootView, because that field is the view returned to the
        // framework.
        initContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Set only after initViews returns, so it marks a fully set up view.
        isViewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public abstract void initPresenter();

    protected abstract void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void lazyLoad();
}
