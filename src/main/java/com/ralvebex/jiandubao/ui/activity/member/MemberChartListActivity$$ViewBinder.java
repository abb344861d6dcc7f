/*
 * Finds the list screen's toolbar, back button, title, refresh layout and recycler view by id and
 * assigns them to the activity's fields. All five lookups run in the unbinder's constructor during
 * bind(...), and unbind() only releases the unbinder's reference to the activity.
 */
package com.ralvebex.jiandubao.ui.activity.member;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberChartListActivity$$ViewBinder<T extends MemberChartListActivity> implements ViewBinder<T> {
    @Override
    public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
        return new ListUnbinder(target, finder, source);
    }

    protected static class ListUnbinder<T extends MemberChartListActivity> implements Unbinder {
        protected T target;

        protected ListUnbinder(T target, Finder finder, Object source) {
            this.target = target;
        
            // The toolbar is looked up as a LinearLayout; a view of another class under this id
            // makes the lookup fail instead of returning null.
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
          target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
          target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
          target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
          target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        
        }

        @Override
        public void unbind() {
            // Clears the reference only; the activity's view fields keep their values.
            this.target = null;
        }
      }
}
