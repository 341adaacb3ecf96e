/*
 * A LinearLayoutManager that snaps to one item per page and reports paging events to a listener.
 * On attach it installs a PagerSnapHelper and registers itself for child attach and detach events.
 * onLayoutCompleted fires onPageInitComplete once, and each idle scroll state reports the page the
 * snap helper settled on. The scroll overrides record the sign of the last step, which tells the
 * detach callback whether a page left going forward or back.
 */
package com.jalvorio.androidx.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows one full-screen item per page (the short-video feed): a drag or fling always comes to rest
 * on a whole page, and the listener hears when the first page is laid out, when a page comes to
 * rest, and when a page leaves the screen.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    public interface OnPageChangedListener {
        /**
         * The first page has been laid out.
         */
        void onPageInitComplete();

        /**
         * The page at position left the screen; isNext is true when the user moved on to a later
         * page, false when back to an earlier one.
         */
        void onPageRelease(int position, boolean isNext);

        /**
         * The list came to rest on the page at position; isBottom is true for the last page.
         */
        void onPageSelected(int position, boolean isBottom);
    }

    /**
     * The snap helper makes a drag or fling stop on a whole item; it also answers findSnapView
     * when the scroll goes idle.
     */
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnPageChangedListener mOnPageChangedListener;
    /**
     * The last scroll step: positive towards later pages.
     */
    private int mDrift;
    /**
     * Set once per instance, so a second layout, such as after a data change, does not repeat
     * onPageInitComplete.
     */
    private boolean mInitNotified = false;

    public PagerLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public PagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.mOnPageChangedListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // A RecyclerView may hold only one fling listener, so the snap helper is installed only
        // when none is set yet.
        if (view.getOnFlingListener() == null) {
            mPagerSnapHelper.attachToRecyclerView(view);
        }
        // Removing before adding keeps the listener registered once when the manager is attached
        // again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Unregistered on detach so that a RecyclerView no longer attached stops calling back into
        // this manager.
        view.removeOnChildAttachStateChangeListener(this);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Waits for a layout that actually produced children; an empty first layout does not count
        // as the first page.
        if (!mInitNotified && getChildCount() > 0) {
            mInitNotified = true;
            if (mOnPageChangedListener != null) {
                mOnPageChangedListener.onPageInitComplete();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The snap view is the item the helper lines up when it snaps, so the page reported is
            // the one on screen.
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView != null && mOnPageChangedListener != null) {
                int position = getPosition(snapView);
                mOnPageChangedListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the sign matters: dy above 0 moves towards later positions, so a page leaving then
        // is reported with isNext true.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mOnPageChangedListener != null) {
            int position = getPosition(view);
            // Detaching views whose position is no longer known are skipped rather than reported.
            if (position != RecyclerView.NO_POSITION) {
                mOnPageChangedListener.onPageRelease(position, mDrift >= 0);
            }
        }
    }
}
