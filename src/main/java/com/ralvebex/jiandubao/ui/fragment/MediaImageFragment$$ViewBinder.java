/*
 * Binds the views of the media layout onto a MediaImageFragment. bind creates an unbinder, and its
 * constructor looks up each view by id in the source and writes it straight into the fragment's
 * package-private fields. So the fragment can use those fields as soon as bind returns.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.MyVideoView;
import com.ralvebex.jiandubao.widget.photoview.PhotoView;
import com.ralvebex.jiandubao.widget.progressindicator.AVLoadingIndicatorView;

public class MediaImageFragment$$ViewBinder<T extends MediaImageFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MediaImageViewUnbinder<>(target, finder, source);
    }

    /**
     * Simple view-unbinding.
     */
    protected static class MediaImageViewUnbinder<T extends MediaImageFragment> implements Unbinder {
        protected T target;

        protected MediaImageViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup is a required one, so the layout must hold each id with a matching view
            // type. The quoted field name is what ButterKnife reports if a view is missing.
            target.mIvMedia = finder.findRequiredViewAsType(source, R.id.iv_media, "field 'mIvMedia'", PhotoView.class);
            target.mIvPause = finder.findRequiredViewAsType(source, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
            target.mIvBig = finder.findRequiredViewAsType(source, R.id.iv_big, "field 'mIvBig'", SubsamplingScaleImageView.class);
            target.mVideo = finder.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", MyVideoView.class);
            target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", AVLoadingIndicatorView.class);
            target.mTvDown = finder.findRequiredViewAsType(source, R.id.tv_down, "field 'mTvDown'", TextView.class);
        }

        @Override
        public void unbind() {
            // Only this unbinder's reference is cleared; the fragment's six view fields keep
            // pointing at the bound views.
            this.target = null;
        }
    }
}
