/*
 * Binds a record row holder's five views, the play button, elapsed and total time labels, delete
 * button and progress bar, by id from the source view. Each lookup is required and type-checked,
 * so a missing or mismatched view fails the bind. unbind clears only this binder's target
 * reference and leaves the holder's fields set.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class RecordAdapter$Holder$$ViewBinder<T extends RecordAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new RecordHolderUnbinder<>(target, finder, source);
  }

  protected static class RecordHolderUnbinder<T extends RecordAdapter.Holder> implements Unbinder {
    protected T target;

    protected RecordHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
      target.mTvPlayTime = finder.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
      target.mTvTotalTime = finder.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
      target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
