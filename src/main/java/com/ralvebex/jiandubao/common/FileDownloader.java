package com.ralvebex.jiandubao.common;

import java.io.File;

import okhttp3.OkHttpClient;

//Goal:简单的文件下载器
public class FileDownloader {
    OkHttpClient client;
    DownloadListener listener;
    private static FileDownloader instance;

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public FileDownloader() {
        this.client = new OkHttpClient();
    }

    /**
     * Each download's handler binds to the calling thread's Looper, so call this on a thread that
     * has one, or the Handler constructor throws.
     */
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
