/*
 * Fills the view fields of a ProfileActivity. bind passes the target and source to a nested
 * Unbinder, and that Unbinder's constructor looks up every header, phone, remark, department and
 * "more" view by id and assigns it to the activity before bind returns.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
   @Override
   public Unbinder bind(Finder finder, T target, Object source) {
      return new ProfileActivityUnbinder<>(target, finder, source);
   }

   protected static class ProfileActivityUnbinder<T extends ProfileActivity> implements Unbinder {
      protected T activity;

      /**
       * Every lookup is required, so a layout without one of these ids, or with a view of another
       * class, fails at bind time.
       */
      protected ProfileActivityUnbinder(T activity, Finder finder, Object source) {
         this.activity = activity;
         // The toolbar, back and title lookups use the same ids as MoreProfileNoticeActivity's
         // binder. Both screens' layouts therefore need views of these types under those ids.
         activity.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
         activity.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
         activity.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
         activity.mIvHead = finder.findRequiredViewAsType(source, 2131296517, "field 'mIvHead'", ImageView.class);
         activity.mTvUserName = finder.findRequiredViewAsType(source, 2131296831, "field 'mTvUserName'", TextView.class);
         // This is the header job label. Row job labels are found per row inside showEmployeeDetail.
         activity.mTvJobName = finder.findRequiredViewAsType(source, 2131296832, "field 'mTvJobName'", TextView.class);
         activity.mIvGender = finder.findRequiredViewAsType(source, 2131296514, "field 'mIvGender'", ImageView.class);
         activity.mTvCompanyName = finder.findRequiredViewAsType(source, 2131296734, "field 'mTvCompanyName'", TextView.class);
         activity.mLlPhone = finder.findRequiredViewAsType(source, 2131296575, "field 'mLlPhone'", LinearLayout.class);
         activity.mTvPhone = finder.findRequiredViewAsType(source, 2131296793, "field 'mTvPhone'", TextView.class);
         activity.mLlNotice = finder.findRequiredViewAsType(source, 2131296574, "field 'mLlNotice'", LinearLayout.class);
         activity.mTvNotice = finder.findRequiredViewAsType(source, 2131296784, "field 'mTvNotice'", TextView.class);
         // This container receives one inflated row per membership in showEmployeeDetail.
         activity.mllDepartment = finder.findRequiredViewAsType(source, 2131296557, "field 'mllDepartment'", LinearLayout.class);
         // The "more" text view is the one ProfileActivity later starts MoreProfileNoticeActivity
         // from.
         activity.mTvMore = finder.findRequiredViewAsType(source, 2131296777, "field 'mTvMore'", TextView.class);
      }

      @Override
      public void unbind() {
      }
   }
}
