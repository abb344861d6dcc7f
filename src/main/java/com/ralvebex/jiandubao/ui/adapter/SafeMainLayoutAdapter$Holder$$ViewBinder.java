/*
 * Binds a main-layout cell holder's container, icon and title by id from the source view, each
 * lookup required and type-checked so a missing or mismatched view fails the bind. unbind drops
 * only this binder's reference to the holder, not the holder's fields.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class SafeMainLayoutAdapter$Holder$$ViewBinder<T extends SafeMainLayoutAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SafeMainLayoutHolderUnbinder<>(target, finder, source);
  }

  protected static class SafeMainLayoutHolderUnbinder<T extends SafeMainLayoutAdapter.Holder> implements Unbinder {
    protected T target;

    protected SafeMainLayoutHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
