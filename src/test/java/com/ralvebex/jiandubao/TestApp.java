package com.ralvebex.jiandubao;

import java.io.IOException;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import stubserver.StubServer;

/**
 * The app under test: MyApplication pointed, through its own net_host preference, at a fresh
 * stand-in API server on a free loopback port, with a fresh default EventBus.
 */
public class TestApp extends MyApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        try {
            server = StubServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("ralveBex", MODE_PRIVATE).edit().putString("net_host", server.baseUrl()).commit();
        instance = null;
        // Screens of earlier tests are never destroyed: a fresh default EventBus keeps them from
        // receiving this test's events.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
