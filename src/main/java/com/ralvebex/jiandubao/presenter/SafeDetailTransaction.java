/*
 * Wraps one safe detail entity as a Realm transaction body that writes it into the realm passed to
 * execute.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.dbentity.SafeDetailEntity;

import io.realm.Realm;

class SafeDetailTransaction implements Realm.Transaction {
    final SafeDetailPresenter presenter;
    final SafeDetailEntity entity;

    SafeDetailTransaction(SafeDetailPresenter presenter, SafeDetailEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    /**
     * insertOrUpdate replaces a stored object with the same primary key instead of failing on a
     * duplicate.
     */
    @Override
    public void execute(Realm realm) {
        // Store the entity in the realm
        realm.insertOrUpdate(entity);
    }
}
