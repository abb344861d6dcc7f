/*
 * Single-method callback fired when photo taking ends.
 */
package com.ralvebex.jiandubao.widget.customcamera.listener;

//结束拍照接口
public interface FinishListener {
    void onFinish();
}
