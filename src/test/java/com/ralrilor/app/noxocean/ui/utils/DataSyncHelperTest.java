package com.ralrilor.app.noxocean.ui.utils;

import static org.junit.Assert.*;

import android.app.Activity;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusCityM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime_;
import com.ralrilor.app.noxocean.Common.db.entity.MyObjectBox;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.RecoveryBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialogTest;
import com.ralrilor.app.noxocean.ui.login.UserCenterFragmentTest;
import com.ralrilor.app.noxocean.ui.setting.SettingFragment;

import com.gartelin.app.cas_login.CasClientSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** After sign-in the device's focus records are backed up to the backend. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncHelperTest {
    @Before
    public void setUp() throws Exception {
        LoginDialogTest.freshProcess();
    }

    @After
    public void tearDown() {
        LoginDialogTest.endProcess();
    }

    /** A finished focus record as the app keeps it (owned by the last account, as MainViewModel stamps it). */
    public static FocusTime focus(String dataId, long minutes) {
        FocusTime t = new FocusTime();
        t.setUnionId(TokenUtil.getLastUnionId());
        t.setDataId(dataId);
        t.endTime = System.currentTimeMillis();
        t.startTime = t.endTime - minutes * 60_000L;
        t.focusTime = minutes * 60_000L;
        t.focusStatus = 2;
        return t;
    }

    /** The rows the backend holds for the signed-in user's table, as recovery gives them. */
    public static String recovered(String table) throws Exception {
        AtomicReference<RecoveryBean> got = new AtomicReference<>();
        OceanAPI.recovery(table, 0, new APICallback<RecoveryBean>() {
            @Override
            public void onSuccess(RecoveryBean bean) {
                got.set(bean);
            }
        });
        LoginDialogTest.await(() -> got.get() != null);
        return String.valueOf(got.get().getList());
    }

    @Test
    public void backsUpRecordsAfterSignIn() throws Exception {
        Activity main = LoginDialogTest.launch();
        long id = FocusTimeM.put(focus("ft-guest-1", 25));
        LoginDialogTest.signInWithGoogle(main, "g-8001");
        String uid = TokenUtil.getUnionId();
        // Sign-in can start two syncs of the table; the later one's recovery may store its older
        // sync id until its own backup reply, so the wait lasts until a sync id is stored.
        LoginDialogTest.await(() -> FocusTimeM.box().get(id).getSyncId() > 0
                && ConfigM.getLong("FocusTime_" + uid, 0) > 0
                && Boolean.FALSE.equals(DataSyncHelper.getSyncStatusData().getValue()));
        FocusTime row = FocusTimeM.box().get(id);
        assertEquals(uid, row.getUnionId());
        assertEquals(row.getSyncId(), ConfigM.getLong("FocusTime_" + uid, 0));
        assertTrue(ConfigM.getLong("sync_time", 0) > 0);
        assertTrue(recovered("focusTimeTable").contains("ft-guest-1"));
    }

    /** A fresh install signed in to the same account gets back what the first device backed up. */
    @Test
    public void freshInstallRecoversAnotherDevicesBackup() throws Exception {
        Activity main = LoginDialogTest.signInWithGoogle("g-8003");
        FocusTime session = focus("ft-a", 60);
        FocusTimeM.put(session);
        String building = FocusBuildingM.box().get(FocusBuildingM.put(FocusBuildingM.createComnAndDeepByFocusTime(session))).getDataId();
        String city = FocusBuildingM.getByDataId(building).getFocusCityDataId();
        ShellCenter.addShell(40);
        int shells = ShellCenter.getCurShell();
        LoginDialogTest.await(() -> FocusBuildingM.getByDataId(building).getSyncId() > 0 && FocusCityM.getByDataId(city).getSyncId() > 0
                && FocusTimeM.box().query().equal(FocusTime_.dataId, "ft-a").build().findFirst().getSyncId() > 0
                && Boolean.FALSE.equals(DataSyncHelper.getSyncStatusData().getValue()));
        // Answers still on the way to the first device (a later sync's recovery and backup) land
        // in its own store, not in the new device's.
        for (int i = 0; i < 40; i++) {
            AppHost.advance(50);
            Thread.sleep(20);
        }
        main.finish();
        LoginDialogTest.endProcess();

        // The same account on a new device: an empty store, nothing kept, as MApp's start leaves it.
        MApp app = MApp.getContext();
        CasClientSdk.prefs().edit().clear().commit();
        app.boxStore = MyObjectBox.builder().androidContext(app).name("fresh-install").build();
        BackupAssetsUtil.checkCopyAssetToDb();
        LoginDialogTest.freshProcess();
        assertEquals(0, FocusTimeM.box().count());

        LoginDialogTest.signInWithGoogle("g-8003");
        LoginDialogTest.await(() -> FocusBuildingM.getByDataId(building) != null && FocusCityM.getByDataId(city) != null
                && FocusTimeM.box().query().equal(FocusTime_.dataId, "ft-a").build().findFirst() != null
                && Boolean.FALSE.equals(DataSyncHelper.getSyncStatusData().getValue()));
        assertEquals(shells, ShellCenter.getCurShell());
    }

    /** With Settings' sync switch off nothing is backed up on its own; switched on, the next change syncs. */
    @Test
    public void autoSyncFollowsTheSyncSwitch() throws Exception {
        Activity main = LoginDialogTest.launch();
        ConfigM.put("sync_toggle", false);
        long id = FocusTimeM.put(focus("ft-off", 5));
        LoginDialogTest.signInWithGoogle(main, "g-8002");
        for (int i = 0; i < 20; i++) {
            AppHost.advance(50);
            Thread.sleep(20);
        }
        assertEquals(0, FocusTimeM.box().get(id).getSyncId());
        assertFalse(recovered("focusTimeTable").contains("ft-off"));

        main.onBackPressed();
        NavSwitcher.switchByDeepLink(main.getString(R.string.page_setting));
        AppHost.advance(1000);
        SettingFragment settings = (SettingFragment) UserCenterFragmentTest.top(main);
        assertFalse(settings.binding.sToggle.isChecked());
        settings.binding.sToggle.performClick();
        long next = FocusTimeM.put(focus("ft-on", 5));
        LoginDialogTest.await(() -> FocusTimeM.box().get(id).getSyncId() > 0 && FocusTimeM.box().get(next).getSyncId() > 0);
    }
}
