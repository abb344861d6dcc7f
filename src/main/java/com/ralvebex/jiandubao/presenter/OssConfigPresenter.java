/*
 * Requests the OSS configuration through the inherited api and passes the result to an
 * OssConfigView through OssConfigViewCallback.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;

public class OssConfigPresenter extends BasePresenter {

    /**
     * Package-private so OssConfigViewCallback can call the view directly.
     */
    OssConfigView view;

    public OssConfigPresenter(OssConfigView view) {
        this.view = view;
    }

    public void loadOssConfig() {
        // Uses CallbackSubscriber, which takes no context, so this presenter keeps none.
        api.getOssConfig().map(new ResultMapper()).compose(new
                SchedulersTransformer()).subscribe(new CallbackSubscriber(new OssConfigViewCallback
                (this)));
    }

    /**
     * onOssConfigLoaded receives the config, and showMessage, inherited from MvpView, receives
     * failures.
     */
    public interface OssConfigView extends MvpView {
        void onOssConfigLoaded(OssConfigResponse ossConfigResponse);
    }
}
