/*
 * Callback pair for accepting or cancelling a pending action.
 */
package com.ralvebex.jiandubao.widget.customcamera.listener;

public interface CancelableCallback {
    //确认
    void onAccept();

    //取消
    void cancel();
}
