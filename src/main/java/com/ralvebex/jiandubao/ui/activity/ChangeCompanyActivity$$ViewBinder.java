/*
 * Binds ChangeCompanyActivity's toolbar, back and right frames, title and right texts and list
 * view. Each view is looked up by integer id in source with Butter Knife's findRequiredViewAsType,
 * which checks the view's type and fails if the view is absent. The returned unbinder holds the
 * target until unbind is called.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChangeCompanyActivity$$ViewBinder<T extends ChangeCompanyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ChangeCompanyViewUnbinder<>(target, finder, source);
    }

    protected static class ChangeCompanyViewUnbinder<T extends ChangeCompanyActivity> implements Unbinder {
        protected T target;

        protected ChangeCompanyViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The string argument names the field in the error message when a lookup fails.
            target.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
            target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, 2131296439, "field 'mFlRight'", FrameLayout.class);
            target.mTvRight = finder.findRequiredViewAsType(source, 2131296809, "field 'mTvRight'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, 2131296550, "field 'mListView'", ListView.class);
        }

        @Override
        public void unbind() {
            // Only the target reference is cleared; the view fields on the activity keep their
            // values.
            this.target = null;
        }
    }
}
