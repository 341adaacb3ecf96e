/*
 * Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView of the "XRecyclerView" library (not
 * served by any registry). Written from this app's calls: a RecyclerView whose adapter is shown
 * after a refresh header row (so an item's adapter position is its list index plus one, which the
 * callers count on) and before a load-more footer row. Pulling the header down past its height
 * and letting go calls LoadingListener.onRefresh(); coming to rest at the end of the list calls
 * onLoadMore(). Both can be switched off; refreshComplete(), loadMoreComplete() and setNoMore()
 * end them. Every progress style is drawn as the platform's indeterminate ProgressBar.
 */
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Wraps the caller's adapter in WrapAdapter, so position 0 is the refresh header and, while
 * load-more is on, the last position is the footer; DataObserver shifts each change by one
 * position to match. A vertical drag while the header is at the top changes the header's height by
 * a third of the finger's travel, and lifting the finger past the content height starts a refresh.
 * When scrolling stops with one of the last two wrapped positions visible, and no load, refresh or
 * no-more state blocks it, the footer shows loading and onLoadMore() is called. It is not called
 * again until loadMoreComplete(), setNoMore() or a refresh clears the flag.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;
    /** The header grows by a third of the finger's travel. */
    private static final float DRAG_RATE = 3f;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final RefreshHeader mRefreshHeader;
    private final LoadingFooter mFooter;
    private final AdapterDataObserver mDataObserver = new DataObserver();
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mLoadingData;
    private boolean mNoMore;
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeader(context);
        mFooter = new LoadingFooter(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (mLoadingMoreEnabled == enabled) {
            return;
        }
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            mLoadingData = false;
            mFooter.setState(LoadingFooter.STATE_IDLE);
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the refresh spinner's animation. This stand-in draws every style as the platform
     * ProgressBar, so the choice changes nothing on screen.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * Picks the load-more spinner's animation. This stand-in draws every style as the platform
     * ProgressBar, so the choice changes nothing on screen.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public RefreshHeader getDefaultRefreshHeaderView() {
        return mRefreshHeader;
    }

    /** Starts a refresh as if the header had been pulled: shows it and calls onRefresh(). */
    public void refresh() {
        if (mPullRefreshEnabled && mLoadingListener != null && !mRefreshHeader.isRefreshing()) {
            mRefreshHeader.startRefreshing();
            onRefreshStarted();
        }
    }

    /** Ends a refresh: the header closes. */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    /** Ends a load-more; coming to the end of the list again loads more. */
    public void loadMoreComplete() {
        mLoadingData = false;
        mFooter.setState(mNoMore ? LoadingFooter.STATE_NO_MORE : LoadingFooter.STATE_IDLE);
    }

    /** With true, the footer says there is no more and no load-more starts until false or a refresh. */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        mFooter.setState(noMore ? LoadingFooter.STATE_NO_MORE : LoadingFooter.STATE_IDLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.mInner.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanRowsFully(layout);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !mLoadingMoreEnabled || mLoadingData
                || mNoMore || mRefreshHeader.isRefreshing() || mWrapAdapter == null
                || mWrapAdapter.mInner.getItemCount() == 0) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        if (lastVisiblePosition(layoutManager) >= layoutManager.getItemCount() - 2) {
            mLoadingData = true;
            mFooter.setState(LoadingFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mPullRefreshEnabled && mLoadingListener != null && headerOnTop()
                        && !mRefreshHeader.isRefreshing()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        // The drag opens the header instead of scrolling the list.
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (mPullRefreshEnabled && mLoadingListener != null && headerOnTop()
                        && mRefreshHeader.releaseAction()) {
                    onRefreshStarted();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onRefreshStarted() {
        // A refresh starts the list over, so more can be loaded again.
        mNoMore = false;
        mLoadingData = false;
        mFooter.setState(LoadingFooter.STATE_IDLE);
        mLoadingListener.onRefresh();
    }

    private boolean headerOnTop() {
        return mRefreshHeader.getParent() == this && mRefreshHeader.getTop() >= getPaddingTop() - 1;
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            int[] last = staggered.findLastVisibleItemPositions(null);
            int max = -1;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max;
        }
        return -1;
    }

    /** In a grid the header and footer rows take the whole width. */
    private void spanRowsFully(LayoutManager layout) {
        if (!(layout instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) layout;
        final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
        if (inner instanceof FullRowSpanLookup) {
            return;
        }
        grid.setSpanSizeLookup(new FullRowSpanLookup(grid, inner));
    }

    private final class FullRowSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager mGrid;
        private final GridLayoutManager.SpanSizeLookup mInner;

        FullRowSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            mGrid = grid;
            mInner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            if (mWrapAdapter == null || mWrapAdapter.isHeader(position) || mWrapAdapter.isFooter(position)) {
                return mGrid.getSpanCount();
            }
            return mInner.getSpanSize(position - 1);
        }
    }

    /** Shows the caller's adapter between the refresh header row and the load-more footer row. */
    private final class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter mInner;

        WrapAdapter(Adapter inner) {
            mInner = inner;
            setHasStableIds(inner.hasStableIds());
        }

        boolean isHeader(int position) {
            return position == 0;
        }

        boolean isFooter(int position) {
            return mLoadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return 1 + mInner.getItemCount() + (mLoadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return mInner.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            if (isHeader(position) || isFooter(position)) {
                return NO_ID;
            }
            return mInner.getItemId(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new RowHolder(detached(mRefreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new RowHolder(detached(mFooter));
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isHeader(position) && !isFooter(position)) {
                mInner.onBindViewHolder(holder, position - 1);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isHeader(position) && !isFooter(position)) {
                mInner.onBindViewHolder(holder, position - 1, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            spanRowsFully(recyclerView.getLayoutManager());
            mInner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof RowHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
                return;
            }
            mInner.onViewAttachedToWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof RowHolder)) {
                mInner.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof RowHolder)) {
                mInner.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            if (holder instanceof RowHolder) {
                return false;
            }
            return mInner.onFailedToRecycleView(holder);
        }
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static final class RowHolder extends ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    /** Passes the caller's adapter changes on, one position further down. */
    private final class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mWrapAdapter == null) {
                return;
            }
            if (itemCount == 1) {
                mWrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
            } else {
                mWrapAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The refresh header row: as tall as it has been pulled, up to its content while refreshing,
     * with a spinner, a state line and, when asked for, the time of the last refresh.
     */
    public static class RefreshHeader extends LinearLayout {
        private static final int STATE_NORMAL = 0;
        private static final int STATE_RELEASE_TO_REFRESH = 1;
        private static final int STATE_REFRESHING = 2;
        private static final int STATE_DONE = 3;

        private final LinearLayout mContent;
        private final ProgressBar mProgressBar;
        private final TextView mStatusView;
        private final TextView mTimeView;
        private final int mContentHeight;
        private int mState = STATE_NORMAL;
        private Date mLastRefreshTime;
        private ValueAnimator mAnimator;

        /**
         * Builds only a spinner and two text lines, whereas the library's ArrowRefreshHeader also
         * shows an arrow image that turns when the pull passes the threshold.
         */
        RefreshHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.BOTTOM);
            float density = getResources().getDisplayMetrics().density;

            mContent = new LinearLayout(context);
            mContent.setOrientation(HORIZONTAL);
            mContent.setGravity(Gravity.CENTER);
            mContentHeight = (int) (60 * density);

            mProgressBar = new ProgressBar(context);
            int spinnerSize = (int) (24 * density);
            mProgressBar.setIndeterminate(true);
            mProgressBar.setVisibility(GONE);
            mContent.addView(mProgressBar, new LinearLayout.LayoutParams(spinnerSize, spinnerSize));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            int gap = (int) (8 * density);
            texts.setPadding(gap, 0, gap, 0);
            mStatusView = new TextView(context);
            mStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mStatusView.setTextColor(Color.GRAY);
            texts.addView(mStatusView);
            mTimeView = new TextView(context);
            mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTimeView.setTextColor(Color.GRAY);
            mTimeView.setVisibility(GONE);
            texts.addView(mTimeView);
            mContent.addView(texts);

            addView(mContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight));
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        /** Shows or hides the line with the time of the last refresh. */
        public void setRefreshTimeVisible(boolean show) {
            mTimeView.setVisibility(show ? VISIBLE : GONE);
        }

        boolean isRefreshing() {
            return mState == STATE_REFRESHING;
        }

        int getVisibleHeight() {
            ViewGroup.LayoutParams lp = getLayoutParams();
            return lp == null ? 0 : Math.max(0, lp.height);
        }

        private void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            }
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void onMove(float delta) {
            if (getVisibleHeight() <= 0 && delta <= 0) {
                return;
            }
            cancelAnimation();
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (mState != STATE_REFRESHING) {
                setState(getVisibleHeight() > mContentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }

        /** The finger is lifted: returns true when that starts a refresh. */
        boolean releaseAction() {
            int height = getVisibleHeight();
            if (height == 0) {
                return false;
            }
            boolean start = false;
            if (height > mContentHeight && mState != STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                start = true;
            }
            animateTo(mState == STATE_REFRESHING ? mContentHeight : 0);
            return start;
        }

        void startRefreshing() {
            setState(STATE_REFRESHING);
            animateTo(mContentHeight);
        }

        void refreshComplete() {
            if (mState == STATE_REFRESHING) {
                mLastRefreshTime = new Date();
            }
            setState(STATE_DONE);
            animateTo(0);
        }

        private void setState(int state) {
            mState = state;
            mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            switch (state) {
                case STATE_RELEASE_TO_REFRESH:
                    mStatusView.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    mStatusView.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    mStatusView.setText("刷新完成");
                    break;
                default:
                    mStatusView.setText("下拉刷新");
                    break;
            }
            mTimeView.setText(mLastRefreshTime == null ? "上次更新: 无"
                    : "上次更新: " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mLastRefreshTime));
        }

        private void animateTo(int height) {
            cancelAnimation();
            mAnimator = ValueAnimator.ofInt(getVisibleHeight(), height);
            mAnimator.setDuration(300);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((Integer) animation.getAnimatedValue());
                    if (mState == STATE_DONE && getVisibleHeight() == 0) {
                        setState(STATE_NORMAL);
                    }
                }
            });
            mAnimator.start();
        }

        private void cancelAnimation() {
            if (mAnimator != null) {
                mAnimator.cancel();
                mAnimator = null;
            }
        }
    }

    /** The load-more footer row: empty until a load-more runs or there is no more. */
    private static final class LoadingFooter extends LinearLayout {
        static final int STATE_IDLE = 0;
        static final int STATE_LOADING = 1;
        static final int STATE_NO_MORE = 2;

        private final ProgressBar mProgressBar;
        private final TextView mTextView;

        LoadingFooter(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            float density = getResources().getDisplayMetrics().density;
            int padding = (int) (12 * density);
            mProgressBar = new ProgressBar(context);
            mProgressBar.setIndeterminate(true);
            int spinnerSize = (int) (20 * density);
            addView(mProgressBar, new LinearLayout.LayoutParams(spinnerSize, spinnerSize));
            mTextView = new TextView(context);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTextView.setTextColor(Color.GRAY);
            mTextView.setPadding(padding / 2, padding, 0, padding);
            addView(mTextView);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setState(STATE_IDLE);
        }

        void setState(int state) {
            mProgressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            mTextView.setVisibility(state == STATE_IDLE ? GONE : VISIBLE);
            mTextView.setText(state == STATE_NO_MORE ? "没有更多了" : "正在加载...");
        }
    }
}
