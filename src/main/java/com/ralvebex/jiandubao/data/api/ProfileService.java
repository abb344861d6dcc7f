/*
 * Returns the inherited api field's profile observable, typed as HttpResult of ProfileModel.
 * HomeService exposes the same call, so either service can serve it.
 */
package com.ralvebex.jiandubao.data.api;

import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.view.FilterView;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import rx.Observable;

public class ProfileService extends InjectableBase implements FilterView {
    public Observable<HttpResult<ProfileModel>> loadProfileInfo() {
        return api.loadProfileInfo();
    }
}
