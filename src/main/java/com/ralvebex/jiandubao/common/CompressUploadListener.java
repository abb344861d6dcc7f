package com.ralvebex.jiandubao.common;

import android.os.Message;

import com.ralvebex.jiandubao.common.video.VideoCompressor;

import java.io.File;

import com.socks.library.KLog;

/**
 * Links video compression to upload by posting messages to the owner's handler: 10002 when
 * compression starts, 10004 with its progress, and 10003 when it ends. After compression ends the
 * owner uploads a file, either the original on failure or the compressed output on success, which
 * has the input's name inside the given directory.
 */
class CompressUploadListener implements VideoCompressor.CompressListener {
    final OssUploader owner;
    final File file ;
    final File directory ;

    CompressUploadListener(OssUploader owner, File directory, File file) {
        this.owner = owner;
        this.directory = directory;
        this.file = file;
    }

    @Override
    public void onStart() {
        owner.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onProgress(float percent) {
        Message p=new Message();
        p.what=10004;
        p.obj=percent;
        owner.handler.sendMessage(p);
        KLog.i("******compress=====" + percent);
    }

    @Override
    public void onFailure() {
        owner.handler.sendEmptyMessage(10003);
        owner.uploadFile(file);
    }

    @Override
    public void onSuccess() {
        owner.handler.sendEmptyMessage(10003);
        File newFile=new File(directory.getPath()+"/"+ file.getName());
        KLog.i("******compress2=====" + newFile.length());
        owner.uploadFile(newFile);
    }
}
