package com.ralvebex.jiandubao.ui.service;

import com.igexin.sdk.PushService;

/**
 * The push service that the Getui SDK runs in the app's process.
 */
public class AppPushService extends PushService {
}
