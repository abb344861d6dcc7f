/*
 * Splash screen that requests the storage config on start. Through OssConfigCallback and
 * SplashHandler, it moves on two seconds after that request ends, whether it succeeded or failed.
 * navigateToNext opens the main screen when an access token is stored and the login screen
 * otherwise, fades between them and finishes the splash. A stored user id above zero rebinds the
 * push alias while the views are set up.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

  private List<String> updateNotes;

  @SuppressLint("HandlerLeak")
  Handler delayHandler = new SplashHandler(this);

  @Override protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override protected void initData() {
    // ResultMapper unwraps the response, and the transformer sets the schedulers before
    // OssConfigCallback receives the result or error.
    api.getOssConfig()
        .map(new ApiClient.ResultMapper<>())
        .compose(new ApiClient.SchedulersTransformer<>())
        .subscribe(new CallbackSubscriber<>(new OssConfigCallback(this)));
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.0F);
    updateNotes = new ArrayList<>();
    updateNotes.add("1.修复了某些已知bug；");
    updateNotes.add("2.优化了运行效率；");
    updateNotes.add("3.加入了更多新功能；");
    updateNotes.add("4.增加了工作台功能；");
    updateNotes.add("5.再多就只能滑动了；");
    if (dataManager.getUserId() > 0) bindPushAlias(dataManager.getUserId());

  }

  @Override
  protected void setTextSize(int size) {

  }

  final void navigateToNext() {
    Intent intent = new Intent();
    intent.setClass(this, dataManager.hasAccessToken() ? MainActivity.class : LoginActivity.class);
    startActivity(intent);
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    finish();
  }
}
