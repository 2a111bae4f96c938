package com.ralrilor.app.noxocean.ui.setting;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for the OSS client: as on a device, only literal IP addresses are numeric, so the
 * client takes the stand-in's "localhost" for a custom domain (Robolectric's own answer differs).
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
