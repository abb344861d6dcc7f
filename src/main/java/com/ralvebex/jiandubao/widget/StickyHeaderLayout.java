/*
 * Expects its first child to be the RecyclerView. On each scroll it finds the group of the topmost
 * attached row and shows a header view for that group, added as a later child so it is drawn over
 * the list. The header holder comes from the list's own adapter; it is recreated only when the
 * group's header layout changes and otherwise rebound in place.
 */
package com.ralvebex.jiandubao.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralvebex.jiandubao.widget.adapter.BaseExpandableAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;

/**
 * Wraps a RecyclerView with a BaseExpandableAdapter. When sticky, the header of the group at the
 * top of the list stays pinned above the list while its rows scroll.
 */
public class StickyHeaderLayout extends FrameLayout {
    private boolean sticky;
    /**
     * Holder for the pinned header, reused for as long as the group's layout matches headerLayout.
     */
    private ExpandableViewHolder header;
    private int headerLayout;

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        ((RecyclerView) getChildAt(0)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateHeader(recyclerView);
            }
        });
    }

    private void updateHeader(RecyclerView list) {
        int group = -1;
        if (sticky && list.getAdapter() instanceof BaseExpandableAdapter && list.getChildCount() > 0) {
            // Only the group index is kept, so a header row and a child row at the top pin the
            // same group; a row with no adapter position maps to -1, which hides the header.
            group = ((BaseExpandableAdapter) list.getAdapter()).getGroupChild(list.getChildAdapterPosition(list.getChildAt(0)))[0];
        }
        if (header != null) {
            header.itemView.setVisibility(group < 0 ? GONE : VISIBLE);
        }
        if (group < 0) {
            return;
        }
        BaseExpandableAdapter adapter = (BaseExpandableAdapter) list.getAdapter();
        int layout = adapter.getGroupLayoutId(group);
        // Groups may use different header layouts; a mismatch replaces the old header view with a
        // new holder inflated by the adapter.
        if (header == null || layout != headerLayout) {
            if (header != null) {
                removeView(header.itemView);
            }
            header = adapter.onCreateViewHolder(this, layout);
            headerLayout = layout;
            addView(header.itemView);
        }
        adapter.bindGroupHeader(header, group);
    }
}
