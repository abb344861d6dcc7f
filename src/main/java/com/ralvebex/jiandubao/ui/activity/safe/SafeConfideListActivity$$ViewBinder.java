/*
 * Binds SafeConfideListActivity's view fields to views in its layout, ButterKnife style. bind
 * passes the finder, target and source to ActivityUnbinder. That constructor does every lookup by
 * resource id at once, so all fields are set before bind returns. The Unbinder it returns is what
 * later releases the binding.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.CustomNewButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over subclasses of the activity, so the same binder fills in the inherited fields of any
 * subclass.
 */
public class SafeConfideListActivity$$ViewBinder<T extends SafeConfideListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder,
                      final T target, Object source) {
        return new ActivityUnbinder<T>(target, finder, source);
    }

    /**
     * Every lookup here is required: findRequiredViewAsType fails, reporting the quoted field
     * description, when the id is absent from source or the view is not of the given class. A
     * layout edit that drops or retypes one of these ids therefore breaks binding at startup
     * instead of leaving a null field.
     */
    protected static class ActivityUnbinder<T extends SafeConfideListActivity> implements Unbinder {
        protected T target;
        /**
         * Runs all lookups in declaration order against one source, so the whole activity layout
         * must already be inflated when bind is called.
         */
        protected ActivityUnbinder(T targ, Finder finder, Object obj) {
            target = targ;
            targ.mToolbar = finder.findRequiredViewAsType(obj, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
            targ.mTvTitle = finder.findRequiredViewAsType(obj, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            targ.mFlBack = finder.findRequiredViewAsType(obj, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);

            targ.mLlSelect = finder.findRequiredViewAsType(obj, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
            targ.mTvStart = finder.findRequiredViewAsType(obj, R.id.tv_start, "field 'mTvStart'", TextView.class);
            targ.mTvEnd = finder.findRequiredViewAsType(obj, R.id.tv_end, "field 'mTvEnd'", TextView.class);
            targ.mBtnFilter = finder.findRequiredViewAsType(obj, R.id.btn_filter, "field 'mBtnFilter'", TextView.class);
            targ.mLlFilter = finder.findRequiredViewAsType(obj, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
            targ.mLlFilterSort = finder.findRequiredViewAsType(obj, R.id.ll_filter_sort, "field 'mLlFilterSort'", LinearLayout.class);
            targ.mTvFilterSort = finder.findRequiredViewAsType(obj, R.id.tv_filter_sort, "field 'mTvFilterSort'", TextView.class);
            targ.mIvFilterSort = finder.findRequiredViewAsType(obj, R.id.iv_filter_sort, "field 'mIvFilterSort'", ImageView.class);
            targ.mLlFilterStatus = finder.findRequiredViewAsType(obj, R.id.ll_filter_status, "field 'mLlFilterStatus'", LinearLayout.class);
            targ.mTvFilterStatus = finder.findRequiredViewAsType(obj, R.id.tv_filter_status, "field 'mTvFilterStatus'", TextView.class);
            targ.mIvFilterStatus = finder.findRequiredViewAsType(obj, R.id.iv_filter_status, "field 'mIvFilterStatus'", ImageView.class);
            targ.mLlFilterTime = finder.findRequiredViewAsType(obj, R.id.ll_filter_time, "field 'mLlFilterTime'", LinearLayout.class);
            targ.mTvFilterTime = finder.findRequiredViewAsType(obj, R.id.tv_filter_time, "field 'mTvFilterTime'", TextView.class);
            targ.mIvFilterTime = finder.findRequiredViewAsType(obj, R.id.iv_filter_time, "field 'mIvFilterTime'", ImageView.class);

            // maskView is declared as a plain View, so it is fetched without a type check or cast
            // class.
            targ.maskView = finder.findRequiredView(obj, R.id.maskView, "field 'maskView'");

            targ.mRefreshLayout = finder.findRequiredViewAsType(obj, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            targ.mRecyclerView = finder.findRequiredViewAsType(obj, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
            targ.mBtnSafe = finder.findRequiredViewAsType(obj, R.id.btn_safe, "field 'mBtnSafe'", CustomNewButton.class);
        }

        @Override
        public void unbind() {
            // Drops only this object's reference to the activity; the view fields assigned in the
            // constructor keep their values.
            this.target = null;
        }
    }
}
