/*
 * Looks up the detail screen's views by layout id and stores them directly into the activity's
 * package-private fields. Each lookup is required, so a missing id or a view of another class
 * throws during bind instead of leaving a null field.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProtectionDetailActivity$$ViewBinder<T extends ProtectionDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends ProtectionDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The quoted field names are only used to name the field in the error when a lookup fails.
     */
    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.mToolbar = finder.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mToolbar'", LinearLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.mTvReply = finder.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
    }

    @Override
    public void unbind() {
      // Unbinding drops only this binding's reference to the activity; the activity's view fields
      // keep pointing at their views.
      this.target = null;
    }
  }
}
