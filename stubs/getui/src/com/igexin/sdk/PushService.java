// Stand-in for the Getui push SDK's PushService (Getui can't be had here).
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service an app's own push service extends. It keeps no connection, so it does nothing.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
