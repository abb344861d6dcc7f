/*
 * A Realm write transaction that stores every item of a list response. It inserts new rows and
 * overwrites those whose primary key already exists.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;

import io.realm.Realm;

class ResponseInsertTransaction implements Realm.Transaction {

    final ExceptionListActivity activity;
    final SafeSendMsgResponse response;

    ResponseInsertTransaction(ExceptionListActivity activity, SafeSendMsgResponse response){
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        realm.insertOrUpdate(response.getItems());
    }
}
