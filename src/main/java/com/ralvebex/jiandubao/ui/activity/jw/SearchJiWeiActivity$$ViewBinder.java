/*
 * Binds the toolbar, back button, search input, result list, background view and loading views of
 * the people search screen onto the activity's fields when the binding library calls bind.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.InputSearch;

public class SearchJiWeiActivity$$ViewBinder<T extends SearchJiWeiActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new SearchJiWeiActivityBinding<>(target, finder, source);
  }

  protected static class SearchJiWeiActivityBinding<T extends SearchJiWeiActivity> implements Unbinder {
    protected T activity;

    protected SearchJiWeiActivityBinding(T activity, butterknife.internal.Finder finder, Object source) {
      this.activity = activity;

      // Every lookup is required. A missing id, or a view of the wrong class, fails at bind time
      // with the quoted field name in the message.
      activity.mToolbar = finder.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mToolbar'", LinearLayout.class);
      activity.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      activity.mSearch = finder.findRequiredViewAsType(source, R.id.inputsearch_contacts, "field 'mSearch'", InputSearch.class);
      activity.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_recyclerview_content, "field 'mRecyclerView'", RecyclerView.class);
      // mBackView is fetched as a plain View, so no class check is made for it.
      activity.mBackView = finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'");
      activity.mLlChoose = finder.findRequiredViewAsType(source, R.id.ll_choose, "field 'mLlChoose'", LinearLayout.class);
      activity.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoad'", LinearLayout.class);
      activity.mTvLoad = finder.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoad'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
