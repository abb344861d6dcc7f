/*
 * Glide target that receives the image as a file on disk and hands its absolute path to mIvBig as
 * an ImageSource URI, so no decoded bitmap comes from Glide.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.davemorrissey.labs.subscaleview.ImageSource;

import java.io.File;

class MediaImageLoadTarget extends SimpleTarget<File> {

    final MediaImageFragment fragment;

    MediaImageLoadTarget(MediaImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        fragment.mIvBig.setImage(ImageSource.uri(resource.getAbsolutePath()));
    }
}
