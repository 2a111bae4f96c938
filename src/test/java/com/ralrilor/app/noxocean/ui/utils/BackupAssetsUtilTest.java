/*
 * A Robolectric test in which the application has already started before the test runs, so the
 * default labels and achievements are read from the database as seeded. Six of each are expected,
 * label "1" resolves to its string resource, and the shop settings are present. Running the asset
 * copy a second time must leave both counts unchanged.
 */
package com.ralrilor.app.noxocean.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusAchievementM;
import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.MApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MApp's start seeds the default labels, achievements and products from the assets, once. */
@RunWith(RobolectricTestRunner.class)
public class BackupAssetsUtilTest {
    @Test
    public void startSeedsDefaultsFromAssetsOnce() {
        int labels = FocusLabelM.getAll().size();
        int achievements = FocusAchievementM.getAll().size();
        assertEquals(6, labels);
        assertEquals(6, achievements);
        assertEquals(MApp.getContext().getString(R.string.code_label_name_1), ResourceUtil.getLabelName("1"));
        assertNotNull(ConfigM.getString("SHOP_BGM"));
        assertNotNull(ConfigM.getString("SHOP_CORAL_BUILDING_LIMIT_MODE"));

        // A second copy must not add rows again.
        BackupAssetsUtil.checkCopyAssetToDb();
        assertEquals(labels, FocusLabelM.getAll().size());
        assertEquals(achievements, FocusAchievementM.getAll().size());
    }
}
