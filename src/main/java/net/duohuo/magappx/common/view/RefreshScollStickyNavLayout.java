package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * A header that scrolls away above a tab strip that then sticks at the top, and a pager below
 * it. The header scrolls away up to the observer view. A pull at the top, or autoRefresh(),
 * starts a refresh shown in a line above the header, which onTopBack ends with its message.
 */
public class RefreshScollStickyNavLayout extends LinearLayout {

    public interface RefreshListener {
        void onRefresh();
    }

    final TextView refreshV;
    final int touchSlop;
    View indicatorV;
    ViewGroup viewPagerV;
    View observerV;
    RefreshListener refreshListener;
    boolean hasNavi = true;
    /** When the visible page was last switched. */
    long systemTime;
    float lastY;
    float pull;

    public RefreshScollStickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Moves shorter than this stay with the children.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshV = new TextView(context);
        refreshV.setGravity(Gravity.CENTER);
        refreshV.setPadding(0, IUtil.dip2px(context, 10), 0, IUtil.dip2px(context, 10));
        refreshV.setVisibility(GONE);
        // Added in the constructor, before the inflated children, so the line sits above the
        // header.
        addView(refreshV);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        indicatorV = findViewById(R.id.id_stickynavlayout_indicator);
        // The layout must contain both ids, because measuring reads them.
        viewPagerV = findViewById(R.id.id_stickynavlayout_viewpager);
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Whether the tab strip shows above the pager.
     */
    public void hasNavi(boolean hasNavi) {
        this.hasNavi = hasNavi;
        // Measures again, as the pager's height depends on whether the strip shows.
        requestLayout();
    }

    /**
     * The pager's height until the layout has a height of its own.
     */
    public void initViewPagerHeight(int height) {
        // onFinishInflate has to have run before this.
        viewPagerV.getLayoutParams().height = height;
    }

    public void setObserverView(View observerV) {
        this.observerV = observerV;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void autoRefresh() {
        // Shows the whole header before the refresh line appears.
        scrollTo(0, 0);
        refreshV.setText("正在刷新...");
        refreshV.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Ends a refresh, showing msg for a moment.
     */
    public void onTopBack(boolean ok, String msg) {
        refreshV.setText(msg);
        // The message stays for 1000 ms, then the line hides.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshV.setVisibility(GONE);
            }
        }, 1000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Once the header is away, the strip and the pager fill the layout.
        int height = getMeasuredHeight() - (hasNavi ? indicatorV.getMeasuredHeight() : 0);
        // Measures again only when the height changed, so the second pass does not loop.
        if (height > 0 && viewPagerV.getLayoutParams().height != height) {
            viewPagerV.getLayoutParams().height = height;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    int headerHeight() {
        // Scrolling by the observer view's top brings it to the top edge. Without an observer view
        // the header does not scroll.
        return observerV == null ? 0 : observerV.getTop();
    }

    /**
     * Whether the visible page's content is scrolled to its top.
     */
    boolean pageAtTop() {
        for (int i = 0; i < viewPagerV.getChildCount(); i++) {
            View page = viewPagerV.getChildAt(i);
            // The visible page is the child whose left edge matches the pager's scroll. If none
            // matches, it counts as at its top.
            if (page.getLeft() == viewPagerV.getScrollX()) {
                return !page.canScrollVertically(-1);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - lastY;
            // Takes the gesture once it passes the slop: upward while some header is still
            // showing, downward when the visible page is at its top.
            if (Math.abs(dy) > touchSlop && (dy < 0 ? getScrollY() < headerHeight() : pageAtTop())) {
                // Moves the origin so onTouchEvent measures from the interception point.
                lastY = ev.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - lastY;
        lastY = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // At the top, a downward move, or any move while a pull is under way, changes the pull
            // instead of scrolling.
            if (getScrollY() == 0 && (dy > 0 || pull > 0)) {
                pull = Math.max(0, pull + dy);
            } else {
                // The scroll stays within 0 and the header height; moving the finger up scrolls
                // the header away.
                scrollTo(0, (int) Math.max(0, Math.min(headerHeight(), getScrollY() - dy)));
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // On release a pull of more than 60 dp starts a refresh, and any shorter pull is
            // dropped.
            if (pull > IUtil.dip2px(getContext(), 60)) {
                autoRefresh();
            }
            pull = 0;
        }
        // Keeps the rest of the gesture once it has been taken.
        return true;
    }
}
