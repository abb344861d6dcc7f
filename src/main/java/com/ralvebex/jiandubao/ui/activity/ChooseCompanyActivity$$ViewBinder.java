/*
 * Binds the company picker's single RecyclerView by integer id and type in the holder's
 * constructor. unbind only drops the holder's reference to the activity, so the view field stays
 * set.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChooseCompanyActivity$$ViewBinder<T extends ChooseCompanyActivity>
		implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new ViewBinderHolder<>(target, finder, source);
	}

	protected static class ViewBinderHolder<T extends ChooseCompanyActivity> implements Unbinder {

		protected T target;

		protected ViewBinderHolder(T target, Finder finder, Object source) {
			this.target = target;

			// A missing view fails the bind instead of leaving the field null.
			target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296631, "field 'mRecyclerView'", RecyclerView.class);
		}

		@Override
		public void unbind() {
			this.target = null;
		}
	}
}
