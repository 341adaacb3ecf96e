/*
 * A touch-driven wheel of strings. The list and the selected index are shared by drawing, touch
 * and animation, and mMoveLen holds the fractional drag between rows. Dragging goes through
 * moveBy, which moves the selection whenever the offset passes half a row. Letting go calls
 * settle, which animates the offset back to 0 and reports the value if it differs from the one at
 * touch down. onDraw places each row from the selected index plus the offset, and scales its size
 * and alpha by its distance from the middle.
 */
package com.jalvorio.androidx.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text values (hours, minutes, distances) that the user drags up and down. The value
 * in the middle is the selected one: it is drawn largest and darkest, its neighbours smaller and
 * fainter. After setData the middle value of the list is selected (so hours 00-23 start at "12"
 * and minutes 00-59 at "30"); setSelected picks another. When a drag ends on a different value
 * the listener gets its text.
 */
public class PickerView extends View {

    /**
     * Rows shown at once when the height is not fixed by the layout.
     */
    private static final int VISIBLE_ROWS = 5;

    public interface onSelectListener {
        void onSelect(String text);
    }

    /**
     * Private copy, so changes to the caller's list after setData do not affect the wheel.
     */
    private final List<String> mDataList = new ArrayList<>();
    /**
     * Always a valid index whenever the list is not empty; setData, setSelected and moveBy all
     * keep it in range.
     */
    private int mCurrentSelected = 0;
    /**
     * How far the rows are dragged from their rest position, in pixels; positive is downwards.
     */
    private float mMoveLen = 0;
    private float mLastDownY;
    /**
     * The selection when the finger went down, compared in settle to decide whether to notify.
     */
    private int mSelectedAtDown;
    private ValueAnimator mSettleAnimator;
    private onSelectListener mSelectListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxTextSize;
    private float mMinTextSize;
    private final int mTextColor = 0xFF333333;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mTextColor);
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Replaces the values and selects the middle one.
     */
    public void setData(List<String> datas) {
        mDataList.clear();
        if (datas != null) {
            mDataList.addAll(datas);
        }
        // Index size / 2: 24 hours give 12, and an empty list gives 0, which onDraw and
        // onTouchEvent never use.
        mCurrentSelected = mDataList.size() / 2;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * Selects the value at index (clamped to the list), without calling the listener.
     */
    public void setSelected(int selected) {
        if (mDataList.isEmpty()) {
            return;
        }
        mCurrentSelected = Math.max(0, Math.min(selected, mDataList.size() - 1));
        mMoveLen = 0;
        invalidate();
    }

    /**
     * The selected value, or null when there are none.
     */
    public String getSelectedText() {
        return mDataList.isEmpty() ? null : mDataList.get(mCurrentSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row is given 2.2 times the largest text size, so five rows make about eleven text
        // heights.
        int defaultHeight = (int) (mMaxTextSize * 2.2f * VISIBLE_ROWS);
        int height = resolveSize(defaultHeight, heightMeasureSpec);
        int width = resolveSize((int) (mMaxTextSize * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float itemHeight() {
        // At least 1 pixel, so that before layout, or at zero height, the later divisions by the
        // row height stay finite.
        return Math.max(1f, getHeight() / (float) VISIBLE_ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        for (int i = 0; i < mDataList.size(); i++) {
            float y = centerY + (i - mCurrentSelected) * itemHeight + mMoveLen;
            float distance = Math.abs(y - centerY);
            // Rows more than half the view plus one row away are skipped; those just beyond the
            // edge are still drawn so they slide in while dragging.
            if (distance > centerY + itemHeight) {
                continue;
            }
            // 1 at the middle, 0 at the edge of the view.
            float scale = Math.max(0f, 1f - distance / Math.max(1f, centerY));
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            // Example: a 500-pixel view has 100-pixel rows, so the next row sits 100 from the 250
            // centre; scale 0.6 gives 17.6sp text and alpha 185, while the selected row gets 20sp
            // and 255.
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Shifting by the middle of the font's top and bottom centres the glyphs on y instead
            // of sitting them on it.
            float baseline = y - (fm.top + fm.bottom) / 2f;
            canvas.drawText(mDataList.get(i), centerX, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping the settle animation lets the finger continue from wherever the rows
                // are now.
                if (mSettleAnimator != null) {
                    mSettleAnimator.cancel();
                }
                mLastDownY = event.getY();
                mSelectedAtDown = mCurrentSelected;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag partway through.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - mLastDownY);
                // Each move applies only the change since the last event, so the offset
                // accumulates without double counting.
                mLastDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Drags the rows by dy pixels; the selection follows the row that passes the middle.
     */
    private void moveBy(float dy) {
        float itemHeight = itemHeight();
        mMoveLen += dy;
        // Example with 100-pixel rows: dragging 130 pixels down passes half a row, so the
        // selection moves one up and 30 pixels of offset remain.
        while (mMoveLen > itemHeight / 2 && mCurrentSelected > 0) {
            mCurrentSelected--;
            mMoveLen -= itemHeight;
        }
        while (mMoveLen < -itemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
            mCurrentSelected++;
            mMoveLen += itemHeight;
        }
        // The first and last values cannot be dragged far past the middle.
        if (mCurrentSelected == 0 && mMoveLen > itemHeight / 2) {
            mMoveLen = itemHeight / 2;
        }
        if (mCurrentSelected == mDataList.size() - 1 && mMoveLen < -itemHeight / 2) {
            mMoveLen = -itemHeight / 2;
        }
        invalidate();
    }

    /**
     * Brings the selected row back to the middle and reports it if it changed during the drag.
     */
    private void settle() {
        // Worked out before the animation starts, from the index that moveBy has already settled
        // on.
        final boolean changed = mCurrentSelected != mSelectedAtDown;
        mSettleAnimator = ValueAnimator.ofFloat(mMoveLen, 0f);
        mSettleAnimator.setDuration(150);
        mSettleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMoveLen = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSettleAnimator.start();
        if (changed && mSelectListener != null) {
            // Reported as soon as the finger lifts, while the animation is still bringing the row
            // to the middle.
            mSelectListener.onSelect(mDataList.get(mCurrentSelected));
        }
    }
}
