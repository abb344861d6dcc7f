/*
 * Binds the temperature home screen's toolbar, title, back button and grid into the activity's
 * package-visible fields. bind() does every lookup in the returned unbinder's constructor, so the
 * fields are ready before the activity's setup runs.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class TemperatureMainActivity$$ViewBinder<T extends TemperatureMainActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        return new TemperatureMainActivity$$ViewBinder.MainUnbinder<>(target, finder, source);
    }

    protected static class MainUnbinder<T extends TemperatureMainActivity> implements Unbinder {
        protected T target;

        /**
         * findRequiredViewAsType fails with the quoted field name if an id is missing or has the
         * wrong type. The toolbar must therefore be a LinearLayout in the inflated layout.
         */
        protected MainUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
                    LinearLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
                    TextView.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'",
                    FrameLayout.class);
            target.mGvLayout = finder.findRequiredViewAsType(source, R.id.gv_layout, "field 'mGvLayout'",
                    GridView.class);
        }

        @Override
        public void unbind() {
            // Only the binder's reference is dropped; the activity's view fields are left as
            // assigned.
            this.target = null;
        }
    }
}
