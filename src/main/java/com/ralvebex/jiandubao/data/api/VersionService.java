/*
 * Exposes the version query under the name loadAppVersion, forwarding to the inherited api field's
 * getAppVersion and returning its observable unchanged.
 */
package com.ralvebex.jiandubao.data.api;

import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.bean.AppVersionModel;
import com.ralvebex.jiandubao.view.UploadView;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import rx.Observable;

public class VersionService extends InjectableBase implements UploadView {
    public Observable<HttpResult<AppVersionModel>> loadAppVersion() {
        return api.getAppVersion();
    }
}
