/*
 * Caches each child view looked up by id in a SparseArray, so repeated binds of a recycled row
 * call findViewById once per id; the set helpers go through getView and cast to the widget type
 * they need.
 */
package com.ralvebex.jiandubao.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of the app's list adapters; finds the row's views by id once and keeps them.
 */
public class ExpandableViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ExpandableViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // A miss falls through to findViewById; a null result is stored as null, so an id absent
        // from the row is searched again on each call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the type V the caller expects must match the real view, or a
        // ClassCastException is thrown at the caller.
        return (V) view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }

    public void setVisible(int id, boolean visible) {
        // Hidden views use GONE, so they take no space in the row's layout.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
