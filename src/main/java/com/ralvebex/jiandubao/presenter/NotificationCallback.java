/*
 * Delivers the NotificationResponse from NotificationPresenter.loadNotificationList to
 * showNotifications, or the mapped error text to showMessage. It does neither when the presenter
 * reports no attached view.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.NotificationResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class NotificationCallback implements ResultCallback<NotificationResponse> {
    final NotificationPresenter presenter;

    NotificationCallback(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NotificationResponse data) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showNotifications(data);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
