/*
 * Stand-in for com.androidkun.xtablayout.XTabLayout (the XTabLayout library), which no registry
 * serves. Written from this app's callers: a tab strip (also placed in layouts by its full name)
 * whose tabs are made with newTab().setText(..) and addTab(..), cleared with removeAllTabs(), or
 * taken from a ViewPager's page titles with setupWithViewPager(..); a listener hears the selection.
 * The strip itself is a material TabLayout held inside this view; XTabLayout.Tab and
 * XTabLayout.OnTabSelectedListener wrap its tabs and listener. The colours and indicator are the
 * theme's (the callers set none).
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends FrameLayout {

    private final TabLayout tabLayout;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        // attrs only sets this frame's own layout attributes; the library's own styling attributes
        // in the layout are not read.
        super(context, attrs);
        tabLayout = new TabLayout(withAppCompatTheme(context));
        tabLayout.setTabMode(TabLayout.MODE_AUTO);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** TabLayout needs an AppCompat theme; a context without one gets AppCompat's light theme. */
    private static Context withAppCompatTheme(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) {
            return context;
        }
        return new ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    public Tab newTab() {
        return wrap(tabLayout.newTab());
    }

    /** Adds the tab at the end; the first tab added is selected. */
    public void addTab(Tab tab) {
        tabLayout.addTab(tab.tab);
    }

    public void removeAllTabs() {
        tabLayout.removeAllTabs();
    }

    /** Makes one tab per page of the pager's adapter, titled by its page titles, and keeps the
     * selected tab and the current page in step. */
    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
    }

    public void addOnTabSelectedListener(final OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(wrap(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(wrap(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(wrap(tab));
            }
        });
    }

    /** One wrapper per material tab, kept in the tab's tag (tabs made by setupWithViewPager
     * get theirs on first use). */
    private static Tab wrap(TabLayout.Tab tab) {
        Object tag = tab.getTag();
        if (tag instanceof Tab) {
            return (Tab) tag;
        }
        Tab wrapper = new Tab(tab);
        tab.setTag(wrapper);
        return wrapper;
    }

    /**
     * Only setText and getPosition are here, while the library's Tab also has methods such as
     * select(), getText() and setCustomView().
     */
    public static class Tab {
        private final TabLayout.Tab tab;

        private Tab(TabLayout.Tab tab) {
            this.tab = tab;
        }

        public Tab setText(CharSequence text) {
            tab.setText(text);
            return this;
        }

        /** Position in the strip, or -1 when the tab is not in one. */
        public int getPosition() {
            return tab.getPosition();
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
