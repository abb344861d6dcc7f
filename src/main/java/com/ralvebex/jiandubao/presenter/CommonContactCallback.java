package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.CommonContactResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

/**
 * Reports to indexView, not memberView, so it needs a ContactPresenter2 whose indexView is set.
 */
class CommonContactCallback implements ResultCallback<CommonContactResponse> {
    final ContactPresenter2 presenter;

    CommonContactCallback(ContactPresenter2 presenter) {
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
