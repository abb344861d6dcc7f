/*
 * Binds the chart detail screen's five views: toolbar, back button, title, the SmartRefreshLayout
 * and its RecyclerView. The holder's constructor looks up each required view by integer id and
 * type, so all fields are set once bind returns. unbind only drops the holder's reference to the
 * activity.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChartDetailActivity$$ViewBinder<T extends ChartDetailActivity>
		implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The holder both performs the lookups and serves as the Unbinder handed back.
		return new ViewBinderHolder<>(target, finder, source);
	}

	protected static class ViewBinderHolder<T extends ChartDetailActivity> implements Unbinder {

		protected T target;

		protected ViewBinderHolder(T target, Finder finder, Object source) {
			this.target = target;

			target.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
			target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
			target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
			target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296633, "field 'mRefreshLayout'", SmartRefreshLayout.class);
			target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296631, "field 'mRecyclerView'", RecyclerView.class);
		}

		@Override
		public void unbind() {
			this.target = null;
		}
	}
}
