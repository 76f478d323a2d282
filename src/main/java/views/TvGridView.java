/*
 * A RecyclerView that keeps one selected adapter position and sends focus there. A request for
 * focus goes to the selected item, and a child gaining focus updates the selection. A request made
 * before that item exists is held until the next layout. setSelectedPosition scrolls to the
 * position and, when the grid already has focus, moves focus along with it.
 */
package views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list and grid for the remote: it keeps a selected position, follows focus with it, and
 * gives focus to the selected item when it is asked to take focus.
 */
public class TvGridView extends RecyclerView {
    /**
     * The position that focus goes to when the grid is asked to take it; it starts at 0.
     */
    private int selectedPosition;
    /**
     * Set when a focus request found no view at the selected position; onLayout acts on it once
     * and clears it.
     */
    private boolean pendingFocus;

    public TvGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Items change in place, so a focused item keeps its focus.
        setItemAnimator(null);
    }

    public void setNumColumns(int columns) {
        // Each call installs a new GridLayoutManager, which drops the current scroll state.
        setLayoutManager(new GridLayoutManager(getContext(), columns));
    }

    /** Focus stops at the ends; looping is not used. */
    public void setLoop(boolean loop) {
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        scrollToPosition(position);
        if (hasFocus()) {
            requestFocus();
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // A grid that blocks focus for its descendants refuses, rather than focusing a child.
        if (getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
            return false;
        }
        if (isComputingLayout()) {
            // Focus picks an item, which changes the adapter: not while laying out.
            post(this::requestFocus);
            return false;
        }
        // The holder is null for a position that is off screen or not yet laid out.
        ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
        if (holder == null) {
            // Not laid out yet: the item takes focus after the next layout.
            pendingFocus = true;
            return false;
        }
        return holder.itemView.requestFocus();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingFocus) {
            pendingFocus = false;
            // requestFocus() with no arguments reaches the override above, so an item that is
            // still missing sets pendingFocus again.
            requestFocus();
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Focus moved by the remote updates the selection, so a later request for focus returns to
        // the last focused item. NO_POSITION, as for a child being removed, leaves the selection
        // unchanged.
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) {
            selectedPosition = position;
        }
    }
}
