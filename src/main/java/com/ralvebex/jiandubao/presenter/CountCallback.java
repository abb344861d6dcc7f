/*
 * Routes MainPresenter's loadLogStatus result to its view. The Integer goes to showCount and a
 * failure to showMessage, and both are skipped once the view has detached.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class CountCallback implements ResultCallback<Integer> {
    /**
     * The view is read through this presenter at call time, not captured in the constructor.
     */
    final MainPresenter presenter;

    CountCallback(MainPresenter mainPresenter) {
        presenter = mainPresenter;
    }

    @Override
    public void onSuccess(Integer data) {
        // A success arriving after the view has detached is dropped before the DetailView call.
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.showCount(data);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) {
            return;
        }
        // A failure's text is mapped with ErrorMessageMapper, with null as the second argument.
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
