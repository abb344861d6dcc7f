/*
 * Binds the unsent-messages fragment's refresh layout and recycler view into its fields; each
 * lookup is eager and must find a view of that type, and unbind() only drops the binder's
 * reference to the target.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EpidemicUnSendFragment$$ViewBinder<T extends EpidemicUnSendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UnSendFragmentFieldBinder<>(target, finder, source);
  }

  protected static class UnSendFragmentFieldBinder<T extends EpidemicUnSendFragment> implements Unbinder {
    protected T target;

    protected UnSendFragmentFieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
