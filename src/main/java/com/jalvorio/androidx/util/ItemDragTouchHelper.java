package com.jalvorio.androidx.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told by ItemDragTouchHelperCallback while the user drags a list item to a new place.
 */
public interface ItemDragTouchHelper {

    /** The dragged item (srcHolder) has been moved over targetHolder: swap the two. */
    void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    /** A long press has picked up the item to drag. */
    void onItemSelect(RecyclerView.ViewHolder holder);

    /** The drag has ended and the item is let go. */
    void onItemClear(RecyclerView.ViewHolder holder);
}
