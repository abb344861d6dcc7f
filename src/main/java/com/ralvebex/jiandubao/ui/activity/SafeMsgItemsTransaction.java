/*
 * Realm transaction that writes all items of a send-message response in one call, inserting new
 * objects and replacing those whose primary key already exists.
 */
package com.ralvebex.jiandubao.ui.activity;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;

import io.realm.Realm;

class SafeMsgItemsTransaction implements Realm.Transaction {
  private final ChartDetailActivity activity;
  private final SafeSendMsgResponse response;

  SafeMsgItemsTransaction(ChartDetailActivity activity, SafeSendMsgResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override public void execute(Realm realm) {
    realm.insertOrUpdate(response.getItems());
  }
}
