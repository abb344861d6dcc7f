/*
 * Handler for the text size screen: message 100 hides the loading panel and then finishes the
 * activity, and every other message does nothing.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 处理更新页面handler
 *
 */
class LoadingHandler extends Handler {

  private final ChangeTextSizeActivity activity;

  LoadingHandler(ChangeTextSizeActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 100) {
      activity.mLlLoad.setVisibility(View.GONE);
      activity.finish();
    }
  }
}
