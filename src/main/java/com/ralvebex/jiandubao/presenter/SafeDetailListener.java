/*
 * Reacts once to a Realm-backed safe detail finishing its load: it dispatches the cached copy if
 * one is valid, then asks the presenter for a fresh load.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.RequestBean;
import com.ralvebex.jiandubao.dbentity.SafeDetailEntity;

import io.realm.RealmChangeListener;

class SafeDetailListener implements RealmChangeListener<SafeDetailEntity> {
    final SafeDetailPresenter presenter;
    final RequestBean request;

    SafeDetailListener(SafeDetailPresenter presenter, RequestBean request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onChange(SafeDetailEntity safeDetail) {
        if (safeDetail.isLoaded()) {
            // Removing every listener on the object right after the load makes this handler run
            // only once. It also drops any other listener registered on the same object.
            safeDetail.removeAllChangeListeners();
            SafeDetailEntity detail = safeDetail;
            if (safeDetail.isValid()) {
                presenter.dispatchDetail(detail);
            }
            // Runs whether or not the cached entity was valid, so an empty cache still leads to a
            // load.
            presenter.loadDetail(request);
        }
    }
}
