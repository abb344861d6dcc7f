/*
 * Reports the outcome of SafeCheckPresenter.submitSafeCheck: the Long accessionId goes to
 * onSafeCheckSubmitted and an error goes to showMessage. There is no attachment check, since the
 * presenter holds its view directly.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class SafeCheckCallback implements ResultCallback<Long> {
    final SafeCheckPresenter presenter;

    SafeCheckCallback(SafeCheckPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Long accessionId) {
        presenter.view.onSafeCheckSubmitted(accessionId);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
