/*
 * Signs in, stores two focus records and waits until both carry sync ids. It then turns automatic
 * sync off and, as another device would, backs up a new record, an edit and a deletion for the
 * same account straight through the API. A manual sync from the settings row must pull these back.
 * The edited record keeps its local id with the new duration, the deleted one is removed, the new
 * one arrives with a union id, and the total count is unchanged. setUp and tearDown give each run
 * its own process state.
 */
package com.ralrilor.app.noxocean.ui.setting;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.beans.BackupBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialogTest;
import com.ralrilor.app.noxocean.ui.login.UserCenterFragmentTest;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.DataSyncHelper;
import com.ralrilor.app.noxocean.ui.utils.DataSyncHelperTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Manual sync from Settings, recovering what another device backed up and merging it. */
@RunWith(RobolectricTestRunner.class)
public class ManualSyncTest {
    @Before
    public void setUp() throws Exception {
        LoginDialogTest.freshProcess();
    }

    @After
    public void tearDown() {
        LoginDialogTest.endProcess();
    }

    /**
     * Looks up a local focus record by dataId; it returns null when none matches and the first
     * match if several share it.
     */
    static FocusTime local(String dataId) {
        return FocusTimeM.box().query().equal(com.ralrilor.app.noxocean.Common.db.entity.FocusTime_.dataId, dataId).build().findFirst();
    }

    /**
     * Idle means the status is FALSE; a null value, before any status is posted, does not count as
     * idle.
     */
    static boolean idle() {
        return Boolean.FALSE.equals(DataSyncHelper.getSyncStatusData().getValue());
    }

    @Test
    public void manualSyncMergesRecordsFromAnotherDevice() throws Exception {
        Activity main = LoginDialogTest.signInWithGoogle("g-9001");
        // Settings opened again, now signed in.
        main.onBackPressed();
        NavSwitcher.switchByDeepLink(main.getString(R.string.page_setting));
        AppHost.advance(1000);
        SettingFragment settings = (SettingFragment) UserCenterFragmentTest.top(main);
        assertEquals(View.VISIBLE, settings.binding.clSync.getVisibility());
        long edited = FocusTimeM.put(DataSyncHelperTest.focus("ft-edit", 10));
        long deleted = FocusTimeM.put(DataSyncHelperTest.focus("ft-del", 15));
        // Sync ids above 0 show that both records have been backed up, and idle makes sure no sync
        // is still running.
        LoginDialogTest.await(() -> local("ft-edit").getSyncId() > 0 && local("ft-del").getSyncId() > 0 && idle());
        // No automatic sync from here on (a manual one overrides the switch): one still running
        // could back up past the other device's rows before this device recovers them.
        ConfigM.put("sync_toggle", false);
        // The pause gives a sync started before the switch went off time to show in the status
        // before idle is awaited.
        Thread.sleep(500);
        LoginDialogTest.await(ManualSyncTest::idle);

        // Another device of the same account backs up a new record, an edit and a deletion.
        List<Object> rows = new ArrayList<>();
        rows.add(DataSyncHelperTest.focus("ft-new", 30));
        rows.add(DataSyncHelperTest.focus("ft-edit", 45));
        FocusTime gone = DataSyncHelperTest.focus("ft-del", 15);
        gone.setFocusTimeIsDelete(true);
        rows.add(gone);
        AtomicBoolean done = new AtomicBoolean();
        // Backs the rows up under the focusTimeTable name and sets done in the success callback,
        // which the next line waits for.
        OceanAPI.backup("focusTimeTable", rows, new APICallback<Map<String, BackupBean>>() {
            @Override
            public void onSuccess(Map<String, BackupBean> map) {
                done.set(true);
            }
        });
        LoginDialogTest.await(done::get);
        // There are 2 local records before the sync; one new record plus one deletion leaves 2,
        // which the later equality check relies on.
        long count = FocusTimeM.box().count();

        // Clears ClickUtil's last click id so this click is not matched against an earlier one.
        ClickUtil.lastClickId = 0;
        settings.binding.clSync.performClick();
        // The sync icon animates while the sync runs; its animation is expected to be cleared once
        // the status is idle.
        assertNotNull(settings.binding.ivSync.getAnimation());
        LoginDialogTest.await(() -> local("ft-new") != null && idle());

        assertEquals(count, FocusTimeM.box().count());
        assertEquals(edited, local("ft-edit").getId());
        // The remote edit set 45 minutes, stored in milliseconds: 45 * 60,000 = 2,700,000.
        assertEquals(45 * 60_000L, local("ft-edit").focusTime);
        assertNull(FocusTimeM.box().get(deleted));
        assertNotNull(local("ft-new").getUnionId());
        assertNull(settings.binding.ivSync.getAnimation());
        assertEquals(main.getString(R.string.just_now), settings.binding.tvSyncTime.getText().toString());
    }
}
