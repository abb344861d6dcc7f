package com.ralvebex.jiandubao;

import java.io.IOException;

import stubserver.StubServer;

/**
 * The app under test: MyApplication pointed, through its own net_host preference, at a fresh
 * stand-in API server on a free loopback port.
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
        super.onCreate();
    }
}
