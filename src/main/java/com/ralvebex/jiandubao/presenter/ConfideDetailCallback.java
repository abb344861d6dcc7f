/*
 * Hands a confide detail response to the presenter's confideView, or on failure the message
 * ErrorMessageMapper builds with a null second argument.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.ConfideDetailResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class ConfideDetailCallback implements ResultCallback<ConfideDetailResponse> {
    /**
     * Needs a ConfidePresenter built with a ConfideDetailView, because the list-view constructor
     * leaves confideView unset.
     */
    final ConfidePresenter presenter;

    ConfideDetailCallback(ConfidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ConfideDetailResponse response) {
        presenter.confideView.showConfideDetail(response);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.confideView.showMessage(ErrorMessageMapper.getErrorMessage(e, null));

    }
}
