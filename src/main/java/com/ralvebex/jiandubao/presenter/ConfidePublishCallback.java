/*
 * Reports the result of ConfidePublishPresenter.publishConfide: the Long id goes to showId and an
 * error goes to showMessage. There is no attachment check, since the view is the one passed to the
 * presenter's constructor.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class ConfidePublishCallback implements ResultCallback<Long> {
    final ConfidePublishPresenter presenter;

    ConfidePublishCallback(ConfidePublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Long id) {
        presenter.view.showId(id);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
