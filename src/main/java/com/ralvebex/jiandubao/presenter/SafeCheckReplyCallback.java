package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;
import com.ralvebex.jiandubao.http.entity.HttpResult;

/**
 * Success calls onReplySent without reading the response body. Only the fact that the reply
 * completed is used.
 */
class SafeCheckReplyCallback implements ResultCallback<HttpResult<Object>> {
    final SafeCheckReplyPresenter presenter;

    SafeCheckReplyCallback(SafeCheckReplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HttpResult<Object> response) {
        presenter.view.onReplySent();
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
