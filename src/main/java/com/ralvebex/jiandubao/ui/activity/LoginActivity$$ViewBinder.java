/*
 * Looks up each login-screen view by resource id in the given source and stores it in the matching
 * package-private field of the LoginActivity target, through ButterKnife's finder. bind does all
 * of these lookups at once by constructing the unbinder, whose constructor assigns every field and
 * then keeps only the target reference.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return new LoginViewUnbinder<>(target, finder, source);
    }

    protected static class LoginViewUnbinder<T extends LoginActivity> implements Unbinder {

        protected T target;

        protected LoginViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so an id missing from the layout or a view of another class
            // makes the finder raise an error whose message uses the quoted field description; ids
            // and classes here must stay in step with the layout and the activity's field types.
            target.mFlDelete = finder.findRequiredViewAsType(source, R.id.fl_delete,
                    "field 'mFlDelete'", FrameLayout.class);
            target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone,
                    "field 'mEtPhone'", AutoCompleteTextView.class);
            target.mEtCode = finder.findRequiredViewAsType(source, R.id.et_code,
                    "field 'mEtCode'", AppCompatEditText.class);
            target.mTvCode = finder.findRequiredViewAsType(source, R.id.tv_code,
                    "field 'mTvCode'", TextView.class);
            target.mTvLogin = finder.findRequiredViewAsType(source, R.id.tv_login,
                    "field 'mTvLogin'", TextView.class);

            target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_load,
                    "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoad = finder.findRequiredViewAsType(source, R.id.tv_load,
                    "field 'mTvLoad'", TextView.class);
            target.mTvSec = finder.findRequiredViewAsType(source, R.id.tv_sec,
                    "field 'mTvSec'", TextView.class);
        }

        @Override
        public void unbind() {
            // Unbinding only clears this reference; the view fields already assigned on the
            // activity keep their values.
            this.target = null;
        }
    }
}
