/*
 * Turns the camera view's error callbacks into feedback on the capture screen: a confirm shows an
 * initialisation-error toast and closes the screen, while a cancel only shows a toast.
 */
package com.ralvebex.jiandubao.ui.activity;

import com.ralvebex.jiandubao.widget.customcamera.listener.ActionListener;

class CameraErrorListener implements ActionListener {

    private final TakePhotoVideoCallbackActivity activity;

    CameraErrorListener(TakePhotoVideoCallbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showToast("初始化错误");
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.showToast("给点录音权限可以?");
    }
}
