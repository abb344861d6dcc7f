/*
 * View binder for SettingsActivity. bind returns an unbinder whose constructor finds each required
 * view in source by id and assigns it, cast to the field's type, to the matching field on the
 * activity. A missing view or wrong type makes the lookup fail, and the description string names
 * the field in that error. All nine fields are set before bind returns.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.CellLayout;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // A new unbinder is made for each bind call, and all view lookups happen in its constructor.
    return new SettingsUnbinder<>(target, finder, source);
  }

  protected static class SettingsUnbinder<T extends SettingsActivity> implements Unbinder {
    protected T target;

    protected SettingsUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mToolbar = finder.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mToolbar'", LinearLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvLogout = finder.findRequiredViewAsType(source, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
      target.mCbNotice = finder.findRequiredViewAsType(source, R.id.cb_notice, "field 'mCbNotice'", ImageView.class);
      target.mCLSize = finder.findRequiredViewAsType(source, R.id.cl_size, "field 'mCLSize'", CellLayout.class);
      target.mCLVersion = finder.findRequiredViewAsType(source, R.id.cl_version, "field 'mCLVersion'", CellLayout.class);
      target.mClChangeCompany = finder.findRequiredViewAsType(source, R.id.cl_change_company, "field 'mClChangeCompany'", CellLayout.class);
      target.mClChangeJob = finder.findRequiredViewAsType(source, R.id.cl_change_job, "field 'mClChangeJob'", CellLayout.class);
    }

    @Override
    public void unbind() {
      // Unbinding only drops this holder's reference to the activity; the view fields already set
      // on the activity stay assigned.
      this.target = null;
    }
  }
}
