/*
 * Enables long-press drag reordering of RecyclerView items (swiping is disabled) and forwards each
 * stage to an ItemDragTouchHelper. getMovementFlags picks the drag directions from the layout
 * manager. Each move, selection and release is then passed to the helper, which owns the list
 * data.
 */
package com.jalvorio.androidx.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the user reorder a list by long-pressing an item and dragging it (no swiping away), and
 * hands each step to an ItemDragTouchHelper. Items of a grid move in every direction, those of a
 * list along it.
 */
public class ItemDragTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemDragTouchHelper helper;

    public ItemDragTouchHelperCallback(ItemDragTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // GridLayoutManager extends LinearLayoutManager, so the grid test must come first, or
        // grids would get only one axis. A horizontal list moves left and right, and any other
        // layout moves up and down.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // A swipe mask of 0 means no swipe direction is accepted.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper that every hovered target was swapped, so the
        // helper must reorder its data on each call.
        helper.onItemMove(viewHolder, target);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is off (no swipe flags), so this is never called.
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // This method is also called with a null holder and the idle state when a drag ends. Only
        // pickups are forwarded here, and the release goes through clearView.
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            helper.onItemSelect(viewHolder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs after the drop settles, which makes it the last call of each drag.
        helper.onItemClear(viewHolder);
    }
}
