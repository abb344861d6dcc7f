/*
 * Finds the chart screen's views by resource id and assigns them to the activity's fields.
 * bind(...) only creates the unbinder, and its constructor does all ten lookups at once, so every
 * field is set before bind returns. unbind() later drops the unbinder's hold on the activity.
 */
package com.ralvebex.jiandubao.ui.activity.member;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.pie.CustomPieChart;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;

public class MemberChartActivity$$ViewBinder<T extends MemberChartActivity> implements ViewBinder<T> {
    @Override
    public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
        return new ChartUnbinder(target, finder, source);
    }

    /**
     * Keeps the activity only so that unbind() has something to release; the lookups need it just
     * while the constructor runs.
     */
    protected static class ChartUnbinder<T extends MemberChartActivity> implements Unbinder {
        protected T target;

        protected ChartUnbinder(T target, Finder finder, Object source) {
            this.target = target;
        
            // Each lookup needs the id to exist in the source and the view to be of the given
            // class. The quoted text names the target field in the error ButterKnife raises
            // otherwise.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
          target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
          target.mTvStart = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
          target.mTvEnd = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
          target.mBtnFilter = finder.findRequiredViewAsType(source, R.id.btn_filter, "field 'mBtnFilter'", TextView.class);
          target.mSegTabLayout = finder.findRequiredViewAsType(source, R.id.segTabLayout, "field 'mSegTabLayout'", SegmentTabLayout.class);
          target.mPieChart = finder.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", CustomPieChart.class);
          target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
          target.mIvEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
          target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        
        }

        @Override
        public void unbind() {
            // Only this reference is cleared; the view fields already written into the activity
            // keep their values.
            this.target = null;
        }
      }
}
