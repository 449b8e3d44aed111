/*
 * Feeds every touch event to a GestureDetector before normal dispatch and reports the vertical
 * direction of each fling. Because of that order, flings are seen even when a child handles the
 * touch.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Tells its OnFlingListener whether a fling of its content went towards the top.
 */
public class ChannelRelativeLayout extends RelativeLayout {

    public interface OnFlingListener {
        void onFlingListener(boolean isScrollToTop);
    }

    OnFlingListener onFlingListener;
    final GestureDetector gestureDetector;

    public ChannelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A downward fling scrolls the content back towards its top.
                if (onFlingListener != null) {
                    // For example, a velocityY of 1200 reports true and -1200 reports false.
                    onFlingListener.onFlingListener(velocityY > 0);
                }
                // Returning false leaves the fling unconsumed, though dispatch ignores this result
                // anyway.
                return false;
            }
        });
    }

    public void setOnFlingListener(OnFlingListener onFlingListener) {
        this.onFlingListener = onFlingListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // The detector's answer is ignored, so children still get every event.
        return super.dispatchTouchEvent(ev);
    }
}
