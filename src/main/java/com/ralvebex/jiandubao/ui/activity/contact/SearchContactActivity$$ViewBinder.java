/*
 * Connects SearchContactActivity's eight view fields to its layout. bind returns a binding whose
 * constructor finds each required view in source by resource id, casts it to the field's type and
 * assigns it to the target. The first six fields use the same ids as those bound for
 * SearchActivity. mLlLoad and mTvLoad are added; the activity shows them while a request is
 * pending.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.widget.InputSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchContactActivity$$ViewBinder<T extends SearchContactActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchContactActivityBinding<>(target, finder, source);
  }

  protected static class SearchContactActivityBinding<T extends SearchContactActivity>
    implements Unbinder
  {
    protected T target;

    protected SearchContactActivityBinding(T target, Finder finder, Object source)
    {
      this.target = target;

      target.mToolbar = ((LinearLayout)finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class));
      target.mFlBack = ((FrameLayout)finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class));
      target.mSearch = ((InputSearch)finder.findRequiredViewAsType(source, 2131296496, "field 'mSearch'", InputSearch.class));
      target.mRecyclerView = ((RecyclerView)finder.findRequiredViewAsType(source, 2131296631, "field 'mRecyclerView'", RecyclerView.class));
      target.mRefreshLayout = ((SmartRefreshLayout)finder.findRequiredViewAsType(source, 2131296633, "field 'mRefreshLayout'", SmartRefreshLayout.class));
      // No cast is needed here because mBackView is declared as View.
      target.mBackView = finder.findRequiredView(source, 2131296341, "field 'mBackView'");
      target.mLlLoad = ((LinearLayout)finder.findRequiredViewAsType(source, 2131296573, "field 'mLlLoad'", LinearLayout.class));
      target.mTvLoad = ((TextView)finder.findRequiredViewAsType(source, 2131296773, "field 'mTvLoad'", TextView.class));
    }

    @Override
    public void unbind() {
      // Only the target reference is cleared; the activity's view fields keep the views already
      // assigned to them.
      this.target = null;
    }
  }
}
