/*
 * Binds the views of AddInnerContactActivity's layout to its fields. bind returns an
 * AddInnerContactBinding whose constructor looks each view up by id in source, casts it to the
 * field's type and assigns it to the target; unbind later clears only the binding's own reference.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.InputSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddInnerContactActivity$$ViewBinder<T extends AddInnerContactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AddInnerContactBinding<>(target, finder, source);
  }

  /**
   * The view fields it set on the target stay assigned after unbind; only this target reference is
   * dropped.
   */
  protected static class AddInnerContactBinding<T extends AddInnerContactActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required: if any of the six ids is missing from source or has another view
     * type, findRequiredViewAsType throws and binding stops.
     */
    protected AddInnerContactBinding(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is passed to finder.findRequiredViewAsType with each id. Keep it in step if a field is
      // renamed.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", LinearLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mInputSearch = finder.findRequiredViewAsType(source, R.id.input_search, "field 'mInputSearch'", InputSearch.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
