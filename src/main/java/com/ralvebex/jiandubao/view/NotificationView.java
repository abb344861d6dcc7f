package com.ralvebex.jiandubao.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.NotificationResponse;
import com.ralvebex.jiandubao.bean.ProfileModel;

public interface NotificationView extends MvpView {

    /**
     * Receives the whole NotificationResponse; the implementer unpacks it.
     */
    void showNotifications(NotificationResponse notificationResponse);//显示通知

    void showProfile(ProfileModel profileModel);//显示个人信息

    void showBanners(String json);

    /**
     * The message text goes to showCachedBanners, while showBanners receives the banner list as JSON.
     */
    void showCachedBanners(String message);
}
