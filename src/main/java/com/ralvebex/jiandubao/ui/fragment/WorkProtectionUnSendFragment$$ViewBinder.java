/*
 * ButterKnife binder for WorkProtectionUnSendFragment. bind looks up the refresh layout and
 * recycler view in the source and assigns them to the fragment's package-private fields, then
 * returns an Unbinder.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkProtectionUnSendFragment$$ViewBinder<T extends WorkProtectionUnSendFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }

    protected static class FragmentUnbinder<T extends WorkProtectionUnSendFragment> implements Unbinder {

        protected T target;

        protected FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws, naming the field, when the id is missing or the view
            // has another type, so the layout needs both ids.
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            // Unbinding only drops the target reference; the fragment's view fields keep their
            // values.
            this.target = null;
        }
    }
}
