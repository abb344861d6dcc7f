/*
 * Binds the views of AddOutContactActivity's layout to its fields. bind returns an
 * AddOutContactBinding, whose constructor looks up each view by id in source and assigns it, cast
 * to its declared type, to the target; unbind afterwards clears only the binding's own reference
 * to the target.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.support.v7.widget.AppCompatEditText;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class AddOutContactActivity$$ViewBinder<T extends AddOutContactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AddOutContactBinding<>(target, finder, source);
  }

  /**
   * The view fields on the target keep their views after unbind; only this reference is released.
   */
  protected static class AddOutContactBinding<T extends AddOutContactActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a missing id or a view of another type under it makes
     * findRequiredViewAsType throw, so the layout needs all seven.
     */
    protected AddOutContactBinding(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name goes to finder.findRequiredViewAsType with each id. Keep it in step if a field is
      // renamed.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", LinearLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
      target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
      target.mEtRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", AppCompatEditText.class);
      target.mBtnAdd = finder.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
