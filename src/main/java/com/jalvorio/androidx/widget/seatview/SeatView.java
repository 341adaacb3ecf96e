/*
 * Keeps the hall's seats in a list for drawing and in a map keyed by row and column for lookups,
 * next to the selected list the listener receives. Seats are laid out in scale-1 pixels: a screen
 * strip on top, then one square cell per row and column counted from the lowest row and column.
 * They are drawn through the offset mTransX, mTransY and the factor mScale, which the gesture
 * detectors change and clampTranslation keeps in bounds. A tap goes through seatAt to itemclick,
 * which applies the pick rules and reports through selectionChanged.
 */
package com.jalvorio.androidx.widget.seatview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The seat map of a cinema hall, where the user picks seats for a show. Seats are drawn at their
 * row and column under the screen, with the row numbers down the left side; the map can be
 * zoomed with two fingers and moved with one, and an attached SeatThumbnailView shows the whole
 * hall and the part in view.
 * <p>
 * Tapping a seat (or itemclick) selects or releases it, under these rules:
 * <ul>
 * <li>a sold seat cannot be picked (onSelectedSeatSold);</li>
 * <li>a couple seat is picked and released together with the seat beside it that makes its pair;
 * </li>
 * <li>no more than the maximum number of seats may be selected (onSelectedSeatOverMaxCount, or
 * onPickLoverSeatOverMaxCount when a couple seat would pass it); a maximum of 0 or less sets no
 * limit;</li>
 * <li>a pick may not leave a single free seat between the new seats and a sold seat, a selected
 * seat or the end of the row (onSelectSeatNotMatchRegular).</li>
 * </ul>
 * Releasing is always allowed. Every change is reported through onSelectedSeatChanged with the
 * view's own list of selected seats.
 */
public class SeatView extends View {

    /**
     * Pinch limits; fitting to the width uses MIN_SCALE as its floor but 1.5 as its ceiling.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 3f;

    private final List<SeatData> mSeats = new ArrayList<>();
    /**
     * Keyed by key(row, column). Two seats at one place both stay in mSeats and are both drawn,
     * but only the later one can be found or tapped.
     */
    private final Map<Long, SeatData> mSeatIndex = new HashMap<>();
    /**
     * Selected seats, in the order picked. This list is what the listener receives.
     */
    private final List<SeatData> mSelectedSeats = new ArrayList<>();
    /**
     * The state value that counts as sold; see setSeatState.
     */
    private int mSoldState = SeatData.STATE_SOLD;
    private int mMaxSelectedCount = 0;
    private OnChooseSeatListener mListener;
    private SeatThumbnailView mThumbnailView;

    /**
     * Row and column bounds of the loaded seats, all 0 when there are none; every position in the
     * layout is counted from the minimums.
     */
    private int mMinRow, mMaxRow, mMinColumn, mMaxColumn;

    // Drawing sizes, in pixels at scale 1.
    private final float mSeatSize;
    private final float mSeatGap;
    private final float mScreenHeight;
    private final float mRowLabelWidth;

    /**
     * A content point (cx, cy) is drawn at mTransX + cx * mScale, mTransY + cy * mScale; seatAt
     * and getVisibleContentRect invert this.
     */
    private float mScale = 1f;
    private float mTransX = 0f;
    private float mTransY = 0f;
    /**
     * Whether the current data has been fitted to the current width; setSeatData and onSizeChanged
     * clear it so that fitToWidth runs again.
     */
    private boolean mFitted = false;

    private final Paint mSeatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mPath = new Path();

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    /**
     * Package-private so the thumbnail colours its marks the same way.
     */
    static final int COLOR_FREE = 0xFFFFFFFF;
    static final int COLOR_FREE_BORDER = 0xFFB4B4B4;
    static final int COLOR_COUPLE_BORDER = 0xFFFF6E9C;
    static final int COLOR_SOLD = 0xFFD6D6D6;
    static final int COLOR_SELECTED = 0xFFFF4A5A;

