/*
 * Runs inside a Realm transaction to write the items of a SafeSendMsgResponse, inserting new rows
 * and updating those whose primary key already exists.
 */
package com.ralvebex.jiandubao.ui.activity.member;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;

import io.realm.Realm;

class SafeSendMsgTransaction implements Realm.Transaction {
    final MemberChartListActivity activity;
    final SafeSendMsgResponse response;

    SafeSendMsgTransaction(MemberChartListActivity activity, SafeSendMsgResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        // 添加到数据库
        realm.insertOrUpdate(response.getItems());
    }
}
