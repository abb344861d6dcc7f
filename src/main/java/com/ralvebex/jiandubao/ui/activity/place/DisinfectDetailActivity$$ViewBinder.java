/*
 * Binds the six views of DisinfectDetailActivity with ButterKnife. bind returns an
 * ActivityBinding, whose constructor looks up each view by resource id in the source and assigns
 * it to a package-visible field of the activity. Every lookup is required, so a missing view or a
 * view of the wrong type makes binding fail instead of leaving a field null. unbind drops only the
 * binding's reference to the activity, and the view fields keep their values.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DisinfectDetailActivity$$ViewBinder<T extends DisinfectDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DisinfectDetailActivity$$ViewBinder.ActivityBinding<>(target, finder, source);
  }

  protected static class ActivityBinding<T extends DisinfectDetailActivity> implements Unbinder {
    protected T target;

    protected ActivityBinding(T target, Finder finder, Object source) {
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
      this.target = null;
    }
  }
}
