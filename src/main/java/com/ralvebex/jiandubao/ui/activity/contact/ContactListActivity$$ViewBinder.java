/*
 * Binds the contact list screen's toolbar, back button, title, search box, refresh layout, sticky
 * header and list to views found in the given source, using ButterKnife's Finder. bind returns a
 * ViewUnbinder whose constructor does every lookup at once, so each listed id must exist in the
 * inflated layout with the expected type. unbind only releases the binder's own reference to the
 * activity.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.InputSearch;
import com.ralvebex.jiandubao.widget.StickyHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactListActivity$$ViewBinder<T extends ContactListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends ContactListActivity> implements Unbinder {
        protected T target;

        /**
         * Each required lookup carries a description naming the target field, so a missing or
         * wrongly typed view is reported against that field. Because the lookups run in order, the
         * first failure stops the remaining assignments.
         */
        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mToolbar = finder.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", LinearLayout.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.mFlBack, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
            target.mInputSearch = finder.findRequiredViewAsType(source, R.id.mInputSearch, "field 'mInputSearch'", InputSearch.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mStickyLayout = finder.findRequiredViewAsType(source, R.id.mStickyLayout, "field 'mStickyLayout'", StickyHeaderLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

        }

        @Override
        public void unbind() {
            this.target = null;
        }
    }
}
