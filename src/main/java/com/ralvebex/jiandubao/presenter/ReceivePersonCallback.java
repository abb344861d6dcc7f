/*
 * Used by loadPersonListByType when requestType is 2 and buttonType is not 6. It re-encodes the
 * untyped result with Gson for showPersons and maps errors to showMessage.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

import com.google.gson.Gson;

class ReceivePersonCallback implements ResultCallback<Object> {
    final PersonListPresenter presenter;

    ReceivePersonCallback(PersonListPresenter personListPresenter) {
        presenter = personListPresenter;
    }

    @Override
    public void onSuccess(Object result) {
        // A new Gson is made per call, and a null result reaches the view as the text null.
        presenter.view.showPersons(new Gson().toJson(result));
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
