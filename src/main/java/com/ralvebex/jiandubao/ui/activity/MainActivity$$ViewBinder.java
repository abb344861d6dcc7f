/*
 * Binds MainActivity's view pager and tab layout fields by looking each one up by resource id
 * through ButterKnife's finder when bind constructs the unbinder.
 */
package com.ralvebex.jiandubao.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.tablayout.CommonTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return new MainViewUnbinder<>(target, finder, source);
    }

    protected static class MainViewUnbinder<T extends MainActivity> implements Unbinder {

        protected T target;

        protected MainViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Both views are required, so a layout without these ids or with other view types
            // fails at bind time instead of leaving a null field.
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager,
                    "field 'mViewPager'", NoScrollViewPager.class);
            target.mTabLayout = finder.findRequiredViewAsType(source,
                    R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
        }

        @Override
        public void unbind() {
            // Only the target reference is dropped; the activity's fields are not reset.
            this.target = null;
        }
    }
}
