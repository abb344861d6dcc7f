/*
 * Realm transaction that writes every item of a send response into the database, inserting new
 * rows or overwriting rows that share a primary key.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;

import io.realm.Realm;

class PlaceDisinfectSendTransaction implements Realm.Transaction {
  final PlaceDisinfectSendFragment fragment;
  final SafeSendMsgResponse response;

  PlaceDisinfectSendTransaction(PlaceDisinfectSendFragment fragment, SafeSendMsgResponse response) {
    this.fragment = fragment;
    this.response = response;
  }

  @Override
  public void execute(Realm realm) {
    realm.insertOrUpdate(response.getItems());
  }
}
