/*
 * Reports NotificationPresenter's result as a Gson-encoded JSON string through showBanners. A
 * failure's mapped text goes to showCachedBanners, and both calls are skipped once the view
 * detaches.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

import com.google.gson.Gson;

class MessageCountCallback implements ResultCallback<Object> {
    final NotificationPresenter presenter;

    MessageCountCallback(NotificationPresenter notificationPresenter) {
        presenter = notificationPresenter;
    }

    @Override
    public void onSuccess(Object o) {
        if (!presenter.isViewAttached()) {
            return;
        }
        // Unlike EpidemicPersonCallback, this sends a null result to the view as the text null.
        presenter.view.showBanners(new Gson().toJson(o));
    }

    @Override
    public void onFailure(Throwable e) {
        // Failure is shown with showCachedBanners, not showMessage.
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.showCachedBanners(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
