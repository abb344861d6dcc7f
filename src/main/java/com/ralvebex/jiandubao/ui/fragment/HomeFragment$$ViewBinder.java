/*
 * ButterKnife binder for HomeFragment: bind returns an unbinder whose constructor looks up eight
 * views in the source by id and writes them into the fragment's package-visible fields. Required
 * lookups fail during binding when an id is missing from the layout or the view has another type,
 * so the layout and these ids must stay in step. Every fragment method that reads these fields
 * depends on this having run first.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.autofittextview.AutoFitTextView;
import com.ralvebex.jiandubao.widget.magicindicator.MagicIndicator;

public class HomeFragment$$ViewBinder<T extends com.ralvebex.jiandubao.ui.fragment.HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new HomeFragment$$ViewBinder.HomeFragmentUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target only so unbind can drop it; unbind clears this reference but leaves the
   * fragment's view fields as they were.
   */
  protected static class HomeFragmentUnbinder<T extends com.ralvebex.jiandubao.ui.fragment.HomeFragment> implements Unbinder {
    protected T target;

    protected HomeFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field names appear only in the lookup's failure message.
      target.mFlChange = finder.findRequiredViewAsType(source, R.id.fl_change, "field 'mFlChange'", FrameLayout.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AutoFitTextView.class);
      target.mRlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
      // mUnRead is fetched as a plain View with no type check, unlike the other seven.
      target.mUnRead = finder.findRequiredView(source, R.id.unread_view, "field 'mUnRead'");
      target.mBanner = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mBanner'", ViewPager.class);
      target.mGvSafe = finder.findRequiredViewAsType(source, R.id.gv_safe, "field 'mGvSafe'", GridView.class);
      target.mIndicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
