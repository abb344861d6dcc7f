/*
 * Binds the views of the exception report screen into fields of PublishExceptionActivity through
 * ButterKnife. bind hands the work to a Binding, and the Binding's constructor looks up each view
 * in source by its numeric id and assigns it to the matching field. Every lookup is a required
 * one, so a missing view stops binding before the activity can use the fields. unbind leaves all
 * the fields set.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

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
import com.ralvebex.jiandubao.widget.audio.RecordAudioButton;
import com.white.progressview.CircleProgressView;

public class PublishExceptionActivity$$ViewBinder<T extends PublishExceptionActivity> implements ViewBinder<T> {
   @Override
   public Unbinder bind(Finder finder, T target, Object source) {
      // The fields are already filled when this returns, because every lookup runs inside the
      // Binding constructor.
      return new Binding<>(target, finder, source);
   }

   /**
    * Keeps the activity it bound so that the Unbinder contract has a target, even though unbind
    * does nothing with it.
    */
   protected static class Binding<T extends PublishExceptionActivity> implements Unbinder {
      protected T activity;

      protected Binding(T activity, Finder finder, Object source) {
         this.activity = activity;
         // Each call finds the view with this id in source and casts it to the given class.
         // ButterKnife throws an exception that names the quoted field if the view is absent or
         // has another type.
         activity.mRlRoot = finder.findRequiredViewAsType(source, 2131296639, "field 'mRlRoot'", RelativeLayout.class);
         activity.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
         activity.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
         activity.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
         activity.mTvNum = finder.findRequiredViewAsType(source, 2131296785, "field 'mTvNum'", TextView.class);
         activity.mEtConfideTitle = finder.findRequiredViewAsType(source, 2131296416, "field 'mEtConfideTitle'", AppCompatEditText.class);
         activity.mGvRes = finder.findRequiredViewAsType(source, 2131296485, "field 'mGvRes'", MyGridView.class);
         activity.mEtContent = finder.findRequiredViewAsType(source, 2131296417, "field 'mEtContent'", AppCompatEditText.class);
         activity.mListView = finder.findRequiredViewAsType(source, 2131296550, "field 'mListView'", MyListView.class);
         activity.mRABtn = finder.findRequiredViewAsType(source, 2131296628, "field 'mRABtn'", RecordAudioButton.class);
         activity.mTvDuty = finder.findRequiredViewAsType(source, 2131296810, "field 'mTvDuty'", TextView.class);
         activity.mLlSafePerson = finder.findRequiredViewAsType(source, 2131296581, "field 'mLlSafePerson'", LinearLayout.class);
         activity.mTvSubmit = finder.findRequiredViewAsType(source, 2131296816, "field 'mTvSubmit'", TextView.class);
         // mBackView is only required to be present, so it is not checked against any class.
         activity.mBackView = finder.findRequiredView(source, 2131296591, "field 'mBackView'");
         activity.mLlProgress = finder.findRequiredViewAsType(source, 2131296576, "field 'mLlProgress'", LinearLayout.class);
         activity.mCircleProgress = finder.findRequiredViewAsType(source, 2131296378, "field 'mCircleProgress'", CircleProgressView.class);
         activity.mTvProgress = finder.findRequiredViewAsType(source, 2131296795, "field 'mTvProgress'", TextView.class);
      }

      /**
       * Nothing is released here, so the activity keeps its view references after unbind.
       */
      @Override
      public void unbind() {
      }
   }
}
