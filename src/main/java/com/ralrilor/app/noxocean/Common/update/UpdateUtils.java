package com.ralrilor.app.noxocean.Common.update;

import android.app.Activity;

import com.ralrilor.app.noxocean.Common.Const;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.update.UpdateManager;

/**
 * Asks the update server whether a newer build exists; UpdateManager then prompts, downloads and
 * installs it.
 */
public class UpdateUtils {

    /**
     * manual marks a check the user asked for; MainActivity's start-up check passes false.
     */
    public static void check(Activity activity, boolean manual) {
        String channel = ComnUtil.getChannel(activity);
        UpdateManager.create(activity, "YOUR_APP_KEY", channel != null ? channel : "")
                .setUrl(Const.Urls.UPDATE_URL)
                .setManual(manual)
                .check();
    }
}
