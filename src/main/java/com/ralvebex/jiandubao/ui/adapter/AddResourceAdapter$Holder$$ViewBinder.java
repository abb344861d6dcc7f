/*
 * Fills the three image fields of an AddResourceAdapter.Holder by looking each one up as a
 * required ImageView in the given source. The lookups run inside the unbinder's constructor, so
 * bind returns only after all three fields are set.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;

public class AddResourceAdapter$Holder$$ViewBinder<T extends AddResourceAdapter.Holder> implements butterknife.internal.ViewBinder<T> {


  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new AddResourceHolderUnbinder<>(target, finder, source);
  }

  protected static class AddResourceHolderUnbinder<T extends AddResourceAdapter.Holder> implements Unbinder {
    protected T target;

    protected AddResourceHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing view or a view that is not an ImageView stops the
      // binding at that field.
      target.mIvRes = finder.findRequiredViewAsType(source, 2131296526, "field 'mIvRes'", ImageView.class);
      target.mIvPlayer = finder.findRequiredViewAsType(source, 2131296523, "field 'mIvPlayer'", ImageView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, 2131296508, "field 'mIvDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
      // Only the unbinder's own reference is dropped; the holder's image fields keep their views.
      this.target = null;
    }
  }


}
