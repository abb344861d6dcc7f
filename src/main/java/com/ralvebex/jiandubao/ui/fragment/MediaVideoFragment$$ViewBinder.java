/*
 * Binds the five views that MediaVideoFragment uses from the shared media layout onto its
 * package-private fields. Unlike the image binder, it looks up no large-image view, so that id is
 * never touched for videos.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.MyVideoView;
import com.ralvebex.jiandubao.widget.photoview.PhotoView;
import com.ralvebex.jiandubao.widget.progressindicator.AVLoadingIndicatorView;

public class MediaVideoFragment$$ViewBinder<T extends MediaVideoFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MediaVideoViewUnbinder<>(target, finder, source);
    }

    /**
     * Simple view-unbinding.
     */
    protected static class MediaVideoViewUnbinder<T extends MediaVideoFragment> implements Unbinder {
        protected T target;

        protected MediaVideoViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup needs the id to exist with the stated view type in the source.
            // The quoted name labels the field in ButterKnife's error.
            target.mIvMedia = finder.findRequiredViewAsType(source, R.id.iv_media, "field 'mIvMedia'", PhotoView.class);
            target.mIvPause = finder.findRequiredViewAsType(source, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
            target.mVideo = finder.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", MyVideoView.class);
            target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", AVLoadingIndicatorView.class);
            target.mTvDown = finder.findRequiredViewAsType(source, R.id.tv_down, "field 'mTvDown'", TextView.class);
        }

        @Override
        public void unbind() {
            // Drops only this unbinder's reference; the fragment's view fields are left as they
            // are.
            this.target = null;
        }
    }
}
