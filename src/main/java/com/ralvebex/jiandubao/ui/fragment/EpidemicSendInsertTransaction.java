/*
 * Realm write transaction that stores the items of a SafeSendMsgResponse with insertOrUpdate, so
 * rows whose primary key already exists are overwritten instead of added a second time.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;

import io.realm.Realm;

class EpidemicSendInsertTransaction implements Realm.Transaction {
    final EpidemicSendFragment fragment;
    final SafeSendMsgResponse response;

    EpidemicSendInsertTransaction(EpidemicSendFragment fragment, SafeSendMsgResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        realm.insertOrUpdate(response.getItems());
    }
}
