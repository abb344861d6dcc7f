/*
 * Fills MediaBrowserActivity's toolbar, counter text, back button and view pager fields from the
 * given source by resource id, all inside the unbinder's constructor that bind creates.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class MediaBrowserActivity$$ViewBinder<T extends MediaBrowserActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return new MediaBrowserViewUnbinder<>(target, finder, source);
    }

    protected static class MediaBrowserViewUnbinder<T extends MediaBrowserActivity> implements Unbinder {

        protected T target;

        protected MediaBrowserViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The toolbar is bound as a RelativeLayout and the back area as a FrameLayout.
            // Changing their types in the layout needs matching changes here and in the activity's
            // field declarations, or the required lookup fails.
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar,
                    "field 'mToolbar'", RelativeLayout.class);
            target.mTvCount = finder.findRequiredViewAsType(source, R.id.tv_count,
                    "field 'mTvCount'", TextView.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back,
                    "field 'mFlBack'", FrameLayout.class);
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager,
                    "field 'mViewPager'", ViewPager.class);
        }

        @Override
        public void unbind() {
            // Clears only the held target; the bound fields on the activity stay set.
            this.target = null;
        }
    }
}
