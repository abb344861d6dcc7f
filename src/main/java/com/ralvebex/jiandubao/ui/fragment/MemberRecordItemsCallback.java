package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;

import io.realm.Realm;

/**
 * Realm transaction that passes the items of the response captured at construction to realm.insertOrUpdate.
 */
class MemberRecordItemsCallback implements Realm.Transaction {

    final SafeSendMsgResponse response;
    final MemberRecordSendFragment fragment;

    MemberRecordItemsCallback(MemberRecordSendFragment fragment, SafeSendMsgResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        realm.insertOrUpdate(response.getItems());
    }
}
