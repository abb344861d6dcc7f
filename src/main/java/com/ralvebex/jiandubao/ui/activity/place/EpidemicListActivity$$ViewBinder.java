/*
 * Butter Knife binder for EpidemicListActivity. bind returns an EpidemicListActivity_ViewBinding,
 * whose constructor looks up five required views in source by resource id and assigns them to the
 * activity's package-visible fields. unbind releases the binding's reference to the activity.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;

public class EpidemicListActivity$$ViewBinder<T extends EpidemicListActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new EpidemicListActivity_ViewBinding<>(target, finder, source);
	}

	protected static class EpidemicListActivity_ViewBinding<T extends EpidemicListActivity> implements Unbinder {
		protected T target;

		protected EpidemicListActivity_ViewBinding(T target, Finder finder, Object source) {
			this.target = target;

			// findRequiredViewAsType throws if an id is missing from the layout or its view is not
			// of the given class, so the inflated layout must contain all five ids with matching
			// view types.
			target.mToolbar = finder.findRequiredViewAsType(source, 2131296440, "field 'mToolbar'", FrameLayout.class);
			target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
			target.mTabLayout = finder.findRequiredViewAsType(source, 2131296666, "field 'mTabLayout'", SegmentTabLayout.class);
			target.mViewPager = finder.findRequiredViewAsType(source, 2131296845, "field 'mViewPager'", NoScrollViewPager.class);
			target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
		}

		@Override
		public void unbind() {
			// Only the binding's own reference is cleared; the view fields already assigned on the
			// activity keep their values.
			this.target = null;
		}
	}
}
