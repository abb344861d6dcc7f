/*
 * Passes a common-contact response to the presenter's commonContactView, or on failure the mapped
 * error text.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.CommonContactResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

/**
 * Reports to commonContactView, not contactIndexView, so it needs a ContactBookPresenter whose
 * commonContactView is set.
 */
class CommonContactCallback implements ResultCallback<CommonContactResponse> {
    /**
     * The callback reads commonContactView from the presenter when it fires, not at construction,
     * so the field must hold a view by the time the response arrives.
     */
    final ContactBookPresenter presenter;

    CommonContactCallback(ContactBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommonContactResponse commonContactResponse) {
        presenter.commonContactView.showCommonContacts(commonContactResponse);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.commonContactView.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
