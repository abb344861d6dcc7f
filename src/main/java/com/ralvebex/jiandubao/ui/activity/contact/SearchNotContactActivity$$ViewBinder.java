/*
 * Fills SearchNotContactActivity's view fields from its layout. bind creates an ActivityUnbinder
 * whose constructor looks up each required view by id in the source and stores it in the matching
 * field, all at once; unbind only drops the unbinder's reference to the activity.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchNotContactActivity$$ViewBinder<T extends SearchNotContactActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends SearchNotContactActivity> implements Unbinder {
        protected T target;

        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails with an error naming the quoted field when the id is
            // missing from the layout or the view has another type.
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mToolbar'", LinearLayout.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mSearch = finder.findRequiredViewAsType(source, R.id.search, "field 'mSearch'",InputSearch.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            // Looked up without a type argument, so any view with this id is accepted.
            target.mBackView = finder.findRequiredView(source, R.id.back, "field 'mBackView'");
            target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_refresh, "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoad = finder.findRequiredViewAsType(source, R.id.tv_load_text, "field 'mTvLoad'", TextView.class);
        }

        @Override
        public void unbind() {
            // The activity's own view fields keep their references after this.
            this.target = null;
        }
    }
}
