/*
 * Sets the title text and check-mark image fields of a ChangeCompanyAdapter.Holder through
 * required lookups done in the unbinder's constructor. Both fields are set before bind returns.
 * unbind only drops the unbinder's reference.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

public class ChangeCompanyAdapter$Holder$$ViewBinder<T extends ChangeCompanyAdapter.Holder> implements butterknife.internal.ViewBinder<T> {


  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new CompanyHolderUnbinder<>(target, finder, source);
  }

  protected static class CompanyHolderUnbinder<T extends ChangeCompanyAdapter.Holder> implements Unbinder {
    protected T target;

    protected CompanyHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // The lookups run in order, so a missing title view fails before the check mark is looked
      // up.
      target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
      target.mIvChecked = finder.findRequiredViewAsType(source, 2131296507, "field 'mIvChecked'", ImageView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }


}
