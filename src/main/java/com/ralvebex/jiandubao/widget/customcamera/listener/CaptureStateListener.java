/*
 * Single-method callback fired when a capture state changes.
 */
package com.ralvebex.jiandubao.widget.customcamera.listener;

//捕捉状态变更接口
public interface CaptureStateListener {
    void onCaptureStateChanged();
}
