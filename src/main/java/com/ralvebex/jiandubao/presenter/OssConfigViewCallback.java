/*
 * Forwards a loaded OSS config to the presenter's view, or on failure the text ErrorMessageMapper
 * produces from the error with a null second argument.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class OssConfigViewCallback implements ResultCallback<OssConfigResponse> {
    /**
     * Reads the view through the package-private field on OssConfigPresenter.
     */
    final OssConfigPresenter presenter;

    OssConfigViewCallback(OssConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OssConfigResponse ossConfigResponse) {
        presenter.view.onOssConfigLoaded(ossConfigResponse);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
