/*
 * Download listener for MediaImageFragment that shows the progress bar while progress arrives. On
 * success it hides the bar, shows a success message, hides the download view and passes the file
 * to scanFile.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.FileDownloader;

import java.io.File;

class MediaImageDownloadCallback implements FileDownloader.DownloadListener {

    final MediaImageFragment fragment;

    MediaImageDownloadCallback(MediaImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress) {
        fragment.mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(File file) {
        fragment.mProgressBar.setVisibility(View.GONE);
        fragment.showMessage("下载成功");
        fragment.mTvDown.setVisibility(View.GONE);
        fragment.scanFile(file, true);
    }

    @Override
    public void onFailure(Exception error) {
        // A failure only hides the progress bar, so the download view stays visible.
        fragment.mProgressBar.setVisibility(View.GONE);
    }
}
