/*
 * Finds the member-information home screen's toolbar, title, back button and tile grid by id and
 * stores them on the activity. The lookups run in the unbinder's constructor during bind(...), so
 * all four fields are set once bind returns; unbind() only releases the activity reference.
 */
package com.ralvebex.jiandubao.ui.activity.member;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class MemberDataMainActivity$$ViewBinder<T extends MemberDataMainActivity> implements ViewBinder<T> {
    @Override
    public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
        return new DataMainUnbinder(target, finder, source);
    }

    protected static class DataMainUnbinder<T extends MemberDataMainActivity> implements Unbinder {
        protected T target;

        protected DataMainUnbinder(T target, Finder finder, Object source) {
            this.target = target;
        
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
          target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
          target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
          // The grid must be a GridView under gv_layout; the activity sets its adapter and item
          // click listener on this field.
          target.mGvLayout = finder.findRequiredViewAsType(source, R.id.gv_layout, "field 'mGvLayout'", GridView.class);
        
        }

        @Override
        public void unbind() {
            this.target = null;
        }
      }
}
