/*
 * Butter Knife binder that assigns UpdateVersionDialog's four text views from its layout when bind
 * is called; unbind only clears the binding's reference to the dialog.
 */
package com.ralvebex.jiandubao.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

/**
* The generated class for easy Android view binding.
*
*/
public class UpdateVersionDialog$$ViewBinder<T extends UpdateVersionDialog>
    implements ViewBinder<T> { 
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the binding's constructor, before bind returns.
    return new UpdateVersionBinding<>(target, finder, source);
  }

  protected static class UpdateVersionBinding<T extends UpdateVersionDialog> implements Unbinder { 
    protected T target;

    protected UpdateVersionBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvClose = finder.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
      target.mTvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
      // The update button is bound as a TextView, matching the field's declared type.
      target.mBtnUpdate = finder.findRequiredViewAsType(source, R.id.btn_update, "field 'mBtnUpdate'", TextView.class);
    }

    @Override
    public void unbind() {
      // The dialog's fields keep their views after unbind.
      this.target = null;
    }
  }
}
