package com.ralvebex.jiandubao;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers isNumericAddress by resolving the name, so "localhost" counts as an IP
 * address there, and the OSS SDK then sends a null Host header. This answers as a device does:
 * only a literal IPv4 or IPv6 address is numeric.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+|.*:.*");
    }
}
