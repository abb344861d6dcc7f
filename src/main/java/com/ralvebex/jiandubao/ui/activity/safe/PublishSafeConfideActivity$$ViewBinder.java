/*
 * Butter Knife binder for PublishSafeConfideActivity: bind returns an unbinder whose constructor
 * immediately looks up each view in source and stores it in the matching activity field. Each
 * lookup is required, so a view absent from the layout or of another class makes binding fail
 * instead of leaving a null field. The activity's layout must already be in place when bind runs,
 * and unbind only drops the unbinder's own reference.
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

import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.MyScrollView;
import com.ralvebex.jiandubao.widget.audio.RecordAudioButton;
import com.white.progressview.CircleProgressView;

/**
 * Generic over the activity and its subclasses; it writes the activity's package-private view
 * fields directly.
 */
public class PublishSafeConfideActivity$$ViewBinder <T extends PublishSafeConfideActivity>implements ViewBinder<T>{
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source){
      // No lazy work: by the time the unbinder is returned, every field on target is already
      // filled.
      return new ViewBinderUnbinder<>(target,finder,source);
  }

  /**
   * Holds the target so unbind can release it; it keeps no view references of its own.
   */
  protected static class ViewBinderUnbinder<T extends PublishSafeConfideActivity> implements Unbinder{

    protected T target;

      protected ViewBinderUnbinder(final T target, final Finder finder, Object source){
        this.target=target;

        // Each call resolves the integer as a view id within source and casts the view to the
        // given class; the quoted string only names the field in the error raised when that fails.
        this.target.mRlRoot=finder.findRequiredViewAsType(source,2131296639,"field 'mRlRoot'",RelativeLayout.class);
        this.target.mToolbar=finder.findRequiredViewAsType(source,2131296714,"field 'mToolbar'",LinearLayout.class);
        this.target.mFlBack=finder.findRequiredViewAsType(source,2131296436,"field 'mFlBack'",FrameLayout.class);
        this.target.mTvTitle=finder.findRequiredViewAsType(source,2131296827,"field 'mTvTitle'",TextView.class);
        this.target.mTvNum=finder.findRequiredViewAsType(source,2131296785,"field 'mTvNum'",TextView.class);
        this.target.mEtConfideTitle=finder.findRequiredViewAsType(source,2131296416,"field 'mEtConfideTitle'",AppCompatEditText.class);
        this.target.mGvRes=finder.findRequiredViewAsType(source,2131296485,"field 'mGvRes'",MyGridView.class);
        this.target.mTvDate=finder.findRequiredViewAsType(source,2131296741,"field 'mTvDate'",TextView.class);
        this.target.mEtInNum=finder.findRequiredViewAsType(source,2131296419,"field 'mEtInNum'",AppCompatEditText.class);
        this.target.mEtOutNum=finder.findRequiredViewAsType(source,2131296424,"field 'mEtOutNum'",AppCompatEditText.class);
        this.target.mEtOtherNum=finder.findRequiredViewAsType(source,2131296423,"field 'mEtOtherNum'",AppCompatEditText.class);
        this.target.mTvTotalNum=finder.findRequiredViewAsType(source,2131296427,"field 'mTvTotalNum'",TextView.class);
        this.target.mLlRequire=finder.findRequiredViewAsType(source,2131296580,"field 'mLlRequire'",LinearLayout.class);
        this.target.mTvRequire=finder.findRequiredViewAsType(source,2131296807,"field 'mTvRequire'",TextView.class);
        this.target.mListView=finder.findRequiredViewAsType(source,2131296550,"field 'mListView'",MyListView.class);
        this.target.mRABtn=finder.findRequiredViewAsType(source,2131296628,"field 'mRABtn'",RecordAudioButton.class);
        this.target.mScrollView=finder.findRequiredViewAsType(source,2131296653,"field 'mScrollView'",MyScrollView.class);
        this.target.mTvDuty=finder.findRequiredViewAsType(source,2131296810,"field 'mTvDuty'",TextView.class);
        this.target.mLlSafePerson=finder.findRequiredViewAsType(source,2131296581,"field 'mLlSafePerson'",LinearLayout.class);
        this.target.mTvSubmit=finder.findRequiredViewAsType(source,2131296816,"field 'mTvSubmit'",TextView.class);
        // Plain findRequiredView is enough here because the field is typed as View, so no cast
        // check is needed.
        this.target.mBackView=finder.findRequiredView(source,2131296591,"field 'mBackView'");
        this.target.mLlProgress=finder.findRequiredViewAsType(source,2131296576,"field 'mLlProgress'",LinearLayout.class);
        this.target.mCircleProgress=finder.findRequiredViewAsType(source,2131296378,"field 'mCircleProgress'",CircleProgressView.class);
        this.target.mTvProgress=finder.findRequiredViewAsType(source,2131296795,"field 'mTvProgress'",TextView.class);
    }

    @Override
    public void unbind() {
        // Only this reference is cleared; the view fields already assigned on the activity keep
        // their values.
        this.target = null;
    }
  }
}
