package com.ralvebex.jiandubao;

import java.net.InetAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own shadow resolves any host name where Android only parses a numeric address, so
 * "localhost" (the stub server's OSS endpoint) passes for an IP and the OSS SDK takes its IP-only
 * path. This one parses literals only, as Android does.
 */
@Implements(className = "libcore.net.InetAddressUtils", minSdk = 29, isInAndroidSdk = false)
public class NumericAddressShadow {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        try {
            return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
