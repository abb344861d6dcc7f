/*
 * Binds the seven views of a horizontal chart row holder by id from the source view. Every lookup
 * is required, so a missing view fails the whole bind, and all but mVLine are also checked against
 * their declared types. unbind clears only this binder's reference to the holder.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.autofittextview.AutoFitTextView;
import com.white.progressview.HorizontalProgressView;

public class SafeHorChartAdapter$ViewHolder$$ViewBinder<T extends SafeHorChartAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SafeHorChartHolderUnbinder<>(target, finder, source);
  }

  protected static class SafeHorChartHolderUnbinder<T extends SafeHorChartAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected SafeHorChartHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AutoFitTextView.class);
      // Returns a plain View with no type check, matching the field's View type.
      target.mVLine = finder.findRequiredView(source, R.id.ll_line, "field 'mVLine'");
      target.mLlLine = finder.findRequiredViewAsType(source, 2131296572, "field 'mLlLine'", LinearLayout.class);
      target.mLlCount = finder.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
      target.mRlItem = finder.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
      target.mTvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", HorizontalProgressView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
