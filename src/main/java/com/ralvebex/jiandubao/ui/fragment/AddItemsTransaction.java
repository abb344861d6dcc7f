/*
 * Writes the items of a send-message response into Realm inside a transaction, inserting new rows
 * and overwriting existing rows that share a primary key.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;

import io.realm.Realm;

class AddItemsTransaction implements Realm.Transaction {
    final TemperatureRecordSendFragment fragment;
    final SafeSendMsgResponse response;

    AddItemsTransaction(TemperatureRecordSendFragment fragment, SafeSendMsgResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        realm.insertOrUpdate(response.getItems());
    }
}
