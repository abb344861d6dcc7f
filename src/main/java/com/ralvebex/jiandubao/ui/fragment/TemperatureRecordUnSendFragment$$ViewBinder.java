package com.ralvebex.jiandubao.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.d_2;
import butterknife.a.e_2;

import com.ralvebex.jiandubao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TemperatureRecordUnSendFragment$$ViewBinder<T extends TemperatureRecordUnSendFragment> implements e_2<T> {
  @Override
  public Unbinder a(d_2 finder, T target, Object source) {
    return new FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends TemperatureRecordUnSendFragment> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, d_2 finder, Object source) {
      this.target = target;

      target.mRefreshLayout = finder.a(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.a(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }
  }
}
