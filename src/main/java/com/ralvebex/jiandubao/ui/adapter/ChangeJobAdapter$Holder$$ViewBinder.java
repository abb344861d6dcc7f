/*
 * Sets the title and check-mark fields of a ChangeJobAdapter.Holder through required lookups done
 * inside the unbinder's constructor. unbind clears only the unbinder's reference to the holder.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

public class ChangeJobAdapter$Holder$$ViewBinder<T extends ChangeJobAdapter.Holder> implements butterknife.internal.ViewBinder<T> {


  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new JobHolderUnbinder<>(target, finder, source);
  }

  protected static class JobHolderUnbinder<T extends ChangeJobAdapter.Holder> implements Unbinder {
    protected T target;

    protected JobHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // A missing view or a view of the wrong type fails the bind at the first field that does not
      // match.
      target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
      target.mIvChecked = finder.findRequiredViewAsType(source, 2131296507, "field 'mIvChecked'", ImageView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }


}
