/*
 * A HorizontalScrollView that passes every scroll change and a separate stopped event to one
 * ScrollListener. onTouchEvent tracks touch and drag state, and onScrollChanged restarts a 200 ms
 * idle task on each horizontal move. Stopped is reported either by that task, once scrolling stays
 * quiet after the finger is lifted, or on lifting the finger after the task ran while it was still
 * held.
 */
package com.brivirel.logomaker.androidApp.editor.tools.rotate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView {
    public interface ScrollListener {
        void onScrollStopped(ObservableHorizontalScrollView source);
        void onScrolled(ObservableHorizontalScrollView source, int l, int t, int oldl, int oldt);
    }

    /**
     * Set on ACTION_MOVE and cleared only by the idle task, so it means a drag happened whose
     * scrolling has not yet settled.
     */
    public boolean dragging;
    /**
     * True from the first ACTION_MOVE until up or cancel; while it is true, the idle task does not
     * report.
     */
    public boolean touchActive;
    public ScrollListener scrollListener;
    /**
     * Kept so the next horizontal change can cancel the pending check with removeCallbacks before
     * posting a new one.
     */
    public Runnable scrollIdleTask;

    public ObservableHorizontalScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attributeSet ,int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public ScrollListener getOnScrollListener() {
        return scrollListener;
    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Only horizontal movement restarts the timer; a change in t alone still reaches
        // onScrolled below.
        if (Math.abs(oldl - l) > 0) {
            if (scrollIdleTask != null) {
                removeCallbacks(scrollIdleTask);
            }
            scrollIdleTask = () -> {
                // If the finger is still down, dragging is cleared without a report, which lets
                // the later ACTION_UP report instead.
                if (dragging && !touchActive && scrollListener != null) {
                    scrollListener.onScrollStopped(ObservableHorizontalScrollView.this);
                }
                dragging = false;
                scrollIdleTask = null;
            };
            // For example, changes at 0, 50 and 120 ms leave only the last task, which runs at 320
            // ms.
            postDelayed(scrollIdleTask, 200);
        }

        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                touchActive = true;
                dragging = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // True only once the idle task has cleared dragging during this touch, because a
                // move always sets both flags.
                if (touchActive && !dragging && scrollListener != null) {
                    scrollListener.onScrollStopped(this);
                }
                touchActive = false;
                break;
        }

        // Every event still reaches the superclass, so normal scrolling and flinging are
        // unchanged.
        return super.onTouchEvent(event);
    }
}
