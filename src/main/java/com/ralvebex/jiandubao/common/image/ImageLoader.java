/*
 * Wraps Glide to load a URL or path string into an ImageView, optionally with a placeholder and
 * error drawable and rounded corners. After init, every request is bound to the application
 * context. Before init, requests are bound to the view's context.
 */
package com.ralvebex.jiandubao.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

//Goal:通过Glide加载网络或本地图片
public class ImageLoader {
    /**
     * Once set, requests follow the application lifecycle and are not paused or cancelled along
     * with an activity.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static RequestBuilder<android.graphics.drawable.Drawable> request(ImageView imageView, String url) {
        return Glide.with(appContext != null ? appContext : imageView.getContext()).load(url);
    }

    public static void load(ImageView imageView, String url) {
        request(imageView, url).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, int placeholderId) {
        // The same id is used for placeholder and error, so a failed load keeps showing the
        // placeholder.
        request(imageView, url).apply(new RequestOptions().placeholder(placeholderId).error(placeholderId)).into(imageView);
    }

    public static void loadRounded(ImageView imageView, String url, int radius) {
        // Math.max lifts a radius of 0 or less to 1 pixel, because Glide's RoundedCorners rejects
        // a radius below 1.
        request(imageView, url).apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(radius, 1)))).into(imageView);
    }

    public static void loadRoundedWithPlaceholder(ImageView imageView, String url, int placeholderId, int radius) {
        request(imageView, url).apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(radius, 1)))
                .placeholder(placeholderId).error(placeholderId)).into(imageView);
    }
}
