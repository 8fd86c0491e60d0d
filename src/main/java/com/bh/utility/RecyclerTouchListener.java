/*
 * Reports taps and long presses on list rows by passing each intercepted touch event to one
 * GestureDetector. onInterceptTouchEvent finds the row under the event, and when the detector
 * reports a tap, findTarget searches that row's view tree for the innermost matching view. The
 * click listener gets that view, or the row itself, with the row's adapter position. Long presses
 * come through the detector's onLongPress callback instead. Interception returns false in every
 * case, so the list and its rows still receive every event.
 */
package com.bh.utility;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reports taps and long presses on a list's rows. A tap reports the innermost view under the
 * finger that is clickable or has an id (for example a row's wishlist button), else the row.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * One detector sees the whole event stream, so it can tie each up event to its down and tell a
     * tap from a long press.
     */
    private final GestureDetector gestureDetector;
    private final ClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true on the up event of
                // a tap, which is what onInterceptTouchEvent waits for.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The event's coordinates are relative to the list, so they can be used directly.
                // A press over empty space finds no row and reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    // x and y are in v's own coordinates.
    private static View findTarget(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Children are tried from last to first, so where siblings overlap the one drawn on
            // top wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                // Moves the point into the child's coordinates. For example, x 50 with no scroll
                // and a child whose left edge is at 30 gives cx 20.
                float cx = x + group.getScrollX() - c.getLeft();
                float cy = y + group.getScrollY() - c.getTop();
                if (c.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                    View target = findTarget(c, cx, cy);
                    if (target != null) {
                        return target;
                    }
                }
            }
        }
        // Recursion returns the first non-null result, so the deepest match wins. A view that is
        // neither clickable nor has an id gives null, and the search moves on to the next sibling.
        return v.isClickable() || v.getId() != View.NO_ID ? v : null;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // The row may be translated during an animation, so its translation is subtracted
            // along with its position to get the tap point inside the row.
            View target = findTarget(child, e.getX() - child.getLeft() - child.getTranslationX(),
                    e.getY() - child.getTop() - child.getTranslationY());
            clickListener.onClick(target != null ? target : child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
