/*
 * Binds the sub-member chart screen's views to the activity's fields by id when bind is called,
 * returning an Unbinder that later releases the activity reference.
 */
package com.ralvebex.jiandubao.ui.activity.member;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.pie.CustomPieChart;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;

public class SubMemberChartActivity$$ViewBinder<T extends SubMemberChartActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    return new SubMemberChartFieldsBinder<>(target, finder, source);
  }

  protected static class SubMemberChartFieldsBinder<T extends SubMemberChartActivity> implements Unbinder {
    protected T target;

    /**
     * Every view is required and cast to the given type, so a layout missing one of these ids or
     * holding a different view type fails at bind time.
     */
    protected SubMemberChartFieldsBinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.mFlBack, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
      target.mTvStart = finder.findRequiredViewAsType(source, R.id.mTvStart, "field 'mTvStart'", TextView.class);
      target.mTvEnd = finder.findRequiredViewAsType(source, R.id.mTvEnd, "field 'mTvEnd'", TextView.class);
      target.mBtnFilter = finder.findRequiredViewAsType(source, R.id.mBtnFilter, "field 'mBtnFilter'", TextView.class);
      // The field mSegTabLayout is filled from the R.id.mTabLayout id, so renaming either side
      // must keep this pairing.
      target.mSegTabLayout = finder.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mSegTabLayout'", SegmentTabLayout.class);
      target.mPieChart = finder.findRequiredViewAsType(source, R.id.mPieChart, "field 'mPieChart'", CustomPieChart.class);
      target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.mLlEmpty, "field 'mLlEmpty'", LinearLayout.class);
      target.mIvEmpty = finder.findRequiredViewAsType(source, R.id.mIvEmpty, "field 'mIvEmpty'", ImageView.class);
      target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.mTvEmpty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      // The views already written into the activity's fields are left as they are; only this
      // binder's reference goes.
      this.target = null;
    }
  }
}
