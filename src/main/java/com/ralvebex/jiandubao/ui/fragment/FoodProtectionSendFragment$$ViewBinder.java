/*
 * Binds the views of FoodProtectionSendFragment's layout into its package-private fields through
 * ButterKnife's Finder. bind hands the work to the nested unbinder, whose constructor performs
 * every lookup at once, so all fields are set before bind returns. unbind later drops only the
 * unbinder's own reference to the fragment.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.CustomNewButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FoodProtectionSendFragment$$ViewBinder<T extends FoodProtectionSendFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The Finder and source decide where the lookups happen, for example in an Activity or in
        // an inflated View. This class supplies only the ids, field names and view types.
        return new FoodProtectionViewUnbinder<>(target, finder, source);
    }

    protected static class FoodProtectionViewUnbinder<T extends FoodProtectionSendFragment> implements Unbinder {
        protected T target;

        protected FoodProtectionViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each findRequiredViewAsType looks up the id and casts it to the given class. If the
            // id is absent it throws an error naming the quoted field, so the layout must contain
            // every id listed here.
            target.mLlSelectTime = finder.findRequiredViewAsType(source, R.id.ll_select_time, "field 'mLlSelectTime'", LinearLayout.class);
            target.mTvStart = finder.findRequiredViewAsType(source, R.id.start_time, "field 'mTvStart'", TextView.class);
            target.mTvEnd = finder.findRequiredViewAsType(source, R.id.end_time, "field 'mTvEnd'", TextView.class);
            target.mBtnFilter = finder.findRequiredViewAsType(source, R.id.btn_filter, "field 'mBtnFilter'", TextView.class);

            target.mLlFilter = finder.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
            target.mLlFilterSort = finder.findRequiredViewAsType(source, R.id.id_filter_sort, "field 'mLlFilterSort'", LinearLayout.class);
            target.mTvFilterSort = finder.findRequiredViewAsType(source, R.id.tv_filter_sort, "field 'mTvFilterSort'", TextView.class);
            target.mIvFilterSort = finder.findRequiredViewAsType(source, R.id.iv_filter_sort, "field 'mIvFilterSort'", ImageView.class);
            target.mLlFilterStatus = finder.findRequiredViewAsType(source, R.id.id_filter_status, "field 'mLlFilterStatus'", LinearLayout.class);
            // The status label is bound to tv_filter_type, so a change to that id in the layout
            // must be made here too.
            target.mTvFilterStatus = finder.findRequiredViewAsType(source, R.id.tv_filter_type, "field 'mTvFilterStatus'", TextView.class);
            target.mIvFilterStatus = finder.findRequiredViewAsType(source, R.id.iv_filter_status, "field 'mIvFilterStatus'", ImageView.class);
            target.mLlFilterTime = finder.findRequiredViewAsType(source, R.id.id_filter_time, "field 'mLlFilterTime'", LinearLayout.class);
            target.mTvFilterTime = finder.findRequiredViewAsType(source, R.id.id_filter_time_range, "field 'mTvFilterTime'", TextView.class);
            target.mIvFilterTime = finder.findRequiredViewAsType(source, R.id.iv_filter_time, "field 'mIvFilterTime'", ImageView.class);
            // maskView is fetched as a plain View, since the fragment only changes its visibility
            // and alpha.
            target.maskView = finder.findRequiredView(source, R.id.view_popup_mask, "field 'maskView'");

            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
            // The publish button is bound even though initViews hides it; onClick still handles
            // its id.
            target.mBtnSafe = finder.findRequiredViewAsType(source, R.id.btn_publish_safe, "field 'mBtnSafe'", CustomNewButton.class);
        }

        @Override
        public void unbind() {
            // Only the fragment reference is cleared; the view fields already set on the fragment
            // keep their values.
            this.target = null;
        }
    }
}
