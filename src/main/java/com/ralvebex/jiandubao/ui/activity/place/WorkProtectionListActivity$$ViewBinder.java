/*
 * Binds five views of WorkProtectionListActivity's layout to its fields by resource id when bind
 * is called. Any view that is missing or of an unexpected type makes the lookup throw, with the
 * field's name in the message.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;

public class WorkProtectionListActivity$$ViewBinder<T extends WorkProtectionListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends WorkProtectionListActivity> implements Unbinder {
    protected T target;

    protected ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // mToolbar is looked up by R.id.fl_toolbar, while the back button uses R.id.fl_back; both
      // are FrameLayouts.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'mToolbar'", FrameLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SegmentTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      // Clears only the stored target; the activity's view fields keep their values.
      this.target = null;
    }
  }
}
