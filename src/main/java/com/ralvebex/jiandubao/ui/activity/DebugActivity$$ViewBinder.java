/*
 * Binds the debug screen's toolbar and server cell by integer id and type in the holder's
 * constructor, so both fields are set when bind returns. unbind only clears the holder's reference
 * to the activity.
 */
package com.ralvebex.jiandubao.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.widget.CellLayout;
import com.ralvebex.jiandubao.widget.CustomToolbar;

public class DebugActivity$$ViewBinder<T extends DebugActivity>
		implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The returned holder is what the caller keeps to unbind later.
		return new ViewBinderHolder<>(target, finder, source);
	}

	protected static class ViewBinderHolder<T extends DebugActivity> implements Unbinder {

		protected T target;

		protected ViewBinderHolder(T target, Finder finder, Object source) {
			this.target = target;

			target.mToolbar = finder.findRequiredViewAsType(source, 2131296712, "field 'mToolbar'", CustomToolbar.class);
			target.mCellServer = finder.findRequiredViewAsType(source, 2131296370, "field 'mCellServer'", CellLayout.class);
		}

		@Override
		public void unbind() {
			this.target = null;
		}
	}
}
