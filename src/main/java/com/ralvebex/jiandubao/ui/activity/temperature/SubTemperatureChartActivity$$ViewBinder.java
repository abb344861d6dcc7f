/*
 * Fills SubTemperatureChartActivity's view fields from its layout through the ButterKnife library.
 * bind returns an InnerUnbinder, and that object's constructor does every lookup at once. Each
 * lookup uses a resource id and an expected class. The fields are package-private, so they must be
 * bound before the activity uses them.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.widget.pie.CustomPieChart;

/**
 * Generic over the activity type, so subclasses of SubTemperatureChartActivity can use the same
 * bindings.
 */
public class SubTemperatureChartActivity$$ViewBinder<T extends SubTemperatureChartActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All the work happens in the InnerUnbinder constructor, so binding and unbinder creation
        // cannot be separated.
        return new InnerUnbinder<>(target, finder, source);

    }

    /**
     * Keeps the target only so that unbind can drop it.
     */
    protected static class InnerUnbinder<T extends SubTemperatureChartActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if the id is missing from the layout or the view has a
            // different class. The quoted field name is only the description used in that failure.
            // Each id must exist in the layout the activity inflates.
            target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
            target.mTvStart = finder.findRequiredViewAsType(source, 2131296814, "field 'mTvStart'", TextView.class);
            target.mTvEnd = finder.findRequiredViewAsType(source, 2131296750, "field 'mTvEnd'", TextView.class);
            target.mBtnFilter = finder.findRequiredViewAsType(source, 2131296359, "field 'mBtnFilter'", TextView.class);
            target.mTvIndex0 = finder.findRequiredViewAsType(source, 2131296761, "field 'mTvIndex0'", TextView.class);
            target.mLlIndex1 = finder.findRequiredViewAsType(source, 2131296566, "field 'mLlIndex1'", LinearLayout.class);
            target.mTvIndex1 = finder.findRequiredViewAsType(source, 2131296762, "field 'mTvIndex1'", TextView.class);
            target.mTvIndex11 = finder.findRequiredViewAsType(source, 2131296763, "field 'mTvIndex11'", TextView.class);
            target.mLlIndex2 = finder.findRequiredViewAsType(source, 2131296567, "field 'mLlIndex2'", LinearLayout.class);
            target.mTvIndex2 = finder.findRequiredViewAsType(source, 2131296764, "field 'mTvIndex2'", TextView.class);
            target.mTvIndex21 = finder.findRequiredViewAsType(source, 2131296765, "field 'mTvIndex21'", TextView.class);
            target.mLlIndex3 = finder.findRequiredViewAsType(source, 2131296568, "field 'mLlIndex3'", LinearLayout.class);
            target.mTvIndex3 =finder.findRequiredViewAsType(source, 2131296766, "field 'mTvIndex3'", TextView.class);
            target.mTvIndex31 = finder.findRequiredViewAsType(source, 2131296767, "field 'mTvIndex31'", TextView.class);
            target.mPieChart = finder.findRequiredViewAsType(source, 2131296397, "field 'mPieChart'", CustomPieChart.class);
            target.mLlEmpty = finder.findRequiredViewAsType(source, 2131296559, "field 'mLlEmpty'", LinearLayout.class);
            target.mIvEmpty = finder.findRequiredViewAsType(source, 2131296509, "field 'mIvEmpty'", ImageView.class);
            target.mTvEmpty = finder.findRequiredViewAsType(source, 2131296749, "field 'mTvEmpty'", TextView.class);
        }

        @Override
        public void unbind() {
            // Only the unbinder's reference is cleared. The activity's view fields keep their
            // views.
            this.target = null;
        }
    }
}
