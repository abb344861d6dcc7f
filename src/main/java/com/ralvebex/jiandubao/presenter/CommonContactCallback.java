package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.CommonContactResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

/**
 * Reports to indexView, not memberView, so it needs a ContactBookPresenter whose indexView is set.
 */
class CommonContactCallback implements ResultCallback<CommonContactResponse> {
    final ContactBookPresenter presenter;

    CommonContactCallback(ContactBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommonContactResponse commonContactResponse) {
        presenter.indexView.showCommonContacts(commonContactResponse);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.indexView.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
