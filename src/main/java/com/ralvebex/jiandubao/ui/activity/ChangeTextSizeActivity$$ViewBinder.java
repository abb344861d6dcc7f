/*
 * Binds the text-size screen's nine views to the activity. bind hands the target to a holder, and
 * the holder's constructor looks up each required view by integer id and expected widget type,
 * then writes it into the matching field. All fields are therefore set by the time bind returns.
 * unbind only clears the holder's own reference to the activity.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChangeTextSizeActivity$$ViewBinder<T extends ChangeTextSizeActivity>
		implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The holder does the binding and is also the Unbinder the caller keeps for later.
		return new ViewBinderHolder<>(target, finder, source);
	}

	protected static class ViewBinderHolder<T extends ChangeTextSizeActivity> implements Unbinder {

		protected T target;

		protected ViewBinderHolder(T target, Finder finder, Object source) {
			this.target = target;

			// A required lookup fails with the quoted field description instead of leaving the
			// field null, so every later use of these fields can assume a view.
			target.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
			target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
			target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
			target.mListView = finder.findRequiredViewAsType(source, 2131296550, "field 'mListView'", ListView.class);
			target.mIvHead = finder.findRequiredViewAsType(source, 2131296517, "field 'mIvHead'", ImageView.class);
			target.mTvText1 = finder.findRequiredViewAsType(source, 2131296819, "field 'mTvText1'", TextView.class);
			target.mTvText2 = finder.findRequiredViewAsType(source, 2131296820, "field 'mTvText2'", TextView.class);
			target.mLlLoad = finder.findRequiredViewAsType(source, 2131296573, "field 'mLlLoad'", LinearLayout.class);
			target.mTvLoad = finder.findRequiredViewAsType(source, 2131296773, "field 'mTvLoad'", TextView.class);
		}

		@Override
		public void unbind() {
			// The views already written into the activity's fields are not reset here.
			this.target = null;
		}
	}
}
