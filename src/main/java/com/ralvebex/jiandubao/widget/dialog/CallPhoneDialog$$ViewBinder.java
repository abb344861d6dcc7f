/*
 * Butter Knife binder for CallPhoneDialog. bind creates a holder whose constructor looks up the
 * phone, SMS and cancel views by id. It assigns them straight to the dialog's package-private
 * fields. unbind only clears the holder's reference to the dialog and leaves the assigned view
 * fields in place.
 */
package com.ralvebex.jiandubao.widget.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CallPhoneDialog$$ViewBinder<T extends com.ralvebex.jiandubao.widget.dialog.CallPhoneDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinderHolder<T>(target, finder, source);
  }

  protected static class ViewBinderHolder<T extends com.ralvebex.jiandubao.widget.dialog.CallPhoneDialog> implements Unbinder {
    protected T target;

    protected ViewBinderHolder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is absent or of the wrong type; the quoted
        // field name goes into that error message.
        target.mLlPhone = finder.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
        target.mLlSms = finder.findRequiredViewAsType(source, R.id.ll_sms, "field 'mLlSms'", LinearLayout.class);
        target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
}
