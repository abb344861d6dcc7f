/*
 * Maps RecyclerView positions onto an optional header row, then the data rows, then an optional
 * empty-view row, so with a header position p is data index p - 1. getItemViewType returns
 * negative constants for the header and empty rows and the subclass's layout id for data rows, and
 * onCreateViewHolder inflates that id directly. Header and empty rows wrap the views given to
 * addHeaderView and setEmptyView and are not bound to items. Data rows get the long-press hook and
 * then convert. Changing the header, empty view or list sends no notification, so call refresh
 * afterwards.
 */
package com.ralvebex.jiandubao.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: an optional header row, one row per item (layout and binding
 * from the subclass) and an optional empty-view row of a given height. A long press on a row is
 * passed to the EmptyViewListener.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<ExpandableViewHolder> {
    /**
     * Negative so they cannot clash with the layout resource ids that getLayoutId returns as view
     * types for data rows.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_EMPTY = -2;

    protected Context context;
    /**
     * May be null, which counts as zero rows; the list reference is stored as given, so later
     * changes to it show after refresh.
     */
    protected List<T> datas;
    private View headerView;
    private View emptyView;
    /**
     * Height in pixels given to the empty row's layout params each time it is bound.
     */
    private int emptyHeight;
    private EmptyViewListener emptyViewListener;

    public interface EmptyViewListener {
        void onItemLongClick(View view, int position);
    }

    public BaseListAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * The layout of the row at position; it is also the row's view type.
     */
    protected abstract int getLayoutId(int position, T item);

    protected abstract void convert(ExpandableViewHolder holder, T item, int position);

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setEmptyView(View emptyView, int height) {
        this.emptyView = emptyView;
        this.emptyHeight = height;
    }

    public void removeEmptyView() {
        emptyView = null;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setEmptyViewListener(EmptyViewListener listener) {
        this.emptyViewListener = listener;
    }

    public int getDataSize() {
        return datas == null ? 0 : datas.size();
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: with a header, 3 items and an empty view this is 1 + 3 + 1 = 5 rows; the empty
        // row is counted whenever an empty view is set, whatever the data size.
        return getHeaderCount() + getDataSize() + (emptyView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        int index = position - getHeaderCount();
        // With a header, position 3 gives index 2; an index at or past the data size can only be
        // the trailing empty row.
        return index < getDataSize() ? getLayoutId(index, datas.get(index)) : TYPE_EMPTY;
    }

    @Override
    public ExpandableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new ExpandableViewHolder(headerView);
        }
        if (viewType == TYPE_EMPTY) {
            return new ExpandableViewHolder(emptyView);
        }
        // viewType here is the layout id from getLayoutId, inflated with the parent's layout
        // params but not attached.
        return new ExpandableViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final ExpandableViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            // Runs before the early return so the empty row takes the full width and the height
            // from setEmptyView on every bind.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight));
        }
        // Header (-1) and empty (-2) rows are both negative and have no item to bind.
        if (holder.getItemViewType() < 0) {
            return;
        }
        int index = position - getHeaderCount();
        // Setting null when no listener is set clears a listener left on a recycled holder from an
        // earlier bind.
        holder.itemView.setOnLongClickListener(emptyViewListener == null ? null : v -> {
            // Reads the holder's adapter position at press time, minus the header, so the index
            // reported is current even if rows moved since binding.
            emptyViewListener.onItemLongClick(v, holder.getAdapterPosition() - getHeaderCount());
            return true;
        });
        convert(holder, datas.get(index), index);
    }
}
