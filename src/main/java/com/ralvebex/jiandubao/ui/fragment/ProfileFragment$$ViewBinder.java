/*
 * Binds the profile fragment's toolbar, avatar, name and company text and four cell rows from the
 * given source by numeric resource id, and returns an unbinder holding the fragment. Each lookup
 * uses the required finder, so a view that is missing or of another type makes binding fail.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.widget.CellLayout;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new BindingUnbinder<>(target, finder, source);
    }

    protected static class BindingUnbinder<T extends ProfileFragment> implements Unbinder {
        protected T target;

        protected BindingUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted field name appears in the error raised when this view cannot be bound.
            target.mToolbar = finder.findRequiredViewAsType(source, 2131296587, "field 'mToolbar'", LinearLayout.class);
            target.mIvAvatar = finder.findRequiredViewAsType(source, 2131296515, "field 'mIvAvatar'", ImageView.class);
            target.mTvName = finder.findRequiredViewAsType(source, 2131296780, "field 'mTvName'", TextView.class);
            target.mTvCompanyName = finder.findRequiredViewAsType(source, 2131296735, "field 'mTvCompanyName'", TextView.class);
            target.mClData = finder.findRequiredViewAsType(source, 2131296382, "field 'mClData'", CellLayout.class);
            target.mClQuestion = finder.findRequiredViewAsType(source, 2131296384, "field 'mClQuestion'", CellLayout.class);
            target.mClPrivacy = finder.findRequiredViewAsType(source, 2131296383, "field 'mClPrivacy'", CellLayout.class);
            target.mClSetting = finder.findRequiredViewAsType(source, 2131296385, "field 'mClSetting'", CellLayout.class);
        }

        @Override
        public void unbind() {
            // Only this binder's reference is cleared; the view fields assigned on the fragment
            // keep their values.
            this.target = null;
        }
    }
}
