/*
 * Binds the chart screen's views into the activity's package-visible fields, using ButterKnife's
 * generated-binder contract. bind() returns an Unbinder whose constructor does all the lookups in
 * one pass against the given source, so every field is set before the activity's own setup code
 * reads them.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.pie.CustomPieChart;

public class TemperatureChartActivity$$ViewBinder<T extends TemperatureChartActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        // The binding happens inside the unbinder's constructor, so creating this object is what
        // fills the target's view fields.
        return new TemperatureChartActivity$$ViewBinder.ChartUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target only so that unbind() has something to release; no views are kept here.
     */
    protected static class ChartUnbinder<T extends TemperatureChartActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup goes through findRequiredViewAsType, which in ButterKnife fails with an
         * error naming the quoted field if the id is missing from the layout or the view is not of
         * the given class. So all 19 ids here must exist in whatever layout the activity inflates.
         * Adding a view field to the activity means adding a matching line here, or the field
         * stays null.
         */
        protected ChartUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'",
                    FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
                    TextView.class);
            target.mTvStart = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'",
                    TextView.class);
            target.mTvEnd = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'",
                    TextView.class);
            target.mBtnFilter = finder.findRequiredViewAsType(source, R.id.btn_filter, "field 'mBtnFilter'",
                    TextView.class);
            target.mTvIndex0 = finder.findRequiredViewAsType(source, R.id.tv_index0, "field 'mTvIndex0'",
                    TextView.class);
            target.mLlIndex1 = finder.findRequiredViewAsType(source, R.id.ll_index1, "field 'mLlIndex1'",
                    LinearLayout.class);
            target.mTvIndex1 = finder.findRequiredViewAsType(source, R.id.tv_index1, "field 'mTvIndex1'",
                    TextView.class);
            target.mTvIndex11 = finder.findRequiredViewAsType(source, R.id.tv_index11, "field 'mTvIndex11'",
                    TextView.class);
            target.mLlIndex2 = finder.findRequiredViewAsType(source, R.id.ll_index2, "field 'mLlIndex2'",
                    LinearLayout.class);
            target.mTvIndex2 = finder.findRequiredViewAsType(source, R.id.tv_index2, "field 'mTvIndex2'",
                    TextView.class);
            target.mTvIndex21 = finder.findRequiredViewAsType(source, R.id.tv_index21, "field 'mTvIndex21'",
                    TextView.class);
            target.mLlIndex3 = finder.findRequiredViewAsType(source, R.id.ll_index3, "field 'mLlIndex3'",
                    LinearLayout.class);
            target.mTvIndex3 = finder.findRequiredViewAsType(source, R.id.tv_index3, "field 'mTvIndex3'",
                    TextView.class);
            target.mTvIndex31 = finder.findRequiredViewAsType(source, R.id.tv_index31, "field 'mTvIndex31'",
                    TextView.class);
            // The pie chart is bound as the app's own CustomPieChart class, so the layout must
            // declare that class for this id, not a plain chart view.
            target.mPieChart = finder.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'",
                    CustomPieChart.class);
            target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'",
                    LinearLayout.class);
            target.mIvEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'",
                    ImageView.class);
            target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'",
                    TextView.class);
        }

        @Override
        public void unbind() {
            // Only the binder's reference to the activity is dropped; the view fields assigned
            // above stay set on the target.
            this.target = null;
        }
    }
}
