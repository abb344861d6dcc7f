/*
 * Binds the toolbar, title, back button and grid of the complaint menu screen onto the activity's
 * fields when the binding library calls bind.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvebex.jiandubao.R;

public class QuestionComplaintActivity$$ViewBinder<T extends QuestionComplaintActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new QuestionComplaintActivityBinding<>(target, finder, source);
  }

  protected static class QuestionComplaintActivityBinding<T extends QuestionComplaintActivity> implements Unbinder {
    protected T activity;

    protected QuestionComplaintActivityBinding(T activity, butterknife.internal.Finder finder, Object source) {
      this.activity = activity;

      // Every lookup is required. A layout lacking one of these ids, or holding a view of another
      // class, fails at bind time with the quoted field name in the message.
      activity.mToolbar = finder.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mToolbar'", LinearLayout.class);
      activity.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      activity.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      activity.mGvLayout = finder.findRequiredViewAsType(source, R.id.gv_layout, "field 'mGvLayout'", GridView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
