/*
 * Binds the fragment's refresh layout and list view from the given source by numeric resource id,
 * and returns an unbinder that holds the fragment. Both lookups use the required finder, so a view
 * that is missing or of another type makes binding fail.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlaceDisinfectUnSendFragment$$ViewBinder<T extends PlaceDisinfectUnSendFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new BindingUnbinder<>(target, finder, source);
    }

    protected static class BindingUnbinder<T extends PlaceDisinfectUnSendFragment> implements Unbinder {
        protected T target;

        protected BindingUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296633, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296631, "field 'mRecyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            // Only this binder's reference is cleared; the view fields already assigned on the
            // fragment keep their values.
            this.target = null;
        }
    }
}
