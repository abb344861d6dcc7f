/*
 * Connects DepartmentChartActivity's six view fields to its layout with ButterKnife. The binder's
 * constructor looks up each view by id in source and stores it on the activity. unbind nulls the
 * same fields and then the target, so a second unbind throws IllegalStateException.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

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

public class DepartmentChartActivity$$ViewBinder<T extends DepartmentChartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DepartmentChartBinder<>(target, finder, source);
  }

  /**
   * Keeps the activity only until unbind; null means the bindings were already cleared.
   */
  protected static class DepartmentChartBinder<T extends DepartmentChartActivity> implements Unbinder {
    protected T target;

    protected DepartmentChartBinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup needs a view of that type under the id; the quoted field name appears in the
      // failure raised when the view is absent.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mSegTabLayout = finder.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'mSegTabLayout'", SegmentTabLayout.class);
      target.mPieChart = finder.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", CustomPieChart.class);
      target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLlEmpty'", LinearLayout.class);
      target.mIvEmpty = finder.findRequiredViewAsType(source, R.id.ivEmpty, "field 'mIvEmpty'", ImageView.class);
      target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mSegTabLayout = null;
      target.mPieChart = null;
      target.mLlEmpty = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;

      this.target = null;
    }
  }
}
