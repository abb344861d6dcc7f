/*
 * Connects ChartMainActivity's view fields to its layout with ButterKnife and clears them again.
 * bind builds a ChartMainBinder, whose constructor looks up each view by id in source and stores
 * it on the activity. unbind sets the same eight fields to null and then drops the target, so it
 * can succeed only once per binding.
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
import com.ralvebex.jiandubao.widget.pie.CustomPieChart;
import com.ralvebex.jiandubao.widget.tablayout.CommonTabLayout;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;

public class ChartMainActivity$$ViewBinder<T extends ChartMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ChartMainBinder<>(target, finder, source);
  }

  /**
   * Holds the activity between binding and unbinding; a null target means the bindings were
   * already cleared.
   */
  protected static class ChartMainBinder<T extends ChartMainActivity> implements Unbinder {
    protected T target;

    protected ChartMainBinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires a view of the given type under that id. The quoted field name goes
      // into the failure message, and a missing view stops the binding at that line.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_chart_content, "field 'mTabLayout'", CommonTabLayout.class);
      target.mSegTabLayout = finder.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'mSegTabLayout'", SegmentTabLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_chart, "field 'mRecyclerView'", RecyclerView.class);
      target.mPieChart = finder.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", CustomPieChart.class);
      target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLlEmpty'", LinearLayout.class);
      target.mIvEmpty = finder.findRequiredViewAsType(source, R.id.ivEmpty, "field 'mIvEmpty'", ImageView.class);
      target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTabLayout = null;
      target.mSegTabLayout = null;
      target.mRecyclerView = null;
      target.mPieChart = null;
      target.mLlEmpty = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;

      this.target = null;
    }
  }
}
