/*
 * Connects SearchActivity's view fields to its layout. bind returns a binding whose constructor
 * finds six required views in source by resource id, casts each to its field's type and assigns it
 * to the target. The quoted field name goes with each id, so the error Finder raises for a missing
 * or mistyped view names the field.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.widget.InputSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchActivityBinding<>(target, finder, source);
  }

  protected static class SearchActivityBinding<T extends SearchActivity>
    implements Unbinder
  {
    protected T target;

    protected SearchActivityBinding(T target, Finder finder, Object source)
    {
      this.target = target;

      target.mToolbar = ((LinearLayout)finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class));
      target.mFlBack = ((FrameLayout)finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class));
      target.mSearch = ((InputSearch)finder.findRequiredViewAsType(source, 2131296496, "field 'mSearch'", InputSearch.class));
      target.mRecyclerView = ((RecyclerView)finder.findRequiredViewAsType(source, 2131296631, "field 'mRecyclerView'", RecyclerView.class));
      // mBackView is declared as a plain View, so it needs no type check or cast.
      target.mBackView = finder.findRequiredView(source, 2131296341, "field 'mBackView'");
      target.mRefreshLayout = ((SmartRefreshLayout)finder.findRequiredViewAsType(source, 2131296633, "field 'mRefreshLayout'", SmartRefreshLayout.class));
    }

    @Override
    public void unbind() {
      // Only the binding's reference is cleared; the view fields already set on the activity keep
      // their values.
      this.target = null;
    }
  }
}
