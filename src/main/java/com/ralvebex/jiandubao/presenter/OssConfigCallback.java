/*
 * Passes OssUploadPresenter's config result, the same OssConfigResponse type that uploadFile takes
 * as input, to showOssConfig. Failures become a message through ErrorMessageMapper.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class OssConfigCallback implements ResultCallback<OssConfigResponse> {
    final OssUploadPresenter presenter;

    OssConfigCallback(OssUploadPresenter ossUploadPresenter) {
        presenter = ossUploadPresenter;
    }

    @Override
    public void onSuccess(OssConfigResponse data) {
        presenter.view.showOssConfig(data);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
