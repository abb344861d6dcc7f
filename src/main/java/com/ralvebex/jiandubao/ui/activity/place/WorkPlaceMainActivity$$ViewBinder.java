/*
 * Binds four views of WorkPlaceMainActivity's layout to its fields by resource id. bind creates a
 * ViewBinding that does every lookup at once. Each lookup throws if the view is absent or of
 * another type, naming the field in the message.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class WorkPlaceMainActivity$$ViewBinder<T extends WorkPlaceMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends WorkPlaceMainActivity> implements Unbinder {
    protected T target;

    protected ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mGvLayout = finder.findRequiredViewAsType(source, R.id.gv_layout, "field 'mGvLayout'", GridView.class);
    }

    @Override
    public void unbind() {
      // Only drops the reference to the activity; the view fields already set on it keep their
      // values.
      this.target = null;
    }
  }
}
