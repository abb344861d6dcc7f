/*
 * Butter Knife binder for CustomAlertDialog. It fills the content, cancel and confirm text views
 * on the dialog by id when bind is called. unbind only drops the holder's reference to the target,
 * so the dialog keeps the bound views.
 */
package com.ralvebex.jiandubao.widget.dialog;

import android.widget.TextView;

import com.ralvebex.jiandubao.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CustomAlertDialog$$ViewBinder<T extends com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinderHolder<T>(target, finder, source);
  }

  protected static class ViewBinderHolder<T extends com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog> implements Unbinder {
    protected T target;

    protected ViewBinderHolder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or is not a TextView.
        target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
}
