/*
 * Bridges the OSS SDK's upload completion into the RxJava Subscriber that
 * OssUploadPresenter.uploadFile creates. On success it emits a public URL for the uploaded object,
 * built from the config's bucket and the object key. On failure it emits an Exception carrying a
 * message. The presenter's ossClient already exists here, because uploadFile creates it before
 * starting the put.
 */
package com.ralvebex.jiandubao.presenter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ralvebex.jiandubao.bean.OssConfigResponse;

import rx.Subscriber;

class OssPutCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final String objectKey;
    final OssUploadPresenter presenter;
    final OssConfigResponse response;
    /**
     * Raw Subscriber type; the values it receives are Strings consumed downstream by
     * OssUploadSubscriber.
     */
    final Subscriber subscriber;

    OssPutCallback(OssUploadPresenter ossUploadPresenter, OssConfigResponse ossConfigResponse, String objectId, Subscriber observer) {
        presenter = ossUploadPresenter;
        response = ossConfigResponse;
        objectKey = objectId;
        subscriber = observer;
    }

    /**
     * This runs on the SDK's worker thread, so the failure goes to the subscriber's onError, which
     * observeOn in OssUploadPresenter delivers on the main thread.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The fixed default text, kept whenever serviceException is null, for example on a
        // client-side failure.
        String errorMessage = "网络异常";
        if (serviceException != null) {
            errorMessage = serviceException.getMessage();
        }
        subscriber.onError(new Exception(errorMessage));
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The URL comes from the bucket and objectKey given at construction, so they must match
        // the put request's bucket and key for the URL to point at the uploaded file.
        subscriber.onNext(presenter.ossClient.presignPublicObjectURL(response.bucket, objectKey));
    }
}
