/*
 * Binds the department screen's toolbar, back button, title, refresh layout, list and loading
 * panel to views found in the given source, using ButterKnife's Finder. All lookups run in the
 * ViewUnbinder constructor, and each id is required with the stated type.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DepartmentActivity$$ViewBinder<T extends DepartmentActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends DepartmentActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup names its field in the description, so a missing or mistyped view is
         * reported against that field, and the first failure stops the later assignments.
         */
        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mToolbar = finder.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", LinearLayout.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.mFlBack, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
            target.mLlLoad = finder.findRequiredViewAsType(source, R.id.mLlLoad, "field 'mLlLoad'", LinearLayout.class);

        }

        @Override
        public void unbind() {
            // Releases only the binder's reference; the activity's view fields stay assigned.
            this.target = null;
        }
    }
}
