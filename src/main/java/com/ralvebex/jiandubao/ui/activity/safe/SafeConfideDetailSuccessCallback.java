package com.ralvebex.jiandubao.ui.activity.safe;

import b.j.a.a_2;

import io.realm.na;

/**
 * On success this callback only logs a marker.
 */
class SafeConfideDetailSuccessCallback implements na.a_2.b_2 {

    final SafeConfideDetailActivity activity;

    SafeConfideDetailSuccessCallback(SafeConfideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        a_2.b("entity---success");
    }
}
