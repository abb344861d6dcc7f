/*
 * Binds the main disinfection screen's toolbar, title, back frame and grid onto the activity's
 * fields, looking each up by id in one pass when bind is called.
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

public class PlaceDisinfectMainActivity$$ViewBinder<T extends PlaceDisinfectMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }

  protected static class MainActivityUnbinder<T extends PlaceDisinfectMainActivity> implements Unbinder {
    protected T target;

    protected MainActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is missing or the view is not of the stated class, so the
      // layout must keep all four.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mGvLayout = finder.findRequiredViewAsType(source, R.id.gv_layout, "field 'mGvLayout'", GridView.class);
    }

    @Override
    public void unbind() {
      // Clearing the target only drops this reference; the activity's fields stay set.
      this.target = null;
    }
  }
}
