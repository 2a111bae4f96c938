/*
 * Supplies an id that stays the same across calls on one install, preferring the system value over
 * a generated one.
 */
package com.gartelin.app.cas_login.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {

    /**
     * The ANDROID_ID; without one, a random id generated once and kept in SharedPreferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The same preferences file CasClientSdk keeps its token in.
        SharedPreferences sp = context.getSharedPreferences("cas_login_sdk", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            // A UUID with its dashes removed, which leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
