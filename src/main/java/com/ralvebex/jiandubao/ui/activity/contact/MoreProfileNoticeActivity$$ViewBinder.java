/*
 * Fills the view fields of a MoreProfileNoticeActivity. bind hands the target and source to a
 * nested Unbinder, and that Unbinder's constructor looks up each view by id and assigns it to the
 * activity, so every field is set by the time bind returns.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MoreProfileNoticeActivity$$ViewBinder<T extends MoreProfileNoticeActivity> implements ViewBinder<T> {
   @Override
   public Unbinder bind(Finder finder, T target, Object source) {
      return new MoreProfileNoticeUnbinder<>(target, finder, source);
   }

   protected static class MoreProfileNoticeUnbinder<T extends MoreProfileNoticeActivity> implements Unbinder {
      protected T activity;

      /**
       * Each lookup is a required lookup, so a view that is missing or has the wrong class fails
       * here instead of leaving a null field for initViews to use.
       */
      protected MoreProfileNoticeUnbinder(T activity, Finder finder, Object source) {
         this.activity = activity;
         activity.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
         activity.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
         activity.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
         activity.mRecyclerView = finder.findRequiredViewAsType(source, 2131296631, "field 'mRecyclerView'", RecyclerView.class);
      }

      @Override
      public void unbind() {
      }
   }
}
