package com.ralvebex.jiandubao.widget.customcamera.listener;

//操作监听接口
public interface ActionListener {

    //确定
    void onConfirm();

    //取消
    void onCancel();
}
