/*
 * Butter Knife binder for FoodPlaceMainActivity. bind returns a FoodPlaceMainActivity_ViewBinding
 * that looks up the toolbar, title, back button and grid by resource id in source and assigns them
 * to the activity. unbind clears only the stored target.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FoodPlaceMainActivity$$ViewBinder<T extends FoodPlaceMainActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new FoodPlaceMainActivity_ViewBinding<>(target, finder, source);
	}

	protected static class FoodPlaceMainActivity_ViewBinding<T extends FoodPlaceMainActivity> implements Unbinder {
		protected T target;

		protected FoodPlaceMainActivity_ViewBinding(T target, Finder finder, Object source) {
			this.target = target;

			// findRequiredViewAsType throws if an id is absent or its view has another class, so
			// the layout must contain all four views with these types.
			target.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
			target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
			target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
			target.mGvLayout = finder.findRequiredViewAsType(source, 2131296483, "field 'mGvLayout'", GridView.class);
		}

		@Override
		public void unbind() {
			// View fields already set on the activity are left in place.
			this.target = null;
		}
	}
}
