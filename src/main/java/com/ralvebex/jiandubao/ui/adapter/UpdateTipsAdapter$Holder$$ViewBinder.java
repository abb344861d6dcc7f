/*
 * Sets the holder's only text view from the source view by id, failing if it is absent or not a
 * TextView; unbind drops just this binder's reference to the holder.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class UpdateTipsAdapter$Holder$$ViewBinder<T extends UpdateTipsAdapter$Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UpdateTipsHolderUnbinder<>(target, finder, source);
  }

  protected static class UpdateTipsHolderUnbinder<T extends UpdateTipsAdapter$Holder> implements Unbinder {
    protected T target;

    protected UpdateTipsHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
