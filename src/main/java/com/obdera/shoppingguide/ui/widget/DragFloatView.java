/*
 * Lets a user drag the layout across the screen without blocking clicks on its children. Both
 * touch callbacks pass events to track, which remembers the press and moves the view once the
 * finger passes the touch slop. Interception starts only at that moment, so a press that does not
 * move reaches the children as a click.
 */
package com.obdera.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Floating layout that follows a drag; a touch that does not move stays a click on its children.
 */
public class DragFloatView extends FrameLayout {
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        // The children get the events until the slop is passed; after that this view takes them.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        // Events that reach this view are always consumed, so it also receives the gesture's later
        // moves.
        return true;
    }

    /**
     * Raw screen coordinates are used because the view itself moves, which would shift
     * view-relative coordinates under the finger.
     */
    private void track(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            startX = getX();
            startY = getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = event.getRawX() - downX;
            float dy = event.getRawY() - downY;
            // With a slop of 8 px, a move of dx 6 and dy 6 gives a distance of about 8.49, which
            // starts the drag; once dragging, smaller moves still move the view until the next
            // press.
            if (dragging || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
                setX(startX + dx);
                setY(startY + dy);
            }
        }
    }
}
