/*
 * Binds the complaint record screen's toolbar, back button, segment tabs, pager and title to the
 * activity fields by resource id. The returned Unbinder only clears its reference to the activity
 * on unbind, so the bound views remain in the fields.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;

public class ComplaintRecordActivity$$ViewBinder<T extends ComplaintRecordActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    return new ComplaintRecordUnbinder<>(target, finder, source);
  }

  protected static class ComplaintRecordUnbinder<T extends ComplaintRecordActivity> implements Unbinder {
    protected T target;

    protected ComplaintRecordUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and type-checked: a missing view, or one of the wrong class,
      // throws with the quoted field name.
      target.mToolbar = finder.findRequiredViewAsType(source, 2131296440, "field 'mToolbar'", FrameLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, 2131296666, "field 'mTabLayout'", SegmentTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, 2131296845, "field 'mViewPager'", NoScrollViewPager.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
