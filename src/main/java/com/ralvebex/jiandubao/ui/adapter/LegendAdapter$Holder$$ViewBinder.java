/*
 * Fills a legend row holder's two text views by looking each up by id in the source view;
 * findRequiredViewAsType fails the bind if a view is absent or of the wrong type. unbind only
 * drops this binder's own reference, so the holder keeps its views.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;

public class LegendAdapter$Holder$$ViewBinder<T extends LegendAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LegendHolderUnbinder<>(target, finder, source);
  }

  protected static class LegendHolderUnbinder<T extends LegendAdapter.Holder> implements Unbinder {
    protected T target;

    protected LegendHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvColor = finder.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
      target.mTvLegend = finder.findRequiredViewAsType(source, R.id.tv_legend, "field 'mTvLegend'", TextView.class);
    }

    @Override
    public void unbind() {
      this.target = null;
    }
  }
}
