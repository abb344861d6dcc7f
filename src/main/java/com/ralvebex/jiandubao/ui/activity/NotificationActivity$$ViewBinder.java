/*
 * Binds the five views a NotificationActivity uses: toolbar, title, back button, refresh layout
 * and list. Each is looked up in source by numeric id and type, and unbind sets all five back to
 * null.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new BoundViews per call repeats every lookup, and its unbind is the only way to null these
    // fields.
    return new NotificationActivity$$ViewBinder.BoundViews(target, finder, source);
  }

  protected static class BoundViews<T extends NotificationActivity> implements Unbinder {
    protected T target;

    protected BoundViews(T target, Finder finder, Object source) {
      this.target = target;

      target.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296633, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296631, "field 'mRecyclerView'", RecyclerView.class);
    }

    public void unbind() {
      T target = this.target;
      // A second unbind throws here, because the first one ends by clearing target.
      if(target == null)
        throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mTvTitle = null;
      target.mFlBack = null;
      target.mRefreshLayout = null;
      target.mRecyclerView = null;
      this.target = null ;
    }
  }
}
