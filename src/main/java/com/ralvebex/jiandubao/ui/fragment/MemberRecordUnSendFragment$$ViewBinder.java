/*
 * Butter Knife binding for MemberRecordUnSendFragment. The unbinder's constructor assigns the
 * refresh layout and the list by resource id, and unbind only clears the unbinder's reference to
 * the fragment.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberRecordUnSendFragment$$ViewBinder<T extends MemberRecordUnSendFragment> implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UnSendFragmentUnbinder<>(target, finder, source);
  }

  protected static class UnSendFragmentUnbinder<T extends MemberRecordUnSendFragment> implements Unbinder {
    protected T target;

    protected UnSendFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // These ids are the same ones the sent-list binder uses for its refresh layout and list.
      target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296633, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296631, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
