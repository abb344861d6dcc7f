/*
 * Handles the splash screen's storage config request. Success saves the config in the data
 * manager. Failure shows a mapped error toast, and for API error codes 1003 or 1004 it clears
 * stored data first. Both paths post message 256 with a 2000 ms delay, and SplashHandler turns
 * that message into navigation, so the splash moves on whether or not the request worked.
 */
package com.ralvebex.jiandubao.ui.activity;

import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.http.ApiException;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class OssConfigCallback implements ResultCallback<OssConfigResponse> {

    private final SplashActivity activity;

    OssConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OssConfigResponse data) {
        activity.dataManager.setOssConfig(data);
        activity.delayHandler.sendEmptyMessageDelayed(256, 2000);
    }

    @Override
    public void onFailure(Throwable error) {
        if (error instanceof ApiException && (((ApiException) error).getCode() == 1003
                || ((ApiException) error).getCode() == 1004)) {
            activity.dataManager.clear();
        }
        activity.delayHandler.sendEmptyMessageDelayed(256, 2000);
        activity.showToast(ErrorMessageMapper.getErrorMessage(error, null));
    }
}
