/*
 * Binds the views of the complaint detail screen: each field of the activity gets the view found
 * in the source under its resource id, cast to the declared type. bind returns an Unbinder whose
 * unbind only clears its own reference to the activity, so the views already assigned to the
 * activity's fields stay in place.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComplaintDetailActivity$$ViewBinder<T extends ComplaintDetailActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    return new ComplaintDetailUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target only so that unbind has something to drop. Nothing else in this class reads
   * it after the constructor finishes.
   */
  protected static class ComplaintDetailUnbinder<T extends ComplaintDetailActivity> implements Unbinder {
    protected T target;

    protected ComplaintDetailUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // Every lookup here is required. If a view is missing from the source, or is not of the
      // given class, findRequiredViewAsType throws, naming the quoted field, and the fields after
      // it stay unset.
      target.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296633, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296631, "field 'mRecyclerView'", RecyclerView.class);
      target.mTvReply = finder.findRequiredViewAsType(source, 2131296803, "field 'mTvReply'", TextView.class);
      target.mLlReceive = finder.findRequiredViewAsType(source, 2131296577, "field 'mLlReceive'", LinearLayout.class);
      target.mTvReceive = finder.findRequiredViewAsType(source, 2131296799, "field 'mTvReceive'", TextView.class);
      target.mTvNotReceive = finder.findRequiredViewAsType(source, 2131296783, "field 'mTvNotReceive'", TextView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
