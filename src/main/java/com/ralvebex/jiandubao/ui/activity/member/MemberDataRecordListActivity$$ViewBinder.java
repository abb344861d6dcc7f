/*
 * Looks up the record list screen's required views by id and assigns them to the activity's
 * fields; bind returns an Unbinder that later drops this binder's reference to the activity.
 */
package com.ralvebex.jiandubao.ui.activity.member;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;

public class MemberDataRecordListActivity$$ViewBinder<T extends MemberDataRecordListActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    return new ViewFieldsBinder<>(target, finder, source);
  }

  protected static class ViewFieldsBinder<T extends MemberDataRecordListActivity> implements Unbinder {
    protected T target;

    protected ViewFieldsBinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // Each lookup goes through findRequiredViewAsType, so the layout must contain every id with
      // a view of the matching type; the quoted field name is passed along as the description of
      // that view.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", FrameLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.mFlBack, "field 'mFlBack'", FrameLayout.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SegmentTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      // Only the target reference is cleared; the view fields already set on the activity stay
      // assigned.
      this.target = null;
    }
  }
}
