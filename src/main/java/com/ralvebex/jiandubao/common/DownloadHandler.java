package com.ralvebex.jiandubao.common;

import android.os.Handler;
import android.os.Message;

import java.io.File;

class DownloadHandler extends Handler {
    final FileDownloader.DownloadListener listener;

    DownloadHandler(FileDownloader.DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * This runs on the looper of the thread that called FileDownloader.download. Each download has
     * its own handler, so reports go to that download's listener.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 0x100, 0x101 and 0x110 equal the 256, 257 and 272 codes sent by DownloadCallback.
            case 0x100:
                File file = (File) msg.obj;
                listener.onSuccess(file);
                break;
            case 0x101:
                Exception e = (Exception) msg.obj;
                listener.onFailure(e);
                break;
            case 0x110:
                int progress= (int) msg.obj;
                listener.onProgress(progress);
                break;
            default:
                break;
        }
    }
}
