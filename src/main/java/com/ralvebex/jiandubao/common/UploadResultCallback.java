/*
 * Receives the result of an OSS put-object request and reposts it to the owner's handler, so the
 * upload listener hears it on that handler's thread. A failure becomes message 10001 carrying an
 * UploadResult with the request tag and an error text. Success becomes 10000 carrying the object's
 * public url.
 */
package com.ralvebex.jiandubao.common;

import android.os.Message;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class UploadResultCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final OssUploader owner;
    final String objectKey;
    final String requestTag;

    UploadResultCallback(OssUploader owner, String objectKey, String requestTag) {
        this.owner = owner;
        this.objectKey = objectKey;
        this.requestTag = requestTag;
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Failure posts only when a listener is set, whereas success always posts.
        if (owner.uploadListener != null) {
            Message message = new Message();
            message.what = 10001;
            OssUploader.UploadResult result = owner.new UploadResult();
            result.url = requestTag;
            try {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // A service error code becomes the error text. A client-only error, such as no
                    // network, falls back to the fixed failure text, and its stack trace is only
                    // printed.
                    result.objectName = serviceException.getErrorCode();
                } else {
                    result.objectName = "上传失败";
                }
            } catch (Exception e) {
                result.objectName = "上传失败";
            }
            message.obj = result;
            owner.handler.sendMessage(message);
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The url comes from the owner's bucket and the key given at construction, and the put
        // result is not used.
        String signedUrl = owner.ossClient.presignPublicObjectURL(owner.bucketName, objectKey);
        Message message = new Message();
        message.what = 10000;
        message.obj = signedUrl;
        owner.handler.sendMessage(message);
    }
}
