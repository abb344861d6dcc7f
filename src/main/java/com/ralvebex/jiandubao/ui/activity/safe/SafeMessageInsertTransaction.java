/*
 * Writes every item of a send-message response inside a Realm transaction with insertOrUpdate, so
 * stored rows with the same primary key are replaced rather than duplicated.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;

import io.realm.Realm;

/**
 * 保存留言事务
 */
class SafeMessageInsertTransaction implements Realm.Transaction
{

    final SafeConfideListActivity activity;
    final SafeSendMsgResponse response;

    SafeMessageInsertTransaction(SafeConfideListActivity activity, SafeSendMsgResponse response)
    {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void execute(Realm realm)
    {
        realm.insertOrUpdate(response.getItems());
    }
}
