package com.ralvebex.jiandubao.ui.activity.temperature;

import b.j.a.a_2;

import io.realm.Realm;

class TransactionErrorCallback implements Realm.Transaction.OnError{

    final ExceptionDetailActivity activity;

    TransactionErrorCallback(ExceptionDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        // getMessage() may be null; the concatenation then appends the text "null".
        a_2.b("entity---"+error.getMessage());
    }
}
