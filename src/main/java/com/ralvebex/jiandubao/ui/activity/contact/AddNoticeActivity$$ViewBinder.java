/*
 * Binds the views of AddNoticeActivity's layout to its fields: bind creates an AddNoticeBinding,
 * whose constructor finds each view by id in source and stores it, cast to the declared type, on
 * the target. unbind only clears the binding's reference to the target.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.support.v7.widget.AppCompatEditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class AddNoticeActivity$$ViewBinder<T extends AddNoticeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AddNoticeBinding<>(target, finder, source);
  }

  /**
   * Keeps the target solely so unbind has something to clear; the seven view fields it filled are
   * left as they are.
   */
  protected static class AddNoticeBinding<T extends AddNoticeActivity> implements Unbinder {
    protected T target;

    /**
     * All lookups are required, so a layout lacking any of these ids, or holding another view type
     * under one, makes binding throw.
     */
    protected AddNoticeBinding(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name goes to finder.findRequiredViewAsType with each id. Keep it in step if a field is
      // renamed.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", LinearLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mEtNickName = finder.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", AppCompatEditText.class);
      target.mEtDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
