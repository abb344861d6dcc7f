/*
 * Butter Knife binder that fills the eight view fields of a TimeSelectorDialog from its layout.
 * bind creates a TimeSelectorBinding, whose constructor looks up each view by id and expected
 * type, and unbind drops the binding's reference to the dialog.
 */
package com.ralvebex.jiandubao.widget.dialog;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.contrarywind.view.WheelView;
import com.ralvebex.jiandubao.R;

/**
* The generated class for easy Android view binding.
*
*/
public class TimeSelectorDialog$$ViewBinder<T extends TimeSelectorDialog>
    implements ViewBinder<T> { 
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The binding does all its lookups in its constructor, so every field is set before bind
    // returns.
    return new TimeSelectorBinding<>(target, finder, source);
  }

  protected static class TimeSelectorBinding<T extends TimeSelectorDialog> implements Unbinder { 
    protected T target;

    protected TimeSelectorBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view has another type; the
      // quoted text names the field in that error.
      target.mWVYear = finder.findRequiredViewAsType(source, R.id.wv_year, "field 'mWVYear'", WheelView.class);
      target.mWVMonth = finder.findRequiredViewAsType(source, R.id.wv_month, "field 'mWVMonth'", WheelView.class);
      target.mWVDay = finder.findRequiredViewAsType(source, R.id.wv_day, "field 'mWVDay'", WheelView.class);
      target.mWVHour = finder.findRequiredViewAsType(source, R.id.wv_hour, "field 'mWVHour'", WheelView.class);
      target.mWVMin = finder.findRequiredViewAsType(source, R.id.wv_minute, "field 'mWVMin'", WheelView.class);
      target.mBtnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
      target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      // Only the binding's own reference is cleared; the dialog's view fields keep their views.
      this.target = null;
    }
  }
}
