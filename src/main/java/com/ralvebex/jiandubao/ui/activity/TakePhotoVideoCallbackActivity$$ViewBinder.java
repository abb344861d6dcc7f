/*
 * View binder for the capture screen. bind builds an unbinder that finds the camera view and the
 * next-step text by id, assigns them to the activity's fields and fails if either is missing.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.customcamera.JCameraView;

public class TakePhotoVideoCallbackActivity$$ViewBinder<T extends TakePhotoVideoCallbackActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new TakePhotoUnbinder<T>(target, finder, source);
  }

  protected static class TakePhotoUnbinder<T extends TakePhotoVideoCallbackActivity>
      implements Unbinder {
    protected T target;

    protected TakePhotoUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.jCameraView =
          finder.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
      target.mTvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    }

    @Override
    public void unbind() {
      // Only clears the activity reference; the bound view fields keep their values.
      this.target = null;
    }
  }
}
