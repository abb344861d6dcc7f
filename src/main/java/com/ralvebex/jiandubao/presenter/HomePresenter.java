/*
 * Loads the app version through VersionService.loadAppVersion and hands the outcome to
 * AppVersionCallback built with this presenter. The response passes ApiClient.ResultMapper and
 * ApiClient.SchedulersTransformer and is delivered by a CallbackSubscriber.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.MvpPresenter;
import com.ralvebex.jiandubao.data.api.VersionService;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.view.LocationView;
import com.ralvebex.jiandubao.view.VersionView;

public class HomePresenter extends MvpPresenter<VersionView> implements LocationView {
    private VersionService contactModel = new VersionService();

    public void load() {
        contactModel.loadAppVersion()
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new AppVersionCallback(this)));
    }
}
