package com.ralvebex.jiandubao.common;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * This runs on the OkHttp callback thread. Results go through task.handler, so the listener
 * hears them on that handler's thread.
 */
class DownloadCallback implements Callback {
    final DownloadTask task;

    DownloadCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Message message = new Message();
        message.what = 257;
        message.obj = e;
        task.handler.sendMessage(message);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        File dir = new File(task.directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An existing file with this name is overwritten.
        File file = new File(dir, task.fileName);
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                Message progressMsg = new Message();
                progressMsg.what = 272;
                // One message is sent per chunk of up to 2048 bytes. Example: 1024 of 4096 bytes
                // gives 25. contentLength() is -1 (or 0) when the length is unknown, and then 0 is
                // sent.
                progressMsg.obj = total > 0 ? (int)(sum * 1.0f / total * 100) : 0;
                task.handler.sendMessage(progressMsg);
            }
            fos.flush();
            Message message = new Message();
            // 256, 257 and 272 are 0x100, 0x101 and 0x110, the cases DownloadHandler switches on.
            message.what = 256;
            message.obj = file;
            task.handler.sendMessage(message);
        } catch (Exception e) {
            Message message = new Message();
            // On any error after the file is opened, the partly written file stays on disk.
            message.what = 257;
            message.obj = e;
            task.handler.sendMessage(message);
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
