/*
 * Lays out a data list as a sideways-paging grid and keeps an optional dot indicator in step with
 * it. setAdapter picks a horizontal grid when paging or a vertical one otherwise, and it watches
 * the PageAdapter so that updatePages recounts the pages. The view has no built-in scroll
 * position, so onScrolled sums every horizontal step into scrolledX. onScrollStateChanged, fling
 * and scrollToPage turn that sum into page-aligned scrolls, and currentPage plus the indicator are
 * updated once a scroll comes to rest on a page edge. The inner PageAdapter pads each page to full
 * size and reorders cells so that items read row by row.
 */
package com.jalvorio.androidx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Grid of category buttons that pages sideways: each page holds rows × columns items (set with
 * setPageSize), filled row by row, and a swipe or fling moves a whole page. A PageIndicatorView
 * attached with setIndicator shows the pages. With 0 rows there is no paging: all items sit on
 * one page, in rows of at most {@link #ONE_PAGE_COLUMNS}.
 * <p>
 * Items come from a {@link PageAdapter} (an inner class, made with {@code view.new PageAdapter})
 * that hands creating and binding of the item views to a {@link CallBack}; the position given to
 * the CallBack is the index in the data list.
 */
public class PageRecyclerView extends RecyclerView {

    /**
     * Columns of the single page used when setPageSize is given 0 rows.
     */
    public static final int ONE_PAGE_COLUMNS = 5;

    /**
     * Rows per page, or 0 for no paging; setPageSize keeps it at 0 or above.
     */
    private int spanRow = 2;
    /**
     * Always at least 1, so the divisions in columns(), itemWidth() and updatePages cannot divide
     * by zero.
     */
    private int spanColumn = 5;
    /**
     * Recomputed only by updatePages; stays 0 while there is no data or no PageAdapter.
     */
    private int totalPage = 0;
    /**
     * Kept within 0..totalPage-1 by updatePages and by every caller of setCurrentPage.
     */
    private int currentPage = 0;
    /**
     * Pixels scrolled sideways from the first page.
     */
    private int scrolledX = 0;
    private PageIndicatorView mIndicatorView;
    private PageAdapter myAdapter;
    /**
     * Inserts, removes and full changes are what alter the item count, so each of them recounts
     * the pages.
     */
    private final AdapterDataObserver pageObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updatePages();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updatePages();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updatePages();
        }
    };

    public PageRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the page count and the current page on indicator.
     */
    public void setIndicator(PageIndicatorView indicator) {
        this.mIndicatorView = indicator;
        if (indicator != null) {
            // The indicator gets the current count and page straight away, because updatePages
            // only pushes to it when the count changes.
            indicator.initIndicator(totalPage);
            indicator.setSelectedPage(currentPage);
        }
    }

    /**
     * Items per page: spanRow rows of spanColumn items. spanRow 0 puts every item on one page.
     * Applies to the adapter set next.
     */
    public void setPageSize(int spanRow, int spanColumn) {
        // Negative rows are treated as 0, which means no paging; columns are raised to at least 1.
        this.spanRow = Math.max(0, spanRow);
        this.spanColumn = Math.max(1, spanColumn);
    }

    private boolean isPaged() {
        return spanRow > 0;
    }

    /**
     * Columns across the view: those of a page, or those of the single page.
     */
    private int columns() {
        // Example: setPageSize(0, 8) shows 5 columns on its single page, and setPageSize(0, 3)
        // shows 3.
        return isPaged() ? spanColumn : Math.min(spanColumn, ONE_PAGE_COLUMNS);
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (myAdapter != null) {
            // The old adapter is released first, so that its later changes no longer recount pages
            // for this view.
            myAdapter.unregisterAdapterDataObserver(pageObserver);
        }
        // Any other Adapter type is still shown, but it gets no grid layout, no page counting and
        // no paging.
        myAdapter = adapter instanceof PageAdapter ? (PageAdapter) adapter : null;
        if (myAdapter != null) {
            if (isPaged()) {
                // In a horizontal grid the span count is the number of rows, and cells fill down
                // each column before moving right.
                setLayoutManager(new GridLayoutManager(getContext(), spanRow, GridLayoutManager.HORIZONTAL, false));
            } else {
                setLayoutManager(new GridLayoutManager(getContext(), columns(), GridLayoutManager.VERTICAL, false));
            }
            myAdapter.registerAdapterDataObserver(pageObserver);
        }
        // The offset and page are reset before the new adapter is attached, and updatePages then
        // runs with currentPage at 0.
        scrolledX = 0;
        currentPage = 0;
        super.setAdapter(adapter);
        updatePages();
    }

    private void updatePages() {
        int size = myAdapter != null ? myAdapter.dataCount() : 0;
        int pages;
        if (size == 0) {
            pages = 0;
        } else if (isPaged()) {
            int perPage = spanRow * spanColumn;
            // Rounds up: 23 items in 2 rows of 5 fill 10 per page, giving (23 + 9) / 10 = 3 pages.
            pages = (size + perPage - 1) / perPage;
        } else {
            pages = 1;
        }
        if (pages != totalPage) {
            totalPage = pages;
            // Example: on page 2 of 3, shrinking the data to 2 pages moves currentPage to 1.
            if (currentPage >= totalPage) {
                currentPage = Math.max(0, totalPage - 1);
            }
            if (mIndicatorView != null) {
                mIndicatorView.initIndicator(totalPage);
                mIndicatorView.setSelectedPage(currentPage);
            }
        }
    }

    /**
     * Width of one item: the view's inner width shared by the columns.
     */
    private int itemWidth() {
        int inner = getWidth() - getPaddingLeft() - getPaddingRight();
        // Integer division: an inner width of 1082 across 5 columns gives 216, and the 2 pixels
        // left over are not used.
        return inner > 0 ? inner / columns() : 0;
    }

    private int pageWidth() {
        // A page is a whole number of item widths, so that page offsets fall exactly on cell
        // edges; in the example above a page is 1080 pixels.
        return itemWidth() * spanColumn;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && myAdapter != null) {
            // Item widths depend on the view's width.
            post(new Runnable() {
                @Override
                public void run() {
                    if (myAdapter != null) {
                        // Rebinding makes onBindViewHolder apply the new item width, and the
                        // scroll then realigns to the same page at the new page width.
                        myAdapter.notifyDataSetChanged();
                        scrollToPage(currentPage, false);
                    }
                }
            });
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The running sum is the only record of the horizontal position, so every scroll,
        // including those started here, must pass through this method.
        scrolledX += dx;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !isPaged() || pageWidth() <= 0) {
            return;
        }
        int width = pageWidth();
        // Example: scrolledX 1400 with 1080-pixel pages gives 1.30, which rounds to page 1; the
        // list scrolls back 320 pixels, and on the next idle the offset matches and page 1 is set.
        int nearest = Math.round(scrolledX / (float) width);
        nearest = Math.max(0, Math.min(nearest, Math.max(0, totalPage - 1)));
        if (scrolledX != nearest * width) {
            // A drag let go between two pages settles on the nearer one.
            smoothScrollBy(nearest * width - scrolledX, 0);
        } else {
            setCurrentPage(nearest);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!isPaged() || pageWidth() <= 0) {
            return super.fling(velocityX, velocityY);
        }
        int width = pageWidth();
        // With no fling velocity past the threshold, this falls back to the nearest page, as a
        // released drag would.
        int target = Math.round(scrolledX / (float) width);
        int minVelocity = getMinFlingVelocity();
        if (velocityX > minVelocity) {
            // A fling moves at most one page from currentPage, in the direction of the velocity.
            target = currentPage + 1;
        } else if (velocityX < -minVelocity) {
            target = currentPage - 1;
        }
        target = Math.max(0, Math.min(target, Math.max(0, totalPage - 1)));
        smoothScrollBy(target * width - scrolledX, 0);
        // Returning true claims the fling, so RecyclerView does not start its own free fling on
        // top of the page scroll.
        return true;
    }

    private void setCurrentPage(int page) {
        currentPage = page;
        if (mIndicatorView != null) {
            mIndicatorView.setSelectedPage(page);
        }
    }

    /**
     * Moves to page (clamped to the pages there are).
     */
    public void scrollToPage(int page, boolean smooth) {
        if (!isPaged() || pageWidth() <= 0) {
            return;
        }
        page = Math.max(0, Math.min(page, Math.max(0, totalPage - 1)));
        // The distance is measured from the summed offset, so the target is absolute: page 2 at
        // 1080-pixel pages is always reached at offset 2160.
        int dx = page * pageWidth() - scrolledX;
        if (smooth) {
            // A smooth scroll leaves currentPage unchanged here; onScrollStateChanged sets it once
            // the scroll comes to rest on the page edge.
            smoothScrollBy(dx, 0);
        } else {
            scrollBy(dx, 0);
            setCurrentPage(page);
        }
    }

    /**
     * Creates and binds the item views for a PageAdapter.
     */
    public interface CallBack {
        ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /**
         * position is the index of the item in the data list.
         */
        void onBindViewHolder(ViewHolder holder, int position);
    }

    /**
     * Adapter of a PageRecyclerView. When paging, every page is filled up to rows × columns
     * cells; cells past the end of the data stay empty.
     */
    public class PageAdapter extends Adapter<ViewHolder> {

        /**
         * The adapter keeps this list reference as given; its size is read on every count, so
         * changes to it must be announced with the notify methods.
         */
        private final List<?> dataList;
        private final CallBack mCallBack;

        public PageAdapter(List<?> dataList, CallBack callBack) {
            this.dataList = dataList;
            this.mCallBack = callBack;
        }

        int dataCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public int getItemCount() {
            int size = dataCount();
            if (size == 0 || !isPaged()) {
                return size;
            }
            int perPage = spanRow * spanColumn;
            // Pads up to whole pages: 23 items at 10 per page report 30 cells, and the last 7 are
            // bound invisible.
            return ((size + perPage - 1) / perPage) * perPage;
        }

        /**
         * The horizontal grid fills column by column; this maps a cell to the item that reads
         * row by row within its page.
         */
        int toDataIndex(int position) {
            if (!isPaged()) {
                return position;
            }
            // Example with 2 rows of 5: cell 3 is column 1, row 1 of page 0, which maps to data
            // index 0 + 5 + 1 = 6; cell 10 starts page 1 at index 10.
            int column = position / spanRow;
            int row = position % spanRow;
            int page = column / spanColumn;
            int columnInPage = column % spanColumn;
            return page * spanRow * spanColumn + row * spanColumn + columnInPage;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return mCallBack.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int width = itemWidth();
            if (width > 0) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // The width is set on the holder's own layout params only when it differs, so that
                // rebinding does not request a layout for nothing.
                if (lp != null && lp.width != width) {
                    lp.width = width;
                    holder.itemView.setLayoutParams(lp);
                }
            }
            int index = toDataIndex(position);
            if (index < dataCount()) {
                holder.itemView.setVisibility(View.VISIBLE);
                mCallBack.onBindViewHolder(holder, index);
            } else {
                // Padding cells are made INVISIBLE rather than GONE, so they keep their space and
                // later pages start on the right column.
                holder.itemView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
