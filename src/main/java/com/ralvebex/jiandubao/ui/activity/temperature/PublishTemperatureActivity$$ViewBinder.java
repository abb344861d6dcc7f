/*
 * Binds the activity's view fields by looking up each one in the source through Butter Knife's
 * Finder, and clears them again on unbind. bind only creates a Binding. The Binding constructor
 * does every lookup at once, so a missing view or a view of the wrong type fails while binding,
 * not on first use. unbind sets to null each field the constructor assigned, using the target the
 * Binding kept.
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

public class PublishTemperatureActivity$$ViewBinder<T extends PublishTemperatureActivity>
    implements ViewBinder<T> {
  /**
   * A new Binding is made on each call. The returned Unbinder is the only handle that can later
   * clear this target's fields.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can reach the same fields that the constructor filled.
   */
  protected static class Binding<T extends PublishTemperatureActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // In Butter Knife a required lookup throws when the id is not found. The quoted field name
      // is used only in that error message.
      target.mRlRoot = finder.findRequiredViewAsType(source, 2131296639, "field 'mRlRoot'", RelativeLayout.class);
      target.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
      target.mTvNum = finder.findRequiredViewAsType(source, 2131296785, "field 'mTvNum'", TextView.class);
      target.mGvRes = finder.findRequiredViewAsType(source, 2131296485, "field 'mGvRes'", MyGridView.class);
      target.mEtContent = finder.findRequiredViewAsType(source, 2131296417, "field 'mEtContent'", AppCompatEditText.class);
      target.mListView = finder.findRequiredViewAsType(source, 2131296550, "field 'mListView'", MyListView.class);
      target.mLlDuty = finder.findRequiredViewAsType(source, 2131296558, "field 'mLlDuty'", LinearLayout.class);
      target.mTvDuty = finder.findRequiredViewAsType(source, 2131296747, "field 'mTvDuty'", TextView.class);
      target.mLlLevel = finder.findRequiredViewAsType(source, 2131296571, "field 'mLlLevel'", LinearLayout.class);
      target.mTvLevel = finder.findRequiredViewAsType(source, 2131296796, "field 'mTvLevel'", TextView.class);
      target.mLlTime = finder.findRequiredViewAsType(source, 2131296586, "field 'mLlTime'", LinearLayout.class);
      target.mTvTime = finder.findRequiredViewAsType(source, 2131296751, "field 'mTvTime'", TextView.class);
      target.mRABtn = finder.findRequiredViewAsType(source, 2131296628, "field 'mRABtn'", RecordAudioButton.class);
      target.mTvSave = finder.findRequiredViewAsType(source, 2131296812, "field 'mTvSave'", TextView.class);
      // mLine and mBackView use the untyped lookup, so any View subclass is accepted and no cast
      // is checked.
      target.mLine = finder.findRequiredView(source, 2131296540, "field 'mLine'");
      target.mTvSubmit = finder.findRequiredViewAsType(source, 2131296816, "field 'mTvSubmit'", TextView.class);
      target.mBackView = finder.findRequiredView(source, 2131296591, "field 'mBackView'");
      target.mLlProgress = finder.findRequiredViewAsType(source, 2131296576, "field 'mLlProgress'", LinearLayout.class);
      target.mCircleProgress = finder.findRequiredViewAsType(source, 2131296378, "field 'mCircleProgress'", CircleProgressView.class);
      target.mTvProgress = finder.findRequiredViewAsType(source, 2131296795, "field 'mTvProgress'", TextView.class);
    }

    /**
     * Nulls the same fields, in the same order, that the constructor assigned. Any field added to
     * one list must be added to the other.
     */
    @Override public void unbind() {
      T target = this.target;
      // A Binding whose target is null throws here before touching any field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    }
  }
}
