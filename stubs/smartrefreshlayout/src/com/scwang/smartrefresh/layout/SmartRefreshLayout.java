// Stand-in for SmartRefreshLayout 1.1: only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A FrameLayout around one content view (its first child). A vertical drag of at least 60dp, begun
 * while the content cannot scroll further that way, starts a refresh (down, at the top) or a
 * load-more (up, at the bottom) and calls the listener; the finish calls end it. No header or
 * footer is drawn: the content follows the drag and goes back on release, animated when over-scroll
 * bounce is on.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean overScrollBounce = true;
    private boolean overScrollDrag;
    private boolean pureScrollMode;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private final float threshold;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableOverScrollBounce(boolean enabled) {
        overScrollBounce = enabled;
    }

    public void setEnableOverScrollDrag(boolean enabled) {
        overScrollDrag = enabled;
    }

    /** Drags only move the content; no refresh or load-more starts. */
    public void setEnablePureScrollMode(boolean enabled) {
        pureScrollMode = enabled;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
    }

    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return Math.abs(dy) > touchSlop && canPull(dy);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null && canPull(dy)) {
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null && overScrollBounce) {
                    content.animate().translationY(0);
                } else if (content != null) {
                    content.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= threshold && canPull(dy)) {
                    pulled(dy > 0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** True when the content is at its edge in the drag's direction and the drag may move it. */
    private boolean canPull(float dy) {
        View content = getChildAt(0);
        boolean atEdge = content == null || !content.canScrollVertically(dy > 0 ? -1 : 1);
        boolean enabled = dy > 0 ? enableRefresh : enableLoadMore;
        return atEdge && (enabled || overScrollDrag || pureScrollMode);
    }

    private void pulled(boolean down) {
        if (pureScrollMode || refreshing || loading) {
            return;
        }
        if (down && enableRefresh && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh(this);
        } else if (!down && enableLoadMore && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }
}
