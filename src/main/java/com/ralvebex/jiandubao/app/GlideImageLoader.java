/*
 * Lets the Album picker load its images through Glide. A media item is loaded by its path. Each
 * path request shows ic_list_default while loading and on failure, then cross-fades the loaded
 * image into the ImageView.
 */
package com.ralvebex.jiandubao.app;

import com.ralvebex.jiandubao.R;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class GlideImageLoader implements AlbumLoader {
    @Override  // com.yanzhenjie.album.AlbumLoader
    public void load(ImageView imageView, AlbumFile mediaItem) {
        // The media item is reduced to its path.
        this.load(imageView, mediaItem.getPath());
    }

    @Override  // com.yanzhenjie.album.AlbumLoader
    public void load(final ImageView imageView, String path) {
        // The request is tied to the ImageView's context, so Glide follows that context's
        // lifecycle.
        RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(imageView.getContext()).load(path);
        request.apply(new RequestOptions().placeholder(R.drawable.ic_list_default).error(R.drawable.ic_list_default));
        request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        request.into(imageView);
    }
}
