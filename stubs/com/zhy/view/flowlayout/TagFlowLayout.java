/*
 * Stand-in for com.zhy.view.flowlayout.TagFlowLayout of the "FlowLayout" tag library (not served
 * by any registry). Written from this app's calls: a FlowLayout filled from a TagAdapter; a tap
 * on a tag selects or deselects it (its view then shows android:state_checked) and the
 * OnSelectListener gets the positions now selected.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * There is no setMaxSelectCount or OnTagClickListener here, so any number of tags can be selected,
 * whereas the library can cap the selection count.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private final Set<Integer> mSelectedPositions = new HashSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /** Shows one tag per adapter item, none selected. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Selection always starts empty here, while the library's setAdapter also applies the
        // adapter's preselected positions.
        mSelectedPositions.clear();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            // The tag's margins place its box in the rows; the tag fills that box.
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            if (tagParams != null) {
                tagView.setLayoutParams(generateLayoutParams(tagParams));
                tag.setLayoutParams(new FrameLayout.LayoutParams(tagParams.width, tagParams.height));
            } else {
                tagView.setLayoutParams(generateDefaultLayoutParams());
            }
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag);
            final int position = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle((TagView) v, position);
                }
            });
            addView(tagView);
        }
    }

    private void toggle(TagView tagView, int position) {
        boolean checked = !tagView.isChecked();
        tagView.setChecked(checked);
        if (checked) {
            mSelectedPositions.add(position);
        } else {
            mSelectedPositions.remove(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedPositions));
        }
    }

    /** The box around one tag; it carries the checked state down to the tag's view. */
    private static final class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
