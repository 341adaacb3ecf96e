/*
 * Keeps the selected position and reports its changes through a posted Runnable.
 * checkSelectionChanged posts at most one check at a time. fireSelectionChanged compares the
 * position and row id against the last ones reported and calls the listener only on a difference.
 * Position, id and item lookups all go through the subclass's getAdapter and are bounds-checked
 * against its count.
 */
package com.jalvorio.androidx.ecogallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Base of EcoGallery: a view whose items come from an Adapter, one of which is selected. The
 * OnItemSelectedListener hears of every change of the selection, including the first item being
 * selected when data arrives, and onNothingSelected when the data becomes empty. The call comes
 * after the code that changed the selection has finished (it is posted), so several changes made
 * together are reported once, with the final position.
 */
public abstract class EcoGalleryAdapterView<T extends Adapter> extends ViewGroup {

    public static final int INVALID_POSITION = -1;
    /**
     * Long.MIN_VALUE stands for "no item", so it is not mistaken for a real row id.
     */
    public static final long INVALID_ROW_ID = Long.MIN_VALUE;

    public interface OnItemSelectedListener {
        void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(EcoGalleryAdapterView<?> parent);
    }

    /**
     * The selected position, or INVALID_POSITION.
     */
    int mSelectedPosition = INVALID_POSITION;
    /**
     * The position last reported to the listener.
     */
    private int mOldSelectedPosition = INVALID_POSITION;
    /**
     * The row id is compared along with the position, so new data at the same position is still
     * reported.
     */
    private long mOldSelectedRowId = INVALID_ROW_ID;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * True while a check is posted, so any number of changes before it runs give a single report.
     */
    private boolean mSelectionCheckPosted = false;

    private final Runnable mSelectionNotifier = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before the listener runs, so a listener that changes the
            // selection gets a fresh check posted.
            mSelectionCheckPosted = false;
            fireSelectionChanged();
        }
    };

    public EcoGalleryAdapterView(Context context) {
        super(context);
    }

    public EcoGalleryAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EcoGalleryAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    /**
     * The view showing the selected item, or null when it is not on screen.
     */
    public abstract View getSelectedView();

    /**
     * Selects the item at position (clamped to the items there are).
     */
    public abstract void setSelection(int position);

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public final OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    /**
     * Returns INVALID_ROW_ID when nothing is selected or the position is out of range.
     */
    public long getSelectedItemId() {
        return getItemIdAtPosition(mSelectedPosition);
    }

    public Object getSelectedItem() {
        T adapter = getAdapter();
        // Returns null rather than calling the adapter with a position past its count.
        return adapter != null && mSelectedPosition >= 0 && mSelectedPosition < adapter.getCount()
                ? adapter.getItem(mSelectedPosition) : null;
    }

    public int getCount() {
        T adapter = getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    public long getItemIdAtPosition(int position) {
        T adapter = getAdapter();
        return adapter == null || position < 0 || position >= adapter.getCount()
                ? INVALID_ROW_ID : adapter.getItemId(position);
    }

    /**
     * Arranges for the listener to be told if the selection differs from what it was last told.
     */
    void checkSelectionChanged() {
        // Example: two setSelection calls in one event post one check, and the listener hears only
        // the second position.
        if (!mSelectionCheckPosted) {
            mSelectionCheckPosted = true;
            post(mSelectionNotifier);
        }
    }

    private void fireSelectionChanged() {
        long rowId = getItemIdAtPosition(mSelectedPosition);
        // The same position and id as last reported means nothing to report.
        if (mSelectedPosition == mOldSelectedPosition && rowId == mOldSelectedRowId) {
            return;
        }
        mOldSelectedPosition = mSelectedPosition;
        mOldSelectedRowId = rowId;
        // The last-reported state is updated even with no listener, so a listener set later is not
        // sent the current selection.
        if (mOnItemSelectedListener == null) {
            return;
        }
        if (mSelectedPosition >= 0) {
            // The view can be null when the selected item is not on screen.
            mOnItemSelectedListener.onItemSelected(this, getSelectedView(), mSelectedPosition, rowId);
        } else {
            mOnItemSelectedListener.onNothingSelected(this);
        }
    }
}
