/*
 * Binds the view fields of PublishComplaintActivity to the views in its layout by resource ID.
 * bind hands the finder, target and source to a Binding, whose constructor does every lookup at
 * once. findRequiredViewAsType finds a view and casts it to the given class, while
 * findRequiredView returns it as a plain View. The quoted field names identify the field in any
 * error about a missing view. unbind only drops the held target reference.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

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

public class PublishComplaintActivity$$ViewBinder<T extends PublishComplaintActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Returns the Binding as the Unbinder, so the caller can keep it and release the target later.
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends PublishComplaintActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup searches source. A required view that is missing throws, and the fields after
      // it stay unassigned.
      target.mRlRoot = finder.findRequiredViewAsType(source, R.id.rl_normal, "field 'mRlRoot'", RelativeLayout.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.base_fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.base_tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
      target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_media, "field 'mGvRes'", MyGridView.class);
      target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", MyListView.class);
      target.mLlDuty = finder.findRequiredViewAsType(source, R.id.ll_duty, "field 'mLlDuty'", LinearLayout.class);
      target.mTvDuty = finder.findRequiredViewAsType(source, R.id.tv_duty, "field 'mTvDuty'", TextView.class);
      target.mRABtn = finder.findRequiredViewAsType(source, R.id.ra_btn, "field 'mRABtn'", RecordAudioButton.class);
      target.mTvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
      // mLine and mBackView are only used through View methods, so they are bound without a cast.
      target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
      target.mTvSubmit = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSubmit'", TextView.class);
      target.mBackView = finder.findRequiredView(source, R.id.v_back, "field 'mBackView'");
      target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
      target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
      target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    }

    @Override
    public void unbind() {
      // Only the target reference is cleared; the activity's fields keep their views.
      target = null;
    }
  }
}
