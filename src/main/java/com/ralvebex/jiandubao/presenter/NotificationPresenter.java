/*
 * Issues three independent HomeService requests: a notification list for a given body, the banner
 * list and the profile info. Each goes through ApiClient.ResultMapper and
 * ApiClient.SchedulersTransformer and is delivered by a CallbackSubscriber to its own callback
 * built with this presenter: NotificationCallback, MessageCountCallback or ProfileCallback. No
 * call depends on another, so they can be issued in any order.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.MvpPresenter;
import com.ralvebex.jiandubao.data.api.HomeService;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.view.BindView;
import com.ralvebex.jiandubao.view.NotificationView;

import okhttp3.RequestBody;

public class NotificationPresenter extends MvpPresenter<NotificationView> implements BindView {
    private HomeService notificationModel = new HomeService();

    /**
     * 加载通知列表
     */
    public void loadNotificationList(RequestBody body) {
        notificationModel.loadNotificationList(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new NotificationCallback(this)));
    }

    /**
     * The banner list result is handed to MessageCountCallback.
     */
    public void loadBanners() {
        notificationModel.loadBannerList()
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new MessageCountCallback(this)));
    }

    public void loadProfile() {
        notificationModel.loadProfileInfo()
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new ProfileCallback(this)));
    }
}
