package com.ralvebex.jiandubao.common;

import android.annotation.SuppressLint;
import android.os.Handler;

import java.io.File;

import okhttp3.OkHttpClient;

//Goal:简单的文件下载器
public class FileDownloader {
    @SuppressLint("HandlerLeak")
    Handler handler;
    OkHttpClient client;
    DownloadListener listener;
    private static FileDownloader instance;

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * The handler binds to the calling thread's Looper, so construct this on a thread that has
     * one, or the Handler constructor throws.
     */
    public FileDownloader() {
        this.handler = new DownloadHandler(this);
        this.client = new OkHttpClient();
    }

    public void download(String url, String directory, String fileName, DownloadListener listener) {
        // Each call replaces the shared listener and starts a new thread.
        this.listener = listener;
        new Thread(new DownloadTask(this, url, listener, directory, fileName)).start();
    }

    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess(File file);

        void onFailure(Exception e);
    }
}
