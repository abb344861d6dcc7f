package com.ralvebex.jiandubao.ui.fragment;

import b.b.a.f.a.f_2;
import b.b.a.f.b.d_2;

import com.davemorrissey.labs.subscaleview.ImageSource;

import java.io.File;

/**
 * The loaded file is shown in the big image view through its absolute path.
 */
class MediaImageLoadTarget extends f_2<File> {

    final MediaImageFragment fragment;

    MediaImageLoadTarget(MediaImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(File resource, d_2<? super File> transition) {
        fragment.mIvBig.setImage(ImageSource.uri(resource.getAbsolutePath()));
    }
}
