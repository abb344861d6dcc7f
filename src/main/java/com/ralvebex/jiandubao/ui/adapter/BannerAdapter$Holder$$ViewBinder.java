/*
 * Sets the single banner image field of a BannerAdapter.Holder through a required ImageView lookup
 * done in the unbinder's constructor. unbind clears only the unbinder's reference to the holder.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;

public class BannerAdapter$Holder$$ViewBinder<T extends BannerAdapter.Holder> implements butterknife.internal.ViewBinder<T> {


  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new BannerHolderUnbinder<>(target, finder, source);
  }

  protected static class BannerHolderUnbinder<T extends BannerAdapter.Holder> implements Unbinder {
    protected T target;

    protected BannerHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // This lookup is required, so a missing or wrongly typed view fails the bind.
      target.mIvBanner = finder.findRequiredViewAsType(source, 2131296505, "field 'mIvBanner'", ImageView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }


}
