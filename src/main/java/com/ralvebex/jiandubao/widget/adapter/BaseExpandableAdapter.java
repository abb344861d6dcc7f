/*
 * Flattens groups into one position list in which each group's header is followed by its children.
 * With child counts {2, 0, 1}, positions 0..5 are header 0, two children, header 1, header 2 and
 * one child. getItemCount copies the counts from the subclass into childCounts, and every position
 * mapping reads that copy, so the mappings reflect the counts as of the last getItemCount call.
 * View types are layout ids, so onCreateViewHolder inflates the type directly.
 */
package com.ralvebex.jiandubao.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecyclerView adapter over groups: each group is a header row followed by its child rows. The
 * subclass gives the counts, layouts and bindings; clicks on headers and children go to the
 * listeners with the group and child index.
 */
public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<ExpandableViewHolder> {
    protected Context context;
    private OnGroupClickListener groupClickListener;
    private OnChildClickListener childClickListener;
    private OnChildLongClickListener childLongClickListener;
    /**
     * The child counts as last reported to the RecyclerView, so removed children can be located.
     */
    private int[] childCounts = new int[0];

    public interface OnGroupClickListener {
        void onGroupClick(BaseExpandableAdapter adapter, ExpandableViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(BaseExpandableAdapter adapter, ExpandableViewHolder holder, int groupPosition, int childPosition);
    }

    public interface OnChildLongClickListener {
        boolean onChildLongClick(BaseExpandableAdapter adapter, ExpandableViewHolder holder, int groupPosition, int childPosition);
    }

    public BaseExpandableAdapter(Context context) {
        this.context = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract int getGroupLayoutId(int groupPosition);

    /**
     * Takes only the group, so all children of one group share a layout.
     */
    public abstract int getChildLayoutId(int groupPosition);

    public abstract int getChildType(int groupPosition);

    public abstract void bindGroupHeader(ExpandableViewHolder holder, int groupPosition);

    /**
     * Binds the header of a group that has no child rows, after bindGroupHeader.
     */
    public abstract void bindEmptyGroup(ExpandableViewHolder holder, int groupPosition);

    public abstract void onBindChild(ExpandableViewHolder holder, int groupPosition, int childPosition);

    public abstract boolean isGroupSelectable(int groupPosition);

    /**
     * Applies to every child of the group, for both clicks and long clicks.
     */
    public abstract boolean isChildSelectable(int groupPosition);

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    public void setOnChildLongClickListener(OnChildLongClickListener listener) {
        this.childLongClickListener = listener;
    }

    /**
     * A full refresh; the RecyclerView then asks for getItemCount again, which rebuilds
     * childCounts.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Call after the group's children are added: the start uses the cached counts, while the
     * length uses the subclass's new count. For group 1 after a group 0 with 2 children, the start
     * is 3, so the inserted range begins at 4.
     */
    public void notifyChildrenInserted(int groupPosition) {
        notifyItemRangeInserted(getGroupStart(groupPosition) + 1, getChildCount(groupPosition));
    }

    /**
     * Call after the children are gone from the data but before getItemCount runs again, so
     * childCounts still holds the old count and the removed range has the old size.
     */
    public void notifyChildrenRemoved(int groupPosition) {
        notifyItemRangeRemoved(getGroupStart(groupPosition) + 1, childCounts[groupPosition]);
    }

    /**
     * Adds 1 plus the cached child count for each earlier group; group 0 starts at 0.
     */
    private int getGroupStart(int groupPosition) {
        int start = 0;
        for (int g = 0; g < groupPosition; g++) {
            start += 1 + childCounts[g];
        }
        return start;
    }

    /**
     * {group, child} of an adapter position; child is -1 for the group's header row.
     */
    public int[] getGroupChild(int position) {
        // RecyclerView.NO_POSITION (-1), for example from a holder that is no longer bound, maps
        // to {-1, -1}, which callers treat as no group.
        if (position < 0) {
            return new int[]{-1, -1};
        }
        int g = 0;
        // Subtracts whole group blocks until the rest fits in group g (0 is the header, 1..n the
        // children). With counts {2, 0, 1}, position 4 is over 2, so subtracting 3 gives 1 in
        // group 1; 1 is over 0, so subtracting 1 gives 0 in group 2. The result is {2, -1}, the
        // header of group 2.
        while (position > childCounts[g]) {
            position -= 1 + childCounts[g++];
        }
        return new int[]{g, position - 1};
    }

    @Override
    public int getItemCount() {
        childCounts = new int[getGroupCount()];
        int count = 0;
        for (int g = 0; g < childCounts.length; g++) {
            childCounts[g] = getChildCount(g);
            count += 1 + childCounts[g];
        }
        return count;
    }

    /**
     * The view type is the row's layout.
     */
    @Override
    public int getItemViewType(int position) {
        int[] gc = getGroupChild(position);
        return gc[1] < 0 ? getGroupLayoutId(gc[0]) : getChildLayoutId(gc[0]);
    }

    /**
     * Clicks reach the listeners only on selectable rows.
     */
    @Override
    public ExpandableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ExpandableViewHolder holder = new ExpandableViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
        // The position is looked up at click time, not bind time, so it stays correct after rows
        // above are inserted or removed.
        holder.itemView.setOnClickListener(v -> {
            int[] gc = getGroupChild(holder.getAdapterPosition());
            if (gc[0] < 0) {
                return;
            }
            // Header and child clicks are exclusive; a missing listener or an unselectable group
            // drops the click without notice.
            if (gc[1] < 0 && groupClickListener != null && isGroupSelectable(gc[0])) {
                groupClickListener.onGroupClick(this, holder, gc[0]);
            } else if (gc[1] >= 0 && childClickListener != null && isChildSelectable(gc[0])) {
                childClickListener.onChildClick(this, holder, gc[0], gc[1]);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int[] gc = getGroupChild(holder.getAdapterPosition());
            // Header rows never reach the listener, and the long click counts as consumed only
            // when the listener returns true.
            return gc[0] >= 0 && gc[1] >= 0 && childLongClickListener != null && isChildSelectable(gc[0])
                    && childLongClickListener.onChildLongClick(this, holder, gc[0], gc[1]);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ExpandableViewHolder holder, int position) {
        int[] gc = getGroupChild(position);
        if (gc[1] >= 0) {
            onBindChild(holder, gc[0], gc[1]);
        } else {
            bindGroupHeader(holder, gc[0]);
            // Uses the cached count, so the header of a group with zero children also gets
            // bindEmptyGroup, after its normal header binding.
            if (childCounts[gc[0]] == 0) {
                bindEmptyGroup(holder, gc[0]);
            }
        }
    }
}
