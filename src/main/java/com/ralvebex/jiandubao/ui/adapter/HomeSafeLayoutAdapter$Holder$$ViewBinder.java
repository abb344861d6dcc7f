/*
 * Binds the five view fields of HomeSafeLayoutAdapter.Holder from a source object by resource id,
 * and returns an Unbinder that clears them again. bind only creates HolderUnbinder, whose
 * constructor does every lookup, so binding and unbinding share the single target reference it
 * keeps.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class HomeSafeLayoutAdapter$Holder$$ViewBinder<T extends com.ralvebex.jiandubao.ui.adapter.HomeSafeLayoutAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeSafeLayoutAdapter$Holder$$ViewBinder.HolderUnbinder(target, finder, source);
  }

  protected static class HolderUnbinder<T extends com.ralvebex.jiandubao.ui.adapter.HomeSafeLayoutAdapter.Holder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The description string names the field in the error Butter Knife raises when the id is
      // absent; the two line views below are fetched untyped, as plain View.
      target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mLineV = finder.findRequiredView(source, R.id.line_v, "field 'mLineV'");
      target.mLineH = finder.findRequiredView(source, R.id.line_h, "field 'mLineH'");
    }

    @Override
    public void unbind() {
      // A repeated unbind call finds target already null and returns without touching the holder.
      if (target == null) {
        return;
      }
      target.mLlItem = null;
      target.mIvIcon = null;
      target.mTvTitle = null;
      target.mLineV = null;
      target.mLineH = null;
      target = null;
    }
  }
}
