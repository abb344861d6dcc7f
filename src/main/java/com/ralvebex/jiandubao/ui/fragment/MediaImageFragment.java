/*
 * Shows one image resource, passed in through the fragment arguments, in either a zoomable normal
 * view or a large-image view. newInstance stores the model under "data", onCreate reads it back
 * into resource, and initViews resets the views, offers the download label for http URLs and picks
 * a loader from the stored width and height. Both loaders request resource.resourceUrl through
 * Glide with the same error drawable. The large path downloads the file and hands it to
 * MediaImageLoadTarget. Downloads are saved under a timestamped name in the media directory, and
 * scanFile can tell the media scanner about a saved file.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BaseFragment;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.FileDownloader;
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.widget.MyVideoView;
import com.ralvebex.jiandubao.widget.photoview.PhotoView;
import com.ralvebex.jiandubao.widget.progressindicator.AVLoadingIndicatorView;

import java.io.File;

/**
 * Used for displaying an image.
 */
public class MediaImageFragment extends BaseFragment {

    PhotoView mIvMedia;
    ImageView mIvPause;
    SubsamplingScaleImageView mIvBig;
    MyVideoView mVideo;
    AVLoadingIndicatorView mProgressBar;
    TextView mTvDown;

    ResourceModel resource;
    private int maxHeight = 4096;// 图片的最大高度（超过这个高度，使用大图加载策略）
    private int maxAspectRatio = 8;// 图片的像素纵横比（大于这个值，使用大图加载策略）

    /**
     * Uses a static factory so the model travels in the arguments Bundle, which onCreate reads
     * back, rather than through a constructor.
     */
    public static MediaImageFragment newInstance(ResourceModel resource) {

        MediaImageFragment views = new MediaImageFragment();

        Bundle args = new Bundle();
        // The "data" key must match the one read back in onCreate(Bundle).
        args.putSerializable("data", resource);
        views.setArguments(args);

        return views;
    }

    /**
     * 通知图库更新 加速显示
     */
    void scanFile(File file, boolean type) {

        // Sending a broadcast needs an attached activity, so a detached fragment quietly does
        // nothing.
        if (getActivity() == null) {
            return;
        }
        try {
            if (type) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                getActivity().sendBroadcast(intent);
            } else {
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .parse("file://" + file.getAbsolutePath())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载图片
     */
    void downloadImage(String path) {
        // The suffix is everything after the last dot. For "photo.jpg" the file becomes a
        // millisecond timestamp followed by ".jpg". A path with no dot gives -1 + 1 = 0, so the
        // whole path becomes the suffix.
        String suffixName = path.substring(path.lastIndexOf(".") + 1);
        String fileName = System.currentTimeMillis() + "." + suffixName;

        FileDownloader.getInstance().download(path, StoragePaths.mediaDir, fileName,
                new MediaImageDownloadCallback(this));
    }

    @SuppressLint("CheckResult")
    private void showBigImage() {

        if (getActivity() == null) {
            return;
        }

        mIvBig.setVisibility(View.VISIBLE);
        mIvMedia.setVisibility(View.GONE);
        // Asks Glide for the downloaded File instead of a decoded drawable and passes it to
        // MediaImageLoadTarget. The large view is made visible before the request starts.
        com.bumptech.glide.RequestBuilder<File> load = Glide.with(getActivity()).downloadOnly();
        load.load(resource.resourceUrl);
        load.apply(new RequestOptions().error(R.drawable.ic_list_default));
        load.into(new MediaImageLoadTarget(this));
    }

    private void showNormalImage() {

        if (getActivity() == null) {
            return;
        }

        mIvBig.setVisibility(View.GONE);
        mIvMedia.setVisibility(View.VISIBLE);
        // Loads a decoded drawable straight into the zoomable PhotoView. If loading fails,
        // ic_list_default is shown.
        com.bumptech.glide.RequestBuilder<Drawable> load = Glide.with(getActivity()).load(resource.resourceUrl);
        load.apply(new RequestOptions().error(R.drawable.ic_list_default));
        load.into(mIvMedia);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media_resource;
    }

    @Override
    protected void initViews(View view) {

        // Resets every view first, so even a page with no URL ends with an image view that can
        // zoom and rotate and with the video controls and download label hidden.
        mVideo.setVisibility(View.GONE);
        mIvMedia.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mIvPause.setVisibility(View.GONE);
        mIvMedia.enable();
        mIvMedia.enableRotate();
        mTvDown.setVisibility(View.GONE);

        // This check comes after the reset, so an empty model still leaves a consistent, blank
        // page.
        if (getActivity() == null || resource == null || TextUtils.isEmpty(resource.resourceUrl)) {
            return;
        }

        if (resource.resourceUrl.startsWith("http")) {
            mTvDown.setVisibility(View.VISIBLE);
        }
        // The listener is attached for any non-empty URL, but the label is visible only for http
        // ones, so local files offer no visible download action.
        mTvDown.setOnClickListener(new MediaImageClickListener(this));// 下载图片

        int width, high;
        // With no stored size there is nothing to test, so the normal loader is used.
        if (resource.properties == null) {
            showNormalImage();
        } else {
            width = resource.properties.width;
            high = resource.properties.high;// 获取图片的宽高
            // The height test catches tall images and the ratio test catches narrow ones. The
            // ratio uses integer division and is skipped when the width is 0. For example,
            // 1000x9000 gives 9 > 8 and uses the large view; 1000x8999 gives 8 and uses the normal
            // view; 3000x4096 uses the large view on height alone.
            if (high >= maxHeight || (width != 0 && high / width > maxAspectRatio)) {// 根据图片特征判断需要使用的加载策略
                showBigImage();
            } else {
                showNormalImage();
            }
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Without arguments, resource stays null, and initViews then stops right after resetting
        // the views.
        if (getArguments() == null) {
            return;
        }

        resource = (ResourceModel) getArguments().getSerializable("data");

    }

    /**
     * A package-visible wrapper around the inherited showToast, so helper classes in this package
     * can show a message through the fragment.
     */
    void showMessage(String message) {
        showToast(message);
    }

}
