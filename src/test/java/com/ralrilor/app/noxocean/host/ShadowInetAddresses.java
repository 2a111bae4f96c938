package com.ralrilor.app.noxocean.host;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.regex.Pattern;

/**
 * Test-only: Android's InetAddresses.isNumericAddress, which the OSS client asks whether the
 * endpoint's host is an IP address, does not answer as on a device under this host; this answers
 * as Android does: true only for a literal IPv4 or IPv6 address.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {
    private static final Pattern IPV4 = Pattern.compile("(\\d{1,3})(\\.\\d{1,3}){3}");

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address != null && (IPV4.matcher(address).matches() || (address.contains(":") && address.matches("[0-9a-fA-F:.]+")));
    }
}
