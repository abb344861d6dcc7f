/*
 * Shows one video resource, passed in through the arguments, as a still preview with a play icon,
 * and registers helper listeners for play, download and player events. newInstance stores the
 * model under "data". onCreate reads it back and turns on pausing when the page is hidden. When
 * the page stops being visible to the user, setUserVisibleHint calls pauseVideo, which stops
 * playback and brings back the preview layout. Downloads and media-scanner notices work as in the
 * image fragment, with a timestamped file name in the media directory.
 */
package com.ralvebex.jiandubao.ui.fragment;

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

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BaseFragment;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.FileDownloader;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.widget.MyVideoView;
import com.ralvebex.jiandubao.widget.photoview.PhotoView;
import com.ralvebex.jiandubao.widget.progressindicator.AVLoadingIndicatorView;

import java.io.File;

/**
 * Used for displaying a video.
 */
public class MediaVideoFragment extends BaseFragment {

    PhotoView mIvMedia;
    ImageView mIvPause;
    MyVideoView mVideo;
    AVLoadingIndicatorView mProgressBar;
    TextView mTvDown;

    ResourceModel resource;
    /**
     * Stays false until onCreate finds arguments, so a page built without a model is never paused.
     */
    private boolean needPauseOnHide;

    public static MediaVideoFragment newInstance(ResourceModel resource) {

        MediaVideoFragment views = new MediaVideoFragment();

        Bundle args = new Bundle();
        args.putSerializable("data", resource);
        views.setArguments(args);

        return views;
    }

    /**
     * 通知图库更新 加速显示
     */
    void scanFile(File file, boolean type) {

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
     * 下载视频
     */
    void downloadVideo(String path) {
        // Takes the extension after the last dot, as the image download does. A URL with no dot
        // turns the whole URL into the suffix.
        String suffixName = path.substring(path.lastIndexOf(".") + 1);
        String fileName = System.currentTimeMillis() + "." + suffixName;

        FileDownloader.getInstance().download(path, StoragePaths.mediaDir, fileName,
                new MediaVideoDownloadCallback(this));
    }

    /**
     * Pauses only if playback is running, but always restores the preview layout: play icon and
     * still image shown, video view hidden.
     */
    private void pauseVideo() {
        if (mVideo.isPlaying()) {
            mVideo.pause();
        }
        mIvPause.setVisibility(View.VISIBLE);
        mVideo.setVisibility(View.GONE);
        mIvMedia.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && needPauseOnHide) {
            pauseVideo();
        }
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

        // Unlike the image fragment, this returns before resetting the views, so a missing model
        // leaves the layout in its default state.
        if (getActivity() == null || resource == null)
            return;

        mVideo.setVisibility(View.GONE);
        mIvMedia.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        // The preview starts with the play icon shown, and zoom and rotation turned off on the
        // still image.
        mIvPause.setVisibility(View.VISIBLE);
        mIvMedia.disable();
        mIvMedia.disableRotate();
        mTvDown.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(resource.resourceUrl)) {

            if (resource.resourceUrl.startsWith("http")) {
                mTvDown.setVisibility(View.VISIBLE);
            }
            mTvDown.setOnClickListener(new MediaVideoClickListener(this));

            mIvPause.setOnClickListener(new MediaVideoPlayClickListener(this));

            // Remote videos get a preview image from UiUtils.getVideoSnapshotUrl, while a local
            // path is loaded by Glide as it is. Both fall back to ic_list_default.
            if (resource.resourceUrl.startsWith("http")) {
                com.bumptech.glide.RequestBuilder<Drawable> load = Glide.with(getActivity()).load(UiUtils.getVideoSnapshotUrl(resource.resourceUrl));
                load.apply(new RequestOptions().error(R.drawable.ic_list_default));
                load.into(mIvMedia);
            } else {
                com.bumptech.glide.RequestBuilder<Drawable> load = Glide.with(getActivity()).load(resource.resourceUrl);
                load.apply(new RequestOptions().error(R.drawable.ic_list_default));
                load.into(mIvMedia);
            }
        }

        // Player listeners are registered even when the URL is empty, because they sit outside the
        // URL check.
        mVideo.setOnPreparedListener(new MediaVideoPreparedListener(this));
        mVideo.setOnInfoListener(new MediaVideoInfoListener(this));
        mVideo.setOnCompletionListener(new MediaVideoCompletionListener(this));
        mVideo.setOnErrorListener(new MediaVideoErrorListener(this));

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (getArguments() == null) {
            return;
        }

        // Set only when arguments exist, so setUserVisibleHint(boolean) never pauses an unconfigured page.
        needPauseOnHide = true;
        // Read after needPauseOnHide is set. The model may still be null if "data" was never
        // stored.
        resource = (ResourceModel) getArguments().getSerializable("data");

    }

    void showMessage(String message) {
        showToast(message);
    }

}
