/*
 * Butter Knife view binding for MemberRecordSendFragment. bind() builds an unbinder whose
 * constructor looks up each required view in the source by resource id and assigns it to the
 * matching package-visible field of the fragment. unbind() only drops the unbinder's own reference
 * to the fragment.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.widget.CustomNewButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter accepts any subclass of MemberRecordSendFragment, so the same binder fills
 * inherited fields of a subclass.
 */
public class MemberRecordSendFragment$$ViewBinder<T extends MemberRecordSendFragment> implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new unbinder is created for each bind call, and all lookups run inside its constructor, so
    // each binding has its own unbinder.
    return new SendFragmentUnbinder<>(target, finder, source);
  }

  protected static class SendFragmentUnbinder<T extends MemberRecordSendFragment> implements Unbinder {
    protected T target;

    protected SendFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType call fails with an error naming the quoted field when the id
      // is missing from the source or the view is not of the given class.
      target.mLlSelectTime = finder.findRequiredViewAsType(source, 2131296582, "field 'mLlSelectTime'", LinearLayout.class);
      target.mTvStart = finder.findRequiredViewAsType(source, 2131296814, "field 'mTvStart'", TextView.class);
      target.mTvEnd = finder.findRequiredViewAsType(source, 2131296750, "field 'mTvEnd'", TextView.class);
      target.mBtnFilter = finder.findRequiredViewAsType(source, 2131296359, "field 'mBtnFilter'", TextView.class);

      // mLlFilter is the anchor that the fragment's filter popups drop down from in showPopup.
      target.mLlFilter = finder.findRequiredViewAsType(source, 2131296561, "field 'mLlFilter'", LinearLayout.class);

      target.mLlFilterSort = finder.findRequiredViewAsType(source, 2131296562, "field 'mLlFilterSort'", LinearLayout.class);
      target.mTvFilterSort = finder.findRequiredViewAsType(source, 2131296754, "field 'mTvFilterSort'", TextView.class);
      target.mIvFilterSort = finder.findRequiredViewAsType(source, 2131296510, "field 'mIvFilterSort'", ImageView.class);

      target.mLlFilterStatus = finder.findRequiredViewAsType(source, 2131296563, "field 'mLlFilterStatus'", LinearLayout.class);
      target.mTvFilterStatus = finder.findRequiredViewAsType(source, 2131296755, "field 'mTvFilterStatus'", TextView.class);
      target.mIvFilterStatus = finder.findRequiredViewAsType(source, 2131296511, "field 'mIvFilterStatus'", ImageView.class);

      target.mLlFilterTime = finder.findRequiredViewAsType(source, 2131296564, "field 'mLlFilterTime'", LinearLayout.class);
      target.mTvFilterTime = finder.findRequiredViewAsType(source, 2131296756, "field 'mTvFilterTime'", TextView.class);
      target.mIvFilterTime = finder.findRequiredViewAsType(source, 2131296512, "field 'mIvFilterTime'", ImageView.class);

      // maskView is declared only as View, so it is looked up with findRequiredView and no class
      // check.
      target.maskView = finder.findRequiredView(source, 2131296591, "field 'maskView'");
      target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296633, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296631, "field 'mRecyclerView'", RecyclerView.class);
      target.mBtnSafe = finder.findRequiredViewAsType(source, 2131296361, "field 'mBtnSafe'", CustomNewButton.class);
    }

    @Override
    public void unbind() {
      // Only this reference is cleared; the views already assigned to the fragment's fields are
      // left in place.
      this.target = null;
    }
  }
}
