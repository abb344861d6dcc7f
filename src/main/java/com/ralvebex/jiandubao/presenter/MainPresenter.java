/*
 * Drives a DetailView through one LogService instance: logout sends the stored token,
 * loadLogStatus reads a count, and switchLogStatus sends a switch request. Each request is mapped
 * with ResultMapper, composed with SchedulersTransformer and subscribed with a CallbackSubscriber.
 * The subscriber wraps LoadingCallback, CountCallback or DataCallback, which report back through
 * this presenter's view.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.MvpPresenter;
import com.ralvebex.jiandubao.data.api.LogService;
import com.ralvebex.jiandubao.view.DetailView;
import com.ralvebex.jiandubao.view.PayView;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;

public class MainPresenter extends MvpPresenter<DetailView> implements PayView {
    /**
     * Created along with the presenter, so every request here goes through the same service
     * instance.
     */
    private LogService logService = new LogService();

    public void logout() {
        // The token is read from dataManager each time logout is called, not when the presenter is
        // built.
        logService.logoutApp(dataManager.getToken())
                .map(new ResultMapper())
                .compose(new SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new LoadingCallback(this)));
    }

    public void loadLogStatus() {
        logService.loadLogStatus()
                .map(new ResultMapper())
                .compose(new SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new CountCallback(this)));
    }

    public void switchLogStatus() {
        logService.switchLogStatus()
                .map(new ResultMapper())
                .compose(new SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new DataCallback(this)));
    }
}
