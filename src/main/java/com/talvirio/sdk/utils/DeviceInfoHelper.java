/*
 * Fills an SDKDeviceEntity with the OS release, manufacturer and model, read from the static Build
 * fields, plus the default locale's language.
 */
package com.talvirio.sdk.utils;

import android.content.Context;
import android.os.Build;

import com.talvirio.sdk.entity.SDKDeviceEntity;

import java.util.Locale;

public class DeviceInfoHelper {

    public static SDKDeviceEntity getDeviceEntity(Context context) {
        SDKDeviceEntity device = new SDKDeviceEntity();
        device.osv = Build.VERSION.RELEASE;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        // getLanguage gives only the language code, such as "en", without the country.
        device.language = Locale.getDefault().getLanguage();
        return device;
    }
}
