package com.ralvebex.jiandubao.app;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import b.b.a.f.e_2;
import b.b.a.k;
import b.l.a.f_2;
import b.l.a.j;

/**
 * Album image loader. Both overloads end in the path-based load.
 */
public class GlideImageLoader implements j {
    @Override  // b.l.a.j
    public void a(ImageView imageView, f_2 mediaItem) {
        // The media item is reduced to the string from d().
        this.a(imageView, mediaItem.d());
    }

    @Override  // b.l.a.j
    public void a(final ImageView imageView, String path) {
        k<Drawable> request = b.b.a.c_2.b(imageView.getContext()).a(path);
        request.a(new e_2().a(2131230834).c(2131230834));
        request.a(com.bumptech.glide.load.d.c.c_2.c());
        request.a(imageView);
    }
}
