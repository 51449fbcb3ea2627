/*
 * List view that lays out all of its rows at full height and cannot be scrolled by dragging.
 * onMeasure replaces the height spec so the list sizes to its content. dispatchTouchEvent drops
 * move events and cancels a press whose up lands on a row other than the one pressed; mPosition
 * carries the row under the down event forward to the up.
 */
package com.prinenex.baoduhui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

//屏蔽ListView的滚动
public class NoSrocllListView extends ListView {
    private int mPosition;

    public NoSrocllListView(Context context) {
        super(context);
    }

    public NoSrocllListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSrocllListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets ListView measure every row; the shift keeps the size
        // inside the 30 bits that a MeasureSpec holds.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                return super.dispatchTouchEvent(ev);
            }
            case MotionEvent.ACTION_MOVE: {
                // Consumed without being dispatched, so the list never sees a drag and cannot
                // scroll.
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                int newPos = pointToPosition(x, y);
                if (newPos != mPosition) {
                    setPressed(false);
                    invalidate();
                    return true;
                } else {
                    return super.dispatchTouchEvent(ev);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
