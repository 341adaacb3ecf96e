/*
 * Draws the 26 letters centred in equal horizontal bands and maps a touch's y position to a band
 * index. dispatchTouchEvent handles all touches: on down and move it sets choose and calls the
 * listener only when the index differs from the previous one, and on up or cancel it clears the
 * highlight. Every state change calls invalidate, so onDraw repaints from choose and showBkg.
 * letterAt applies the same mapping for callers outside the touch path.
 */
package com.jalvorio.androidx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z bar beside the city list. The letters share the bar's height evenly; touching or
 * sliding over the bar reports the letter under the finger to the listener, once each time it
 * changes, so the list can jump to that letter's section. While touched the bar gets a grey
 * background and the current letter is highlighted.
 */
public class MyLetterListView extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the letter under the finger, or -1 when the bar is not touched.
     */
    private int choose = -1;
    /**
     * True only between a down and the following up or cancel; while it is true, onDraw fills the
     * view with translucent black.
     */
    private boolean showBkg = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterListView(Context context) {
        super(context);
        init();
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 12sp to pixels for this display, so the letter size follows the user's font
        // scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    /**
     * The letter at height y (in this view's pixels), the ends included for a finger that slides
     * past them.
     */
    public String letterAt(float y) {
        int height = getHeight();
        // Before layout the height is 0 and no band can be computed, so the method returns null.
        if (height <= 0) {
            return null;
        }
        // Scales y into 26 equal bands. For example, in a 520 px tall view each band is 20 px, so
        // y=45 gives index 2, "C". A y above the top or below the bottom is clamped to "A" or "Z".
        int index = (int) (y / height * LETTERS.length);
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        return LETTERS[index];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBkg) {
            canvas.drawColor(0x40000000);
        }
        int height = getHeight();
        int width = getWidth();
        // Uses the same band height as the touch mapping, so the highlighted letter is the one
        // under the finger.
        float singleHeight = height / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean chosen = i == choose;
            paint.setColor(chosen ? 0xFF3399FF : 0xFF666666);
            paint.setTypeface(chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float centerY = singleHeight * i + singleHeight / 2f;
            // Shifts the baseline so the middle of the glyph box sits on the band's centre; fm.top
            // is negative and fm.bottom is positive.
            canvas.drawText(LETTERS[i], width / 2f, centerY - (fm.top + fm.bottom) / 2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float y = event.getY();
        int oldChoose = choose;
        // Uses the same mapping as letterAt; the index is -1 only when the view has no height yet,
        // and then no letter is chosen.
        int index = getHeight() > 0 ? (int) (y / getHeight() * LETTERS.length) : -1;
        if (index >= 0) {
            index = Math.max(0, Math.min(index, LETTERS.length - 1));
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the slide along the bar.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                showBkg = true;
                // Reports only when the letter changes, so sliding within one band does not repeat
                // the callback.
                if (index >= 0 && index != oldChoose) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBkg = false;
                choose = -1;
                invalidate();
                break;
        }
        // Consumes every event, so the rest of the gesture keeps coming to this view.
        return true;
    }
}
