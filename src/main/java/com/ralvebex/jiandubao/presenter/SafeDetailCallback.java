/*
 * On success, stores the safe detail through the presenter and then shows it on the view. On
 * failure, shows the mapped error text.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.RequestBean;
import com.ralvebex.jiandubao.bean.SafeDetailResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class SafeDetailCallback implements ResultCallback<SafeDetailResponse> {
    final SafeDetailPresenter presenter;
    /**
     * Kept from the call that created this callback, so the moduleType passed to saveDetail
     * belongs to the request behind this response.
     */
    final RequestBean request;

    SafeDetailCallback(SafeDetailPresenter presenter, RequestBean request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onSuccess(SafeDetailResponse response) {
        presenter.saveDetail(response, request.moduleType);
        presenter.view.showSafeDetail(response);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
