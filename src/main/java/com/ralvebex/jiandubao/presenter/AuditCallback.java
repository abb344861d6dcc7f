/*
 * Delivers the outcome of AuditPresenter.submitAudit. The mapped response goes to showStatus and
 * any error goes to showMessage as text from ErrorMessageMapper, each only while the presenter
 * reports an attached view.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class AuditCallback implements ResultCallback<Object> {
    final AuditPresenter presenter;

    AuditCallback(AuditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showStatus(data);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
