package com.ralrilor.app.noxocean;

import com.ralrilor.app.noxocean.Common.analytics.BundleWrapper;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.db.ConfigM;

import java.util.Random;

/**
 * A/B test grouping: each install is put into group "A" or "B" once, kept in ConfigM, and the group
 * is reported to analytics at every start.
 */
public class ABTestUtils {
    public static final String KEY_GROUP = "ab_test_group";

    /**
     * Runs from MApp.onCreate after ObjectBox and analytics are set up.
     */
    public static void init() {
        String group = ConfigM.getString(KEY_GROUP);
        if (group == null) {
            group = new Random().nextBoolean() ? "A" : "B";
            ConfigM.put(KEY_GROUP, group);
        }
        DataAnalytics.get().sendEventLog("ab_test", new BundleWrapper("group", group));
    }
}
