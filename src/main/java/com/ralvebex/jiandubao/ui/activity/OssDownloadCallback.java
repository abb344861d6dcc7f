/*
 * Luban compression listener for the avatar flow. The compressed file goes to
 * MyDataActivity.uploadAvatar together with the storage config captured at construction. A
 * compression error only hides the loading panel, and nothing is uploaded.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.view.View;

import com.ralvebex.jiandubao.bean.OssConfigResponse;

import top.zibin.luban.OnCompressListener;

import java.io.File;

class OssDownloadCallback implements OnCompressListener {
  private final MyDataActivity activity;
  private final OssConfigResponse response;

  OssDownloadCallback(MyDataActivity activity, OssConfigResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override public void onStart() {

  }

  @Override public void onSuccess(File file) {
    activity.uploadAvatar(response, file);
  }

  @Override public void onError(Throwable error) {
    activity.mLlLoad.setVisibility(View.GONE);
  }
}
