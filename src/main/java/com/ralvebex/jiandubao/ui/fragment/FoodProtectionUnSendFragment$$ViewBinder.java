/*
 * Connects the fragment's refresh layout and recycler view fields to the views with those ids in
 * the inflated layout. Binding happens in the Binding constructor when bind is called. The
 * returned Unbinder lets the caller release the fragment reference later.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FoodProtectionUnSendFragment$$ViewBinder<T extends com.ralvebex.jiandubao.ui.fragment.FoodProtectionUnSendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends com.ralvebex.jiandubao.ui.fragment.FoodProtectionUnSendFragment> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails at bind time when the id is absent or the view has another
      // type, rather than leaving the field null.
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      // Only the reference to the fragment is dropped; the view fields already set on it stay as
      // they are.
      this.target = null;
    }
  }
}
