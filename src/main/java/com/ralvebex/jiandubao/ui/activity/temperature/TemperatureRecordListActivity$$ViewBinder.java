/*
 * Wires five views of the temperature record list layout into the fields of
 * TemperatureRecordListActivity through ButterKnife's ViewBinder interface. bind creates
 * ListViewUnbinder, whose constructor looks up each id in source and assigns it. Here the toolbar
 * id is tool_bar and is read as a FrameLayout, matching the field type. Every lookup is required,
 * so each id must exist with that class.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;

public class TemperatureRecordListActivity$$ViewBinder<T extends TemperatureRecordListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ListViewUnbinder(target, finder, source);
    }

    /**
     * unbind drops only the target reference, and the view fields stay assigned on the activity.
     */
    protected static class  ListViewUnbinder<T extends TemperatureRecordListActivity> implements Unbinder {
        protected T target;

        protected  ListViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", FrameLayout.class);
            target.mFlBack =finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTabLayout =finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SegmentTabLayout.class);
            target.mViewPager =finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            this.target = null;
        }
    }
}
