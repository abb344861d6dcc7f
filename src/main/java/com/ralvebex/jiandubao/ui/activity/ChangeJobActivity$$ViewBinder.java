/*
 * Binds ChangeJobActivity's toolbar, back frame, title and list view by integer id using Butter
 * Knife's required, type-checked lookups. It binds no right-side views. unbind clears only the
 * target reference.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChangeJobActivity$$ViewBinder<T extends ChangeJobActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ChangeJobViewUnbinder<>(target, finder, source);
    }

    protected static class ChangeJobViewUnbinder<T extends ChangeJobActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup fails when the view is missing or has another type, and it names the field
         * in the message.
         */
        protected ChangeJobViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // These ids correspond to the @BindView ids of the same fields in the shared
            // activity_change_list layout.
            target.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
            target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, 2131296550, "field 'mListView'", ListView.class);
        }

        @Override
        public void unbind() {
            // The activity's bound fields keep their values; only this unbinder forgets the
            // target.
            this.target = null;
        }
    }
}
