/*
 * Wires six views of the temperature detail layout into the fields of
 * TemperatureRecordDetailActivity through ButterKnife's ViewBinder interface. bind passes the
 * finder and source to DetailViewUnbinder, whose constructor looks up each id and assigns the view
 * to the matching activity field. Every lookup is required and typed, so the layout has to contain
 * all six ids with these view classes. initHeader and initViews dereference these fields, so
 * binding must happen before either runs.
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

public class TemperatureRecordDetailActivity$$ViewBinder<T extends TemperatureRecordDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new DetailViewUnbinder(target, finder, source);
    }

    /**
     * Keeps the target only so that unbind can drop it. unbind clears this reference but leaves
     * the view fields already assigned on the activity.
     */
    protected static class DetailViewUnbinder<T extends TemperatureRecordDetailActivity> implements Unbinder {
        protected T target;

        protected DetailViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
            target.mTvReply =finder.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
        }

        @Override
        public void unbind() {
            this.target = null;
        }
    }
}
