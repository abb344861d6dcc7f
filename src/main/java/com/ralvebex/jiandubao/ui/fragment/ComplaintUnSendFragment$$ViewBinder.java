/*
 * Binds ComplaintUnSendFragment's refresh layout and RecyclerView by id. Both lookups are required
 * and typed, so a layout that lacks either id fails at bind time. unbind only clears the Binding's
 * reference to the fragment.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComplaintUnSendFragment$$ViewBinder<T extends ComplaintUnSendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The binding happens inside the constructor, so both fields are filled when this returns.
    return new ComplaintUnSendFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends ComplaintUnSendFragment> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
