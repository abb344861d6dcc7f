/*
 * A Realm transaction that calls insertOrUpdate on the items of the given SafeSendMsgResponse, so
 * objects are inserted or updated by primary key; execute reads only resultData, not the fragment.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;

class ItemsSaveTransaction implements io.realm.Realm.Transaction {

    final FoodProtectionSendFragment fragment;
    final SafeSendMsgResponse resultData;

    ItemsSaveTransaction(FoodProtectionSendFragment fragment, SafeSendMsgResponse resultData) {
        this.fragment = fragment;
        this.resultData = resultData;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        realm.insertOrUpdate(resultData.getItems());
    }
}
