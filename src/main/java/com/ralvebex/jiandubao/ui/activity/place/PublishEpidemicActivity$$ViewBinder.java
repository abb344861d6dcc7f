/*
 * Butter Knife binder for PublishEpidemicActivity. bind creates an unbinder whose constructor
 * looks up each required view in the source by resource id and stores it in the matching activity
 * field. unbind nulls those same fields. Binding must happen before the activity reads any of
 * these fields, and each unbinder can be unbound only once.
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

public class PublishEpidemicActivity$$ViewBinder<T extends com.ralvebex.jiandubao.ui.activity.place.PublishEpidemicActivity> implements ViewBinder<T>
{

  @Override
public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call returns a fresh unbinder, and all lookups run inside its constructor, so the
    // fields are already set when this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ralvebex.jiandubao.ui.activity.place.PublishEpidemicActivity> implements Unbinder {
    /**
     * Held until unbind; once it is null, the bindings count as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing from the source or the view is not of
      // the given class, and the quoted field name appears in that failure message.
      target.mRlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
      target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
      target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", MyListView.class);
      target.mLlDuty = finder.findRequiredViewAsType(source, R.id.ll_duty, "field 'mLlDuty'", LinearLayout.class);
      target.mTvDuty = finder.findRequiredViewAsType(source, R.id.tv_duty, "field 'mTvDuty'", TextView.class);
      target.mLlLevel = finder.findRequiredViewAsType(source, R.id.ll_level, "field 'mLlLevel'", LinearLayout.class);
      target.mTvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
      target.mLlTime = finder.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mRABtn = finder.findRequiredViewAsType(source, R.id.rabtn, "field 'mRABtn'", RecordAudioButton.class);
      target.mTvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
      // mLine and mBackView are declared as plain View, so they are looked up with
      // findRequiredView and get no type check.
      target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
      target.mTvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
      target.mBackView = finder.findRequiredView(source, R.id.view_back, "field 'mBackView'");
      target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
      target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
      target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of quietly doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      // Each field set in the constructor is cleared here, so the activity must not touch these
      // views after unbinding.
      target.mRlRoot = null;
      target.mToolbar = null;
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mTvNum = null;
      target.mGvRes = null;
      target.mEtContent = null;
      target.mListView = null;
      target.mLlDuty = null;
      target.mTvDuty = null;
      target.mLlLevel = null;
      target.mTvLevel = null;
      target.mLlTime = null;
      target.mTvTime = null;
      target.mRABtn = null;
      target.mTvSave = null;
      target.mLine = null;
      target.mTvSubmit = null;
      target.mBackView = null;
      target.mLlProgress = null;
      target.mCircleProgress = null;
      target.mTvProgress = null;

      // Dropping the reference releases the activity and arms the already-cleared check above.
      this.target = null;
    }
  }
}
