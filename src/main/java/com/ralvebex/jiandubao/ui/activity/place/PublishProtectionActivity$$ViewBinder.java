/*
 * Binds each view field of PublishProtectionActivity to its layout view by resource id through
 * ButterKnife's Finder, and releases the binding on unbind. bind hands the work to a
 * BindingHolder, whose constructor does every lookup at once, so all fields are set before bind
 * returns. Each lookup is a required one, so a missing id or a view of the wrong type fails during
 * binding instead of surfacing later as a null field.
 */
package com.ralvebex.jiandubao.ui.activity.place;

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

public class PublishProtectionActivity$$ViewBinder<T extends PublishProtectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is also the Unbinder the caller keeps. source is the object searched for views
    // and is passed unchanged to every finder call.
    return new BindingHolder<>(target, finder, source);
  }

  /**
   * Generic over the activity type so one holder can serve the activity and its subclasses.
   */
  protected static class BindingHolder<T extends PublishProtectionActivity> implements Unbinder {
    protected T target;

    protected BindingHolder(T target, Finder finder, Object source) {
      this.target = target;
      // The quoted text names the field in the error message raised when the id is absent or the
      // view cannot be cast to the given class.
      target.mRlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mToolbar'", LinearLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
      target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
      target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", MyListView.class);
      target.mLlDuty = finder.findRequiredViewAsType(source, R.id.ll_duty, "field 'mLlDuty'", LinearLayout.class);
      target.mTvDuty = finder.findRequiredViewAsType(source, R.id.tv_duty, "field 'mTvDuty'", TextView.class);
      target.mLlLevel = finder.findRequiredViewAsType(source, R.id.ll_level, "field 'mLlLevel'", LinearLayout.class);
      target.mTvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
      target.mLlTime = finder.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mRABtn = finder.findRequiredViewAsType(source, R.id.rabtn, "field 'mRABtn'", RecordAudioButton.class);
      target.mTvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
      // mLine and mBackView are plain View fields, so they use the untyped lookup and no cast is
      // checked.
      target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
      target.mTvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
      target.mBackView = finder.findRequiredView(source, R.id.back_keyBoad, "field 'mBackView'");
      target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
      target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.cp_progress, "field 'mCircleProgress'", CircleProgressView.class);
      target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    }

    @Override
    public void unbind() {
      // Only the holder's reference is cleared; the views already assigned to the activity's
      // fields stay set.
      this.target = null;
    }
  }
}
