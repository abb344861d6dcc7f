/*
 * Binds the views of a MyDataActivity and releases them again. bind returns a BoundViews whose
 * constructor looks up fourteen required views in source, each by numeric id and as a given widget
 * type, and stores them in the target's package-visible fields. Its unbind sets the same fourteen
 * fields back to null. The target is held only between those two steps, so a second unbind finds
 * it null and throws.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh BoundViews, so every bind repeats all the lookups, and the Unbinder
    // returned here is the only handle that can clear them.
    return new MyDataActivity$$ViewBinder.BoundViews(target, finder, source);
  }

  protected static class BoundViews<T extends MyDataActivity> implements Unbinder {
    protected T target;

    protected BoundViews(T target, Finder finder, Object source) {
      this.target = target;

      // The string in each lookup names the field so the Finder can report which view was missing
      // or of the wrong type; the class argument sets the type the found view is returned as.
      target.mFlBack = finder.findRequiredViewAsType(source, 2131296436, "field 'mFlBack'", FrameLayout.class);
      target.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, 2131296827, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, 2131296439, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, 2131296809, "field 'mTvRight'", TextView.class);
      target.mLlHead = finder.findRequiredViewAsType(source, 2131296565, "field 'mLlHead'", LinearLayout.class);
      target.mIvHead = finder.findRequiredViewAsType(source, 2131296515, "field 'mIvHead'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, 2131296780, "field 'mTvName'", TextView.class);
      target.mTvGender = finder.findRequiredViewAsType(source, 2131296758, "field 'mTvGender'", TextView.class);
      target.mTvEmail =    finder.findRequiredViewAsType(source, 2131296748, "field 'mTvEmail'", TextView.class);
      target.mTvPhone = finder.findRequiredViewAsType(source, 2131296793, "field 'mTvPhone'", TextView.class);
      target.mTvCompany = finder.findRequiredViewAsType(source, 2131296734, "field 'mTvCompany'", TextView.class);
      target.mLlLoad = finder.findRequiredViewAsType(source, 2131296573, "field 'mLlLoad'", LinearLayout.class);
      target.mTvLoad = finder.findRequiredViewAsType(source, 2131296773, "field 'mTvLoad'", TextView.class);
    }

    public void unbind() {
      T target = this.target;
      // A repeated unbind is rejected here rather than ignored, because the first call ends by
      // clearing target.
      if(target == null)
        throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mToolbar = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mTvRight = null;
      target.mLlHead = null;
      target.mIvHead = null;
      target.mTvName = null;
      target.mTvGender = null;
      target.mTvEmail = null;
      target.mTvPhone = null;
      target.mTvCompany = null;
      target.mLlLoad = null;
      target.mTvLoad = null;
      this.target = null ;
    }
  }
}
