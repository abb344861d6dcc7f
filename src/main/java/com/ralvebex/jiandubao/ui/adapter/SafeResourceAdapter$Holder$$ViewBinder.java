/*
 * Binds a resource cell holder's three image views, the thumbnail, the player overlay and the
 * delete button, by id from the source view, each lookup required and type-checked. unbind clears
 * only this binder's holder reference.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class SafeResourceAdapter$Holder$$ViewBinder<T extends SafeResourceAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SafeResourceHolderUnbinder<>(target, finder, source);
  }

  protected static class SafeResourceHolderUnbinder<T extends SafeResourceAdapter.Holder> implements Unbinder {
    protected T target;

    protected SafeResourceHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvRes = finder.findRequiredViewAsType(source, R.id.iv_res, "field 'mIvRes'", ImageView.class);
      target.mIvPlayer = finder.findRequiredViewAsType(source, R.id.iv_player, "field 'mIvPlayer'", ImageView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
