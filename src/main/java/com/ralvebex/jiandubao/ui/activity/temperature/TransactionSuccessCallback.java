package com.ralvebex.jiandubao.ui.activity.temperature;

import b.j.a.a_2;

import io.realm.Realm;

class TransactionSuccessCallback implements Realm.Transaction.OnSuccess{

    final ExceptionDetailActivity activity;

    TransactionSuccessCallback(ExceptionDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        a_2.b("entity---success");
    }

}
