/*
 * Butterknife binder for TemperatureRecordUnSendFragment. bind returns a FieldBinder that looks up
 * the refresh layout and the RecyclerView by id, throwing if either is missing or has another
 * type. unbind only drops its reference to the fragment.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TemperatureRecordUnSendFragment$$ViewBinder<T extends TemperatureRecordUnSendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends TemperatureRecordUnSendFragment> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      // The two view fields assigned on the fragment keep their values after this.
      this.target = null;
    }
  }
}
