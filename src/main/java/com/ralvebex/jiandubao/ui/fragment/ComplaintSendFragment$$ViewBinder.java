/*
 * Wires the views of ComplaintSendFragment for ButterKnife. bind() hands the finder, the fragment
 * and the view source to a Binding. The Binding's constructor looks up each view by its resource
 * id and stores it, cast to the field's type, straight into the fragment's package-visible fields.
 * Every lookup is a required one, so a layout that lacks any of these ids fails during binding
 * instead of leaving a null field. unbind() only drops the Binding's own reference to the
 * fragment.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.CustomNewButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComplaintSendFragment$$ViewBinder<T extends ComplaintSendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A fresh Binding is made on each call, and the binding happens inside its constructor, so the
    // fragment's fields are already set when this returns.
    return new ComplaintSendFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends ComplaintSendFragment> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error that the finder raises when the id is absent
      // or the view has a different type.
      target.mLlSelectTime = finder.findRequiredViewAsType(source, R.id.ll_select_time, "field 'mLlSelectTime'", LinearLayout.class);
      target.mTvStart = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
      target.mTvEnd = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
      target.mBtnFilter = finder.findRequiredViewAsType(source, R.id.btn_filter, "field 'mBtnFilter'", TextView.class);
      target.mLlFilter = finder.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
      target.mLlFilterSort = finder.findRequiredViewAsType(source, R.id.ll_filter_sort, "field 'mLlFilterSort'", LinearLayout.class);
      target.mTvFilterSort = finder.findRequiredViewAsType(source, R.id.tv_filter_sort, "field 'mTvFilterSort'", TextView.class);
      target.mIvFilterSort = finder.findRequiredViewAsType(source, R.id.iv_filter_sort, "field 'mIvFilterSort'", ImageView.class);
      target.mLlFilterStatus = finder.findRequiredViewAsType(source, R.id.ll_filter_status, "field 'mLlFilterStatus'", LinearLayout.class);
      target.mTvFilterStatus = finder.findRequiredViewAsType(source, R.id.tv_filter_status, "field 'mTvFilterStatus'", TextView.class);
      target.mIvFilterStatus = finder.findRequiredViewAsType(source, R.id.iv_filter_status, "field 'mIvFilterStatus'", ImageView.class);
      target.mLlFilterTime = finder.findRequiredViewAsType(source, R.id.ll_filter_time, "field 'mLlFilterTime'", LinearLayout.class);
      target.mTvFilterTime = finder.findRequiredViewAsType(source, R.id.tv_filter_time, "field 'mTvFilterTime'", TextView.class);
      target.mIvFilterTime = finder.findRequiredViewAsType(source, R.id.iv_filter_time, "field 'mIvFilterTime'", ImageView.class);
      // The mask is looked up as a plain View, with no cast, because the fragment only toggles its
      // visibility and alpha.
      target.maskView = finder.findRequiredView(source, R.id.mask_view, "field 'maskView'");
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.mBtnSafe = finder.findRequiredViewAsType(source, R.id.btn_safe, "field 'mBtnSafe'", CustomNewButton.class);
    }

    @Override
    public void unbind() {
      // The fragment's view fields keep their values; only this Binding lets go of the fragment.
      this.target = null;
    }
  }
}
