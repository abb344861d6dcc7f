/*
 * Binds the six views the activity needs from the inflated layout into its fields and clears them
 * again on unbind. The holder created in bind keeps the target until unbind runs.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SafeMessageDetailActivity$$ViewBinder<T extends SafeMessageDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewBinderHolder<>(target, finder, source);
  }

  protected static class ViewBinderHolder<T extends SafeMessageDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so Butter Knife throws if a view is missing or has another type.
     * The quoted field name only feeds that error message.
     */
    protected ViewBinderHolder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296633, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296631, "field 'mRecyclerView'", RecyclerView.class);
      target.mTvReply = finder.findRequiredViewAsType(source, 2131296803, "field 'mTvReply'", TextView.class);
    }

    @Override
    public void unbind() {
      // unbind nulls target at the end, so a second call returns here and does nothing.
      if (target == null) return;
      target.mToolbar = null;
      target.mTvTitle = null;
      target.mFlBack = null;
      target.mRefreshLayout = null;
      target.mRecyclerView = null;
      target.mTvReply = null;
      target = null;
    }
  }
}
