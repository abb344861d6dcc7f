/*
 * Runs one download on a new thread: builds a GET request for the url, sends it through the
 * downloader's shared OkHttp client, and attaches a DownloadCallback that writes the body to
 * directory/fileName and reports through this task's handler.
 */
package com.ralvebex.jiandubao.common;

import android.os.Handler;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class DownloadTask implements Runnable {
    final String url;
    final String directory;
    final String fileName;
    final FileDownloader.DownloadListener listener;
    final FileDownloader downloader;
    final Handler handler;

    DownloadTask(FileDownloader downloader, String url, FileDownloader.DownloadListener listener, String directory, String fileName) {
        this.downloader = downloader;
        this.url = url;
        this.listener = listener;
        this.directory = directory;
        this.fileName = fileName;
        // The handler is built here, on the thread that constructs the task, so the listener
        // receives its calls on that thread's looper and not on OkHttp's thread.
        this.handler = new DownloadHandler(listener);
    }

    @Override
    public void run() {
        // 创建请求
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client=downloader.client;
        try {
            client.newCall(request).execute().body().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //创建请求的回调
        downloader.client.newCall(request).enqueue(new DownloadCallback(this));
    }
}
