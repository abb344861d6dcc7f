package com.ralvebex.jiandubao.common;

import android.os.Handler;
import android.os.Message;

import java.io.File;

class DownloadHandler extends Handler {
    final FileDownloader downloader;

    DownloadHandler(FileDownloader downloader) {
        this.downloader = downloader;
    }

    /**
     * This runs on the looper of the thread that built FileDownloader. Reports go to
     * downloader.listener, set by the latest download() call, not to the task's own listener.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 0x100, 0x101 and 0x110 equal the 256, 257 and 272 codes sent by DownloadCallback.
            case 0x100:
                File file = (File) msg.obj;
                downloader.listener.onSuccess(file);
                break;
            case 0x101:
                Exception e = (Exception) msg.obj;
                downloader.listener.onFailure(e);
                break;
            case 0x110:
                int progress= (int) msg.obj;
                downloader.listener.onProgress(progress);
                break;
            default:
                break;
        }
    }
}
