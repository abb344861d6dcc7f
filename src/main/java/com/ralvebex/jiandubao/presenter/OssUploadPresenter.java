/*
 * Uploads a local file to OSS and reports the resulting URL to an OssUploadView. The order is
 * loadOssConfig first, whose callback hands an OssConfigResponse to the view, then uploadFile with
 * that response, a file Uri and an object key. uploadFile creates one shared OSSClient from the
 * response's endpoint and keys on first use and starts the put inside an Observable subscribed on
 * the io scheduler. OssPutCallback then emits the URL or error, which OssUploadSubscriber receives
 * on the main thread.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OssUploadPresenter extends BasePresenter {
    private Context context;
    /**
     * Package-private so OssPutCallback can build the URL. Once created it is reused, so later
     * responses with another endpoint or other keys do not replace it.
     */
    OSS ossClient;
    OssUploadView view;
    private OSSAsyncTask uploadTask;

    public interface OssUploadView extends MvpView {
        void showOssConfig(OssConfigResponse data);

        void showUploadUrl(String url);
    }

    public OssUploadPresenter(Context context, OssUploadView view) {
        this.context = context;
        this.view = view;
    }

    public void loadOssConfig() {
        api.getOssConfig()
                .map(new ResultMapper())
                .compose(new SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new OssConfigCallback(this)));
    }

    public void uploadFile(OssConfigResponse response, Uri uri, String objectId) {
        // Built from the response on every call, but used only when the client is first created.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(response.accessKeyId, response.accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        // Limits the client to six requests in flight at once.
        conf.setMaxConcurrentRequest(6);
        OSSLog.enableLog();
        if (ossClient == null) {
            // The client is created from the endpoint, credentials and configuration of the first
            // response only.
            ossClient = new OSSClient(context, response.endPoint, credentialProvider, conf);
        }
        // uri.getPath() is taken as a local file path, so the Uri must name a file path, such as a
        // file Uri, for the put to find the file.
        PutObjectRequest putObjectRequest = new PutObjectRequest(response.bucket, objectId, uri.getPath());
        putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> {
            long progress = currentSize * 100L / totalSize;
        });
        // The SDK call runs when this Observable is subscribed. asyncPutObject returns a task at
        // once, and OssPutCallback later emits into the same subscriber.
        Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            OSSAsyncTask asyncTask = ossClient.asyncPutObject(putObjectRequest, new OssPutCallback(this, response, objectId, subscriber));
            uploadTask = asyncTask;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OssUploadSubscriber(this));
    }
}
