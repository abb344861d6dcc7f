/*
 * Binds the views of ExceptionDetailActivity's layout to the activity's fields by resource id
 * through ButterKnife. bind creates a Binding, whose constructor looks up each view in the source
 * and assigns it to the target with the expected class. unbind drops the binding's reference to
 * the target.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExceptionDetailActivity$$ViewBinder<T extends ExceptionDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ExceptionDetailActivity$$ViewBinder.Binding(target, finder, source);
    }

    protected static class Binding<T extends ExceptionDetailActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup uses findRequiredViewAsType, so a missing id or a view of another class
         * fails during binding, with the quoted field name in the message, instead of leaving a
         * null field.
         */
        protected Binding(T target, Finder finder, Object source) {
            this.target = target;
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
            target.mTvReply = finder.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
        }

        @Override
        public void unbind() {
            // Only the binding's own reference is cleared; the view fields already assigned on the
            // activity keep their views.
            this.target = null;
        }
    }
}
