/*
 * Binds the views of the send-to list screen onto the activity's package-visible fields when the
 * binding library calls bind. All lookups run together in the binding's constructor, before the
 * activity's own setup uses any of the fields.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.InputSearch;

public class JiWeiListActivity$$ViewBinder<T extends JiWeiListActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    // Creating the binding object performs every lookup at once. The returned object is what the
    // library keeps and later calls to unbind.
    return new JiWeiListActivityBinding<>(target, finder, source);
  }

  protected static class JiWeiListActivityBinding<T extends JiWeiListActivity> implements Unbinder {
    protected T activity;

    protected JiWeiListActivityBinding(T activity, butterknife.internal.Finder finder, Object source) {
      this.activity = activity;

      // Each lookup is required. If an id is missing from the inflated layout, or its view is not
      // of the given class, the finder fails with the quoted field name in its message instead of
      // leaving the field null.
      activity.mToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mToolbar'", RelativeLayout.class);
      activity.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      activity.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      activity.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      activity.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      activity.mInputSearch = finder.findRequiredViewAsType(source, R.id.inputsearch_jiwei, "field 'mInputSearch'", InputSearch.class);
      activity.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_recyclerview_content, "field 'mRecyclerView'", RecyclerView.class);
      activity.mLlChoose = finder.findRequiredViewAsType(source, R.id.ll_choose, "field 'mLlChoose'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
  }
}
