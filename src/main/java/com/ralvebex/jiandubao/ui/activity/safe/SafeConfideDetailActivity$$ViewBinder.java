/*
 * Wires SafeConfideDetailActivity's views for Butter Knife. bind creates a BoundViewsUnbinder,
 * whose constructor looks up six views by id in source and assigns them to the activity's
 * package-visible fields. Calling unbind only drops the held target reference; the activity's view
 * fields keep their values.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SafeConfideDetailActivity$$ViewBinder<T extends SafeConfideDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BoundViewsUnbinder<>(target, finder, source);
  }

  protected static class BoundViewsUnbinder<T extends SafeConfideDetailActivity> implements Unbinder {
    protected T target;

    protected BoundViewsUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout that lacks one of these ids, or has a view of another
      // type, fails here while binding, not later on first use.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
      target.mTvReply = finder.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
    }

    @Override
    public void unbind() {
      // Only the reference is cleared, so calling unbind twice does no harm.
      this.target = null;
    }
  }
}
