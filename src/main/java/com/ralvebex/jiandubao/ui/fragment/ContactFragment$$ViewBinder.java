/*
 * Fills ContactFragment's five view fields when bind is called: the unbinder's constructor looks
 * up each view by id in the source through the Finder and assigns it to the target.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.widget.InputSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All view lookups happen during this constructor call, and the unbinder it returns is
        // what later lets go of the target.
        return new ContactViewUnbinder<>(target, finder, source);
    }

    protected static class ContactViewUnbinder<T extends ContactFragment> implements Unbinder {
        protected T target;

        protected ContactViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails when the view is absent or of another type; the quoted
            // field name only labels that error.
            target.mToolbar = finder.findRequiredViewAsType(source, 2131296587, "field 'mToolbar'", LinearLayout.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296633, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mInputSearch = finder.findRequiredViewAsType(source, 2131296496, "field 'mInputSearch'", InputSearch.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296631, "field 'mRecyclerView'", RecyclerView.class);
            target.mLlLoad = finder.findRequiredViewAsType(source, 2131296573, "field 'mLlLoad'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // Only the unbinder's own reference is dropped; the fragment's view fields keep their
            // values.
            this.target = null;
        }
    }
}
