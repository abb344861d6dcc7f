/*
 * Forwards three reads to the inherited api field and returns the observables unchanged. Only the
 * notification list takes a request body, which the caller must build.
 */
package com.ralvebex.jiandubao.data.api;

import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.bean.NotificationResponse;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.view.ResetView;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import okhttp3.RequestBody;
import rx.Observable;

public class HomeService extends InjectableBase implements ResetView {
    public Observable<HttpResult<Object>> loadBannerList() {
        return api.loadBannerList();
    }

    public Observable<HttpResult<NotificationResponse>> loadNotificationList(RequestBody data) {
        return api.loadNotificationList(data);
    }

    /**
     * Makes the same api call as ProfileService.loadProfileInfo, so both services yield the same
     * HttpResult of ProfileModel.
     */
    public Observable<HttpResult<ProfileModel>> loadProfileInfo() {
        return api.loadProfileInfo();
    }
}
