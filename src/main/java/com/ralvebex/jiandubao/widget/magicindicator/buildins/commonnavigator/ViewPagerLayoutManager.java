/*
 * A LinearLayoutManager that, once attached to a RecyclerView, attaches a PagerSnapHelper to it so
 * drags and flings settle on one item, and that records the requested offset of each scroll pass
 * on either axis before the parent layout manager applies it.
 */
package com.ralvebex.jiandubao.widget.magicindicator.buildins.commonnavigator;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    private PagerSnapHelper helper = new PagerSnapHelper();
    /**
     * Latest dx or dy asked of the layout manager, as requested rather than as actually consumed;
     * each scroll pass overwrites it.
     */
    private int scrollDistance;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;



    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.scrollDistance = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }


    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.scrollDistance = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override

    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper and listener can only be wired here, because the RecyclerView is first
        // known on attachment; a listener is added only if it was set before this call.
        helper.attachToRecyclerView(view);
        recyclerView = view;
        if (scrollListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }

    }

    @Override

    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override

    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                helper.findSnapView(this);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                helper.findSnapView(this);
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                helper.findSnapView(this);
                break;
            default:
                break;
        }
    }
    protected ViewPagerLayoutManager() {
        super(null);
    }
}
