/*
 * Handler for the exception list activity that redraws the list when it receives message 16 and
 * ignores every other message code.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final ExceptionListActivity activity;

    RefreshHandler(ExceptionListActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 16){
            activity.showList();
        }
    }

}
