/*
 * Logs OSS upload progress and, when an upload listener is set, passes the byte counts straight to
 * it. It does not go through the owner's handler, so the listener runs on whichever thread the SDK
 * reports progress from.
 */
package com.ralvebex.jiandubao.common;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import com.socks.library.KLog;

class UploadProgressListener implements OSSProgressCallback<PutObjectRequest> {
    final OssUploader owner;

    UploadProgressListener(OssUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        KLog.d("**********", currentSize + "*" + totalSize);
        if (owner.uploadListener != null) {
            owner.uploadListener.onProgress(currentSize, totalSize);
        }

    }
}
