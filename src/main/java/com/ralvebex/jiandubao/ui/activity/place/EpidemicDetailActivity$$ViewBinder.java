/*
 * Binds the epidemic detail screen's six views into the activity's fields, looking each up by
 * resource id through Butter Knife's Finder. The lookups run as soon as bind creates the binding
 * object.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EpidemicDetailActivity$$ViewBinder<T extends com.ralvebex.jiandubao.ui.activity.place.EpidemicDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // A fresh binding object is made on each call, so every lookup below runs again against
        // the given source.
        return new ViewBinding<>(target, finder, source);
    }

    protected static class ViewBinding<T extends com.ralvebex.jiandubao.ui.activity.place.EpidemicDetailActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required: Finder raises an error naming the quoted field if the id is
         * missing or the view has another type.
         */
        protected ViewBinding(T target, Finder finder, Object source) {
            this.target = target;

            target.mToolbar = finder.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", LinearLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.mFlBack, "field 'mFlBack'", FrameLayout.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
            target.mTvReply = finder.findRequiredViewAsType(source, R.id.mTvReply, "field 'mTvReply'", TextView.class);
        }

        @Override
        public void unbind() {
            // Only drops the reference to the activity; the activity's view fields keep their
            // values.
            this.target = null;
        }
    }

}
