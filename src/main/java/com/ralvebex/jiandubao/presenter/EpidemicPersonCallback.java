/*
 * Turns PersonListPresenter's epidemic person result into a JSON string for showPersons, or into
 * mapped error text for showMessage.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

import com.google.gson.Gson;

class EpidemicPersonCallback implements ResultCallback<Object> {
    final PersonListPresenter presenter;

    EpidemicPersonCallback(PersonListPresenter personListPresenter) {
        presenter = personListPresenter;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result becomes an empty string instead of the text null that Gson would produce.
        if (result == null) {
            presenter.view.showPersons("");
            return;
        }
        presenter.view.showPersons(new Gson().toJson(result));
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
