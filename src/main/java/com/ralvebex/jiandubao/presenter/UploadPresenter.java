/*
 * Sends a request body through JiWeiService.loadJiWeiList and routes the outcome to
 * UploadCallback, which turns it into text for the RegisterView. The call passes
 * ApiClient.ResultMapper and ApiClient.SchedulersTransformer and uses a plain CallbackSubscriber.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.MvpPresenter;
import com.ralvebex.jiandubao.data.api.JiWeiService;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.view.ListingView;
import com.ralvebex.jiandubao.view.RegisterView;

import okhttp3.RequestBody;

public class UploadPresenter extends MvpPresenter<RegisterView> implements ListingView {
    private JiWeiService uploadModel = new JiWeiService();

    public void upload(RequestBody body) {
        uploadModel.loadJiWeiList(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new UploadCallback(this)));
    }
}
