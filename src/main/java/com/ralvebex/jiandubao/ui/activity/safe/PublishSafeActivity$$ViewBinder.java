/*
 * Binds the views of the PublishSafeActivity layout to that activity's fields through
 * ButterKnife's Finder. bind creates an ActivityUnbinder. Its constructor looks up each layout id
 * in source and writes the found view into the matching field of target. The unbinder it returns
 * is what the caller later uses to release the target.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.support.v7.widget.AppCompatEditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.audio.RecordAudioButton;
import com.white.progressview.CircleProgressView;

public class PublishSafeActivity$$ViewBinder<T extends PublishSafeActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the ActivityUnbinder constructor, so every view must already exist in
    // source when bind is called.
    return new ActivityUnbinder<>(target, finder, source);

  }

  /**
   * Holds the target only so that unbind can release it.
   */
  protected static class ActivityUnbinder<T extends PublishSafeActivity> implements Unbinder {
    protected T target;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType call throws if the id is not found in source or the view is
      // not of the given class, and the quoted field name appears in that error.
      target.mRlRoot = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'mRlRoot'", RelativeLayout.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.ib_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
      target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_resources, "field 'mGvRes'", MyGridView.class);
      target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.record_list_view, "field 'mListView'", MyListView.class);
      target.mLlDuty = finder.findRequiredViewAsType(source, R.id.ll_duty, "field 'mLlDuty'", LinearLayout.class);
      target.mTvDuty = finder.findRequiredViewAsType(source, R.id.tv_duty, "field 'mTvDuty'", TextView.class);
      target.mLlLevel = finder.findRequiredViewAsType(source, R.id.ll_level, "field 'mLlLevel'", LinearLayout.class);
      target.mTvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
      target.mLlTime = finder.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mRABtn = finder.findRequiredViewAsType(source, R.id.record_btn, "field 'mRABtn'", RecordAudioButton.class);
      target.mTvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
      // mLine and mBackView are declared as plain View, so they are looked up with
      // findRequiredView and no type check is made.
      target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
      target.mTvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
      target.mBackView = finder.findRequiredView(source, R.id.back_view, "field 'mBackView'");
      target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
      target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
      target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tvProgress, "field 'mTvProgress'", TextView.class);
    }

    @Override
    public void unbind() {
      // Only this unbinder's reference is dropped; the activity's bound fields still point at
      // their views.
      this.target = null;
    }
  }
}
