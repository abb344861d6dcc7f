/*
 * Finds each view of the exception list screen by its resource id and assigns it to the matching
 * field of ExceptionListActivity. bind hands the work to ActivityUnbinder, whose constructor does
 * every lookup at once. Until bind runs, these activity fields stay null, so any code in the
 * activity that reads them depends on binding having happened first. unbind does nothing, so the
 * fields keep their view references afterwards.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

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

public class ExceptionListActivity$$ViewBinder<T extends ExceptionListActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The source object is the root the finder searches, and it is passed on unchanged as the
        // view argument.
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity and fills its view fields in declaration order inside the
     * constructor.
     */
    protected static class ActivityUnbinder<T extends ExceptionListActivity> implements Unbinder {
        protected T activity;

        protected ActivityUnbinder(T activity, Finder finder, Object view) {
            this.activity = activity;

            // Each required lookup throws when the id is absent from the layout or the view has
            // the wrong class, and the quoted text names the field in that error.
            activity.mToolbar = finder.findRequiredViewAsType(view, R.id.mToolbar, "field 'mToolbar'", LinearLayout.class);
            activity.mTvTitle = finder.findRequiredViewAsType(view, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
            activity.mFlBack = finder.findRequiredViewAsType(view, R.id.mFlBack, "field 'mFlBack'", FrameLayout.class);
            activity.mLlSelect = finder.findRequiredViewAsType(view, R.id.mLlSelect, "field 'mLlSelect'", LinearLayout.class);
            activity.mTvStart = finder.findRequiredViewAsType(view, R.id.mTvStart, "field 'mTvStart'", TextView.class);
            activity.mTvEnd = finder.findRequiredViewAsType(view, R.id.mTvEnd, "field 'mTvEnd'", TextView.class);
            activity.mBtnFilter = finder.findRequiredViewAsType(view, R.id.mBtnFilter, "field 'mBtnFilter'", TextView.class);
            activity.mLlFilter = finder.findRequiredViewAsType(view, R.id.mLlFilter, "field 'mLlFilter'", LinearLayout.class);
            activity.mLlFilterSort = finder.findRequiredViewAsType(view, R.id.mLlFilterSort, "field 'mLlFilterSort'", LinearLayout.class);
            activity.mTvFilterSort = finder.findRequiredViewAsType(view, R.id.mTvFilterSort, "field 'mTvFilterSort'", TextView.class);
            activity.mIvFilterSort = finder.findRequiredViewAsType(view, R.id.mIvFilterSort, "field 'mIvFilterSort'", ImageView.class);
            activity.mLlFilterStatus = finder.findRequiredViewAsType(view, R.id.mLlFilterStatus, "field 'mLlFilterStatus'", LinearLayout.class);
            activity.mTvFilterStatus = finder.findRequiredViewAsType(view, R.id.mTvFilterStatus, "field 'mTvFilterStatus'", TextView.class);
            activity.mIvFilterStatus = finder.findRequiredViewAsType(view, R.id.mIvFilterStatus, "field 'mIvFilterStatus'", ImageView.class);
            activity.mLlFilterTime = finder.findRequiredViewAsType(view, R.id.mLlFilterTime, "field 'mLlFilterTime'", LinearLayout.class);
            activity.mTvFilterTime = finder.findRequiredViewAsType(view, R.id.mTvFilterTime, "field 'mTvFilterTime'", TextView.class);
            activity.mIvFilterTime = finder.findRequiredViewAsType(view, R.id.mIvFilterTime, "field 'mIvFilterTime'", ImageView.class);
            // maskView is declared as a plain View, so only its presence is checked, not its type.
            activity.maskView = finder.findRequiredView(view, R.id.maskView, "field 'maskView'");
            activity.mRefreshLayout = finder.findRequiredViewAsType(view, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            activity.mRecyclerView = finder.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
            // mBtnSafe must be a CustomNewButton because the activity calls setIcon on it.
            activity.mBtnSafe = finder.findRequiredViewAsType(view, R.id.mBtnSafe, "field 'mBtnSafe'", CustomNewButton.class);
        }

        /**
         * Empty body, so the activity's view fields are not cleared when this is called.
         */
        @Override
        public void unbind() {
        }
    }
}
