/*
 * Records where each touch went down. On release it refreshes its DataPageAdapter when refreshing
 * is on, the list sits at its top and the finger travelled far enough down.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.util.IUtil;

/**
 * The ListView of a DataPageAdapter; when refreshable, a pull at its top refreshes the adapter.
 */
public class MagListView extends ListView {

    boolean refreshAble;
    float downY;

    public MagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isRefreshAble(boolean refreshAble) {
        this.refreshAble = refreshAble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If IUtil.dip2px(context, 60) gives 180, a press at y 100 released at y 300 (200 lower)
        // refreshes, but a release at y 250 does not.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && refreshAble && !canScrollVertically(-1)
                && ev.getY() - downY > IUtil.dip2px(getContext(), 60) && getAdapter() instanceof DataPageAdapter) {
            ((DataPageAdapter) getAdapter()).refresh();
        }
        // The event still reaches ListView, so scrolling and clicks work as usual.
        return super.onTouchEvent(ev);
    }
}
