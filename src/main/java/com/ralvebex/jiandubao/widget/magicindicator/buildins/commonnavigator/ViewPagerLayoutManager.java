package com.ralvebex.jiandubao.widget.magicindicator.buildins.commonnavigator;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;

/**
 * Passes the latest scroll delta through unchanged and attaches the helper and scroll listener
 * when the RecyclerView is attached.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private PagerSnapHelper helper;
    private int scrollDistance;
    private RecyclerView recyclerView;
    private RecyclerView.k scrollListener;



    @Override
    public int a(int dx, RecyclerView.p recycler, RecyclerView.u state) {
        // Keeps only the most recent delta, not a running total, and records it before the
        // superclass consumes it.
        this.scrollDistance = dx;
        return super.a(dx, recycler, state);
    }


    @Override
    public int b(int dy, RecyclerView.p recycler, RecyclerView.u state) {
        this.scrollDistance = dy;
        return super.b(dy, recycler, state);
    }

    @Override

    public void b(RecyclerView view) {
        // The superclass attaches first, then the helper, and only then is the view kept and the
        // listener registered on it.
        super.b(view);
        helper.a(view);
        recyclerView = view;
        recyclerView.a(scrollListener);

    }

    @Override

    public void e(RecyclerView.p recycler, RecyclerView.u state) {
        super.e(recycler, state);
    }

    @Override

    public void g(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                helper.a(this);
                throw null;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                helper.a(this);
                throw null;
            case RecyclerView.SCROLL_STATE_SETTLING:
                helper.a(this);
                throw null;
            default:
                break;
        }
    }
    /**
     * Protected, so only subclasses can create an instance.
     */
    protected ViewPagerLayoutManager() {
        super(null);
    }
}
