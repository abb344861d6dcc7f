/*
 * Realm transaction that inserts each object of the given RealmList into the Realm when a
 * transaction call runs it.
 */
package com.ralvebex.jiandubao.ui.fragment;

import io.realm.Realm;

class HomeCopyTransaction implements Realm.Transaction {

    final HomeFragment fragment;
    final io.realm.RealmList models;

    HomeCopyTransaction(HomeFragment fragment, io.realm.RealmList models) {
        this.fragment = fragment;
        this.models = models;
    }

    @Override
    public void execute(Realm realm) {
        realm.insert(models);
    }
}
