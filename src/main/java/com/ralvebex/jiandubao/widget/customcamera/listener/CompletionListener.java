/*
 * Single-method callback fired when an operation completes.
 */
package com.ralvebex.jiandubao.widget.customcamera.listener;

//完成监听接口
public interface CompletionListener {
    void onComplete();
}
