/*
 * Binds the list screen's five views onto the activity's fields. bind creates an unbinder whose
 * constructor does every lookup at once against the given source, so all fields are set before
 * bind returns.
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

public class PlaceDisinfectListActivity$$ViewBinder<T extends PlaceDisinfectListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ListActivityUnbinder<>(target, finder, source);
  }

  protected static class ListActivityUnbinder<T extends PlaceDisinfectListActivity> implements Unbinder {
    protected T target;

    protected ListActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or
      // the view has a different class. Layout edits must keep these ids and types.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'mToolbar'", FrameLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SegmentTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      // Only this reference is cleared; the activity's view fields keep their values.
      this.target = null;
    }
  }
}