    public SeatView(Context context) {
        this(context, null);
    }

    public SeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSeatSize = dp(26);
        mSeatGap = dp(6);
        mScreenHeight = dp(40);
        mRowLabelWidth = dp(20);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(dp(1));
        mSeatPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down makes onTouchEvent return true, so the view receives the rest
                // of the gesture and scrolls and taps can be reported.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so
                // subtracting them moves the map with the finger.
                mTransX -= distanceX;
                mTransY -= distanceY;
                clampTranslation();
                onMapMoved();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                SeatData seat = seatAt(e.getX(), e.getY());
                if (seat != null) {
                    itemclick(seat);
                    return true;
                }
                return false;
            }
        });
        // Every tap picks or releases a seat: two quick taps on seats side by side are two picks, not
        // a double tap (which would swallow the second).
        mGestureDetector.setOnDoubleTapListener(null);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is clamped first and the factor is recomputed from it: at 2.5 with
                // a pinch factor of 1.5, the scale stops at 3 and the factor applied is 1.2.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                float factor = newScale / mScale;
                float fx = detector.getFocusX();
                float fy = detector.getFocusY();
                // Zooms about the fingers' focus.
                mTransX = fx - (fx - mTransX) * factor;
                mTransY = fy - (fy - mTransY) * factor;
                mScale = newScale;
                clampTranslation();
                onMapMoved();
                return true;
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- setup

    public void setOnChooseSeatListener(OnChooseSeatListener listener) {
        mListener = listener;
    }

    /**
     * Shows thumbnailView as the overview of this map.
     */
    public void attachThumbnailView(SeatThumbnailView thumbnailView) {
        mThumbnailView = thumbnailView;
        if (thumbnailView != null) {
            thumbnailView.setSeatView(this);
        }
    }

    /**
     * The SeatData.state value that marks a seat as sold; every other value is a free seat.
     */
    public void setSeatState(int soldState) {
        mSoldState = soldState;
        // Sold marks depend on this value, so both views are redrawn; the selection is left as it
        // is.
        invalidateAll();
    }

    /**
     * How many seats may be selected at most; 0 or less sets no limit.
     */
    public void setMaxSelectedCount(int maxSelectedCount) {
        // Applied on the next pick or setSelectedData call; seats already selected stay selected.
        mMaxSelectedCount = maxSelectedCount;
    }

    public int getMaxSelectedCount() {
        return mMaxSelectedCount;
    }

    /**
     * Shows a new hall. The selection is emptied (without telling the listener) and the map is
     * fitted to the view's width again.
     */
    public void setSeatData(List<SeatData> seats) {
        mSeats.clear();
        mSeatIndex.clear();
        mSelectedSeats.clear();
        // Null entries and seats without a point are skipped. The caller's own objects are kept,
        // so changes to their fields show on the next draw.
        if (seats != null) {
            for (SeatData seat : seats) {
                if (seat == null || seat.point == null) {
                    continue;
                }
                mSeats.add(seat);
                mSeatIndex.put(key(seat.row(), seat.column()), seat);
            }
        }
        // Starts from the extreme int values so that the first seat sets every bound.
        mMinRow = mMinColumn = Integer.MAX_VALUE;
        mMaxRow = mMaxColumn = Integer.MIN_VALUE;
        for (SeatData seat : mSeats) {
            mMinRow = Math.min(mMinRow, seat.row());
            mMaxRow = Math.max(mMaxRow, seat.row());
            mMinColumn = Math.min(mMinColumn, seat.column());
            mMaxColumn = Math.max(mMaxColumn, seat.column());
        }
        if (mSeats.isEmpty()) {
            mMinRow = mMaxRow = mMinColumn = mMaxColumn = 0;
        }
        mFitted = false;
        // If the view has no width yet, fitting waits for onSizeChanged.
        fitToWidth();
        invalidateAll();
    }

    /**
     * All seats of the hall.
     */
    public List<SeatData> getSeatData() {
        // A read-only view of the live list, so it follows later calls to setSeatData.
        return Collections.unmodifiableList(mSeats);
    }

    /**
     * The selected seats: the same list the listener receives.
     */
    public List<SeatData> getSelectedSeats() {
        // Returned as it is, not copied: it changes as seats are picked, and changes made through
        // it reach neither the listener nor the drawing.
        return mSelectedSeats;
    }

    // ---------------------------------------------------------------- rules

    public boolean isSold(SeatData seat) {
        return seat.state == mSoldState;
    }

    public boolean isSelected(SeatData seat) {
        // SeatData keeps Object's equality, so this matches only the hall's own objects; itemclick
        // and setSelectedData map other objects to them with find.
        return mSelectedSeats.contains(seat);
    }

    /**
     * The hall's seat at row and column, or null where there is none (an aisle, past the end).
     */
    public SeatData getSeat(int row, int column) {
        return mSeatIndex.get(key(row, column));
    }

    private static long key(int row, int column) {
        // The row goes in the high 32 bits and the column in the low 32. The mask keeps a negative
        // column from filling the row bits with ones, so row 3 and column -1 give
        // 0x00000003FFFFFFFF.
        return ((long) row << 32) | (column & 0xFFFFFFFFL);
    }

    /**
     * The hall's own seat at the same place as seat (which may be a copy), or null.
     */
    private SeatData find(SeatData seat) {
        return seat == null || seat.point == null ? null : getSeat(seat.row(), seat.column());
    }

    /**
     * The other half of a couple seat, or null. Couple seats next to each other in a row pair up
     * from the left: the first with the second, the third with the fourth.
     */
    public SeatData getCouplePartner(SeatData seat) {
        if (seat == null || !seat.isCouple()) {
            return null;
        }
        int row = seat.row();
        int start = seat.column();
        // Walks left to the first couple seat of the unbroken run. With couple seats in columns 4
        // to 7, seat 6 has index 2 and pairs with 7, while seat 5 has index 1 and pairs with 4.
        while (isCoupleAt(row, start - 1)) {
            start--;
        }
        int indexInRun = seat.column() - start;
        int partnerColumn = indexInRun % 2 == 0 ? seat.column() + 1 : seat.column() - 1;
        // The last seat of an odd run, such as column 6 of a run from 4 to 6, finds no couple seat
        // at 7 and has no partner, so it is picked alone.
        return isCoupleAt(row, partnerColumn) ? getSeat(row, partnerColumn) : null;
    }

    private boolean isCoupleAt(int row, int column) {
        SeatData seat = getSeat(row, column);
        return seat != null && seat.isCouple();
    }

    /**
     * Taps the seat: selects it (with its couple partner) or, if selected, releases it, under the
     * rules above. seat may be the hall's seat or another object with the same row and column.
     */
    public void itemclick(SeatData data) {
        SeatData seat = find(data);
        if (seat == null) {
            return;
        }
        if (isSold(seat)) {
            if (mListener != null) {
                mListener.onSelectedSeatSold();
            }
            return;
        }
        List<SeatData> group = new ArrayList<>();
        group.add(seat);
        SeatData partner = getCouplePartner(seat);
        // A sold partner is left out, so the free half of that couple is picked alone.
        if (partner != null && !isSold(partner)) {
            group.add(partner);
        }

        if (isSelected(seat)) {
            // Releasing checks only the tapped seat, and removes its partner too.
            mSelectedSeats.removeAll(group);
            selectionChanged();
            return;
        }

        // Seats of the group that are already selected are neither counted nor added twice.
        List<SeatData> toAdd = new ArrayList<>();
        for (SeatData s : group) {
            if (!isSelected(s)) {
                toAdd.add(s);
            }
        }
        // With a maximum of 4 and 3 seats selected, a couple seat that adds 2 gives 5, so it is
        // refused with onPickLoverSeatOverMaxCount.
        if (mMaxSelectedCount > 0 && mSelectedSeats.size() + toAdd.size() > mMaxSelectedCount) {
            if (mListener != null) {
                // A group of two means a couple pick, even when the partner is already selected.
                if (group.size() > 1) {
                    mListener.onPickLoverSeatOverMaxCount(mMaxSelectedCount);
                } else {
                    mListener.onSelectedSeatOverMaxCount(mMaxSelectedCount);
                }
            }
            return;
        }
        // Checked against the selection before the group joins it, after the count check has
        // passed.
        if (leavesSingleGap(group, mSelectedSeats)) {
            if (mListener != null) {
                mListener.onSelectSeatNotMatchRegular();
            }
            return;
        }
        mSelectedSeats.addAll(toAdd);
        selectionChanged();
    }

    /**
     * Replaces the selection with the given seats (such as those of selectRecommendSeats). null
     * changes nothing. A list holding a sold seat, or more seats than the maximum, is refused
     * with the matching listener call. Seats not in the hall are skipped.
     */
    public void setSelectedData(List<SeatData> selectData) {
        if (selectData == null) {
            return;
        }
        List<SeatData> seats = new ArrayList<>();
        for (SeatData data : selectData) {
            SeatData seat = find(data);
            // A seat repeated in the list counts once.
            if (seat == null || seats.contains(seat)) {
                continue;
            }
            // One sold seat refuses the whole list and leaves the selection unchanged.
            if (isSold(seat)) {
                if (mListener != null) {
                    mListener.onSelectedSeatSold();
                }
                return;
            }
            seats.add(seat);
        }
        if (mMaxSelectedCount > 0 && seats.size() > mMaxSelectedCount) {
            if (mListener != null) {
                mListener.onSelectedSeatOverMaxCount(mMaxSelectedCount);
            }
            return;
        }
        // Only sold seats and the count are checked here; the list then replaces the selection as
        // given.
        mSelectedSeats.clear();
        mSelectedSeats.addAll(seats);
        selectionChanged();
    }

    /**
     * The best count seats side by side in one row for a new selection: all free ordinary seats
     * (the current selection counts as free, since it would be replaced), leaving no single free
     * seat beside them, and nearest the middle of the hall. Empty when there is no such block.
     */
    public List<SeatData> selectRecommendSeats(int count) {
        List<SeatData> best = new ArrayList<>();
        if (count <= 0 || mSeats.isEmpty()) {
            return best;
        }
        // An empty selection, so seats selected now count as free.
        List<SeatData> none = Collections.emptyList();
        float centerRow = (mMinRow + mMaxRow) / 2f;
        float centerColumn = (mMinColumn + mMaxColumn) / 2f;
        double bestScore = Double.MAX_VALUE;
        for (int row = mMinRow; row <= mMaxRow; row++) {
            // Each start leaves room for count columns before the last column.
            for (int start = mMinColumn; start + count - 1 <= mMaxColumn; start++) {
                List<SeatData> block = new ArrayList<>();
                for (int column = start; column < start + count; column++) {
                    SeatData seat = getSeat(row, column);
                    // The first missing, sold or couple seat ends the block short, and the size
                    // check below skips that block.
                    if (seat == null || isSold(seat) || seat.isCouple()) {
                        break;
                    }
                    block.add(seat);
                }
                if (block.size() != count || leavesSingleGap(block, none)) {
                    continue;
                }
                // With count 3 starting at column 5, the centre is column 6.
                float blockCenter = start + (count - 1) / 2f;
                // Straight-line distance from the hall's centre, measured in rows and columns.
                // Only a strictly smaller score wins, so on a tie the earlier row and the leftmost
                // start remain.
                double score = Math.hypot(row - centerRow, blockCenter - centerColumn);
                if (score < bestScore) {
                    bestScore = score;
                    best = block;
                }
            }
        }
        return best;
    }

    /**
     * Whether adding group (seats of one row, side by side) to selected would leave a single free
     * ordinary seat right beside the group, with a sold seat, a selected seat or no seat beyond
     * it.
     */
    boolean leavesSingleGap(List<SeatData> group, List<SeatData> selected) {
        // Each row of the group maps to its lowest and highest column, and only the seat just
        // outside each end is tested.
        Map<Integer, int[]> rows = new HashMap<>();
        for (SeatData seat : group) {
            int[] range = rows.get(seat.row());
            if (range == null) {
                rows.put(seat.row(), new int[]{seat.column(), seat.column()});
            } else {
                range[0] = Math.min(range[0], seat.column());
                range[1] = Math.max(range[1], seat.column());
            }
        }
        for (Map.Entry<Integer, int[]> entry : rows.entrySet()) {
            int row = entry.getKey();
            int[] range = entry.getValue();
            if (isSingleGap(row, range[0] - 1, -1, group, selected)
                    || isSingleGap(row, range[1] + 1, 1, group, selected)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSingleGap(int row, int column, int direction, List<SeatData> group, List<SeatData> selected) {
        SeatData neighbour = getSeat(row, column);
        // No seat, a couple seat or a seat already taken means there is no lone gap on this side.
        if (neighbour == null || neighbour.isCouple() || !isFree(neighbour, group, selected)) {
            return false;
        }
        SeatData beyond = getSeat(row, column + direction);
        // Selecting columns 3 and 4 while column 2 is free and column 1 is sold, missing or
        // selected leaves column 2 alone, so the pick is refused.
        return beyond == null || !isFree(beyond, group, selected);
    }

    private boolean isFree(SeatData seat, List<SeatData> group, List<SeatData> selected) {
        return !isSold(seat) && !group.contains(seat) && !selected.contains(seat);
    }

    private void selectionChanged() {
        invalidateAll();
        if (mListener != null) {
            // The listener receives the live selection list itself.
            mListener.onSelectedSeatChanged(mSelectedSeats);
        }
    }

    // ---------------------------------------------------------------- geometry

    private float cell() {
        // One seat plus the gap; each seat sits centred in its cell with half a gap on each side.
        return mSeatSize + mSeatGap;
    }

    /**
     * Size of the hall drawing at scale 1: the seats and the screen above them.
     */
    float contentWidth() {
        // For columns 1 to 10 with 26dp seats and 6dp gaps, this is 10 * 32 = 320dp.
        return mSeats.isEmpty() ? 0 : (mMaxColumn - mMinColumn + 1) * cell();
    }

    float contentHeight() {
        return mSeats.isEmpty() ? 0 : mScreenHeight + (mMaxRow - mMinRow + 1) * cell();
    }

    int getMinRow() {
        return mMinRow;
    }

    int getMaxRow() {
        return mMaxRow;
    }

    int getMinColumn() {
        return mMinColumn;
    }

    int getMaxColumn() {
        return mMaxColumn;
    }

    /**
     * The part of the hall drawing (scale-1 coordinates) now in view.
     */
    void getVisibleContentRect(RectF out) {
        // Inverts the drawing transform for the view's corners; the result may reach beyond the
        // drawing, which the thumbnail clamps.
        out.set((0 - mTransX) / mScale, (0 - mTransY) / mScale,
                (getWidth() - mTransX) / mScale, (getHeight() - mTransY) / mScale);
    }

    /**
     * Where the seat is drawn, at scale 1.
     */
    private void seatContentRect(SeatData seat, RectF out) {
        float left = (seat.column() - mMinColumn) * cell() + mSeatGap / 2;
        float top = mScreenHeight + (seat.row() - mMinRow) * cell() + mSeatGap / 2;
        out.set(left, top, left + mSeatSize, top + mSeatSize);
    }

    private SeatData seatAt(float x, float y) {
        float cx = (x - mTransX) / mScale;
        float cy = (y - mTransY) / mScale;
        // Taps on the screen strip or left of the first column hit no seat; taps past the last row
        // or column find no seat in the index.
        if (cy < mScreenHeight || cx < 0) {
            return null;
        }
        // Casting truncates toward zero, which floors here because cx and the row offset are not
        // negative: with a 32px cell, cx 70 gives a column offset of 2.
        int column = mMinColumn + (int) (cx / cell());
        int row = mMinRow + (int) ((cy - mScreenHeight) / cell());
        SeatData seat = getSeat(row, column);
        if (seat == null) {
            return null;
        }
        seatContentRect(seat, mRect);
        // A tap in the gap around a seat picks nothing.
        return mRect.contains(cx, cy) ? seat : null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits the map, which drops the user's zoom and position.
        mFitted = false;
        fitToWidth();
    }

    /**
     * Scales the hall to the view's width (room left for the row numbers) and puts it at the
     * top, centred.
     */
    private void fitToWidth() {
        if (mFitted || getWidth() == 0 || mSeats.isEmpty()) {
            return;
        }
        // Leaves a row-label width on both sides. A 1080px view with 60px labels has 960px
        // available, so a 1200px drawing gets scale 0.8 and mTransX (1080 - 960) / 2 = 60.
        float available = getWidth() - 2 * mRowLabelWidth;
        mScale = Math.max(MIN_SCALE, Math.min(1.5f, available / contentWidth()));
        mTransX = (getWidth() - contentWidth() * mScale) / 2f;
        mTransY = 0;
        mFitted = true;
        onMapMoved();
    }

    private void clampTranslation() {
        float width = contentWidth() * mScale;
        float height = contentHeight() * mScale;
        float margin = mRowLabelWidth;
        // A drawing that fits between the two margins is centred. Otherwise it may move until one
        // margin's width shows beyond either edge: a 1080px view, a 1500px drawing and 60px
        // margins allow mTransX from -480 to 60.
        if (width + 2 * margin <= getWidth()) {
            mTransX = (getWidth() - width) / 2f;
        } else {
            mTransX = Math.min(margin, Math.max(getWidth() - width - margin, mTransX));
        }
        // A short drawing stays fully inside the view; a tall one may move only until its edges
        // reach the view's edges, never leaving space above or below.
        if (height <= getHeight()) {
            mTransY = Math.min(getHeight() - height, Math.max(0, mTransY));
        } else {
            mTransY = Math.min(0, Math.max(getHeight() - height, mTransY));
        }
    }

    private void onMapMoved() {
        invalidate();
        if (mThumbnailView != null) {
            mThumbnailView.invalidate();
        }
    }

    private void invalidateAll() {
        invalidate();
        if (mThumbnailView != null) {
            mThumbnailView.invalidate();
        }
    }

    // ---------------------------------------------------------------- touch and drawing

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSeats.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Stops a scrolling parent from taking the drag, so that one finger pans the map.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Both detectors are called before their results are combined, so each one sees every
        // event; joining the calls with || would keep the gesture detector from seeing events that
        // the scale detector handled.
        boolean scaled = mScaleDetector.onTouchEvent(event);
        boolean gestured = mGestureDetector.onTouchEvent(event);
        return scaled || gestured || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSeats.isEmpty()) {
            return;
        }
        canvas.save();
        // Translating before scaling gives the transform that seatAt inverts.
        canvas.translate(mTransX, mTransY);
        canvas.scale(mScale, mScale);
        drawScreen(canvas);
        for (SeatData seat : mSeats) {
            drawSeat(canvas, seat);
        }
        canvas.restore();
        // Drawn after the restore, in view coordinates, so the row labels stay at the left edge
        // while following the map's vertical position and zoom.
        drawRowNumbers(canvas);
    }

    private void drawScreen(Canvas canvas) {
        float width = contentWidth();
        // The screen is a trapezoid across the middle 60% of the drawing's top, narrowing to 50%
        // at its bottom.
        float top = mSeatGap;
        float bottom = mScreenHeight * 0.45f;
        mPath.reset();
        mPath.moveTo(width * 0.2f, top);
        mPath.lineTo(width * 0.8f, top);
        mPath.lineTo(width * 0.75f, bottom);
        mPath.lineTo(width * 0.25f, bottom);
        mPath.close();
        mSeatPaint.setColor(0xFFE6E6E6);
        canvas.drawPath(mPath, mSeatPaint);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(mScreenHeight * 0.25f);
        canvas.drawText("银幕", width / 2f, bottom + mScreenHeight * 0.35f, mTextPaint);
    }

    private void drawSeat(Canvas canvas, SeatData seat) {
        seatContentRect(seat, mRect);
        float radius = mSeatSize * 0.2f;
        if (isSold(seat)) {
            mSeatPaint.setColor(COLOR_SOLD);
            canvas.drawRoundRect(mRect, radius, radius, mSeatPaint);
        } else if (isSelected(seat)) {
            mSeatPaint.setColor(COLOR_SELECTED);
            canvas.drawRoundRect(mRect, radius, radius, mSeatPaint);
            // A tick on the selected seat.
            mStrokePaint.setColor(0xFFFFFFFF);
            // Widths here are in drawing coordinates, so the tick grows with the zoom.
            mStrokePaint.setStrokeWidth(mSeatSize * 0.1f);
            mPath.reset();
            mPath.moveTo(mRect.left + mSeatSize * 0.25f, mRect.top + mSeatSize * 0.5f);
            mPath.lineTo(mRect.left + mSeatSize * 0.45f, mRect.top + mSeatSize * 0.7f);
            mPath.lineTo(mRect.left + mSeatSize * 0.75f, mRect.top + mSeatSize * 0.32f);
            canvas.drawPath(mPath, mStrokePaint);
        } else {
            mSeatPaint.setColor(COLOR_FREE);
            canvas.drawRoundRect(mRect, radius, radius, mSeatPaint);
            mStrokePaint.setColor(seat.isCouple() ? COLOR_COUPLE_BORDER : COLOR_FREE_BORDER);
            // Dividing by the scale keeps the border at about 1dp on screen at any zoom.
            mStrokePaint.setStrokeWidth(dp(1) / Math.max(mScale, 0.01f));
            canvas.drawRoundRect(mRect, radius, radius, mStrokePaint);
        }
    }

    private void drawRowNumbers(Canvas canvas) {
        float rowTop = mTransY + mScreenHeight * mScale;
        float rowHeight = cell() * mScale;
        mSeatPaint.setColor(0x66000000);
        // A rounded dark strip down the label column, as tall as all the rows together.
        mRect.set(mRowLabelWidth * 0.15f, rowTop, mRowLabelWidth * 0.85f, rowTop + rowHeight * (mMaxRow - mMinRow + 1));
        canvas.drawRoundRect(mRect, mRowLabelWidth * 0.35f, mRowLabelWidth * 0.35f, mSeatPaint);
        mTextPaint.setColor(0xFFFFFFFF);
        // Small enough to fit both the label width and the row height.
        mTextPaint.setTextSize(Math.min(mRowLabelWidth * 0.55f, rowHeight * 0.5f));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int row = mMinRow; row <= mMaxRow; row++) {
            float centerY = rowTop + (row - mMinRow) * rowHeight + rowHeight / 2f;
            // Subtracting the middle of the font's top and bottom centres the digits on centerY.
            canvas.drawText(String.valueOf(row), mRowLabelWidth / 2f, centerY - (fm.top + fm.bottom) / 2f, mTextPaint);
        }
    }
}
