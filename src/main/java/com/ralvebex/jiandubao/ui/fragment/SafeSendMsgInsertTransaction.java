/*
 * Realm transaction for WorkProtectionSendFragment that writes the response items with
 * insertOrUpdate, so an item whose primary key is already stored overwrites that row.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;

import io.realm.Realm;

class SafeSendMsgInsertTransaction implements Realm.Transaction {

    final WorkProtectionSendFragment fragment;
    final SafeSendMsgResponse response;

    SafeSendMsgInsertTransaction(WorkProtectionSendFragment fragment, SafeSendMsgResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        realm.insertOrUpdate(response.getItems());
    }
}
