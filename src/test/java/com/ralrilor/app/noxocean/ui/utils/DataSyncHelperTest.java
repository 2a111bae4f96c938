package com.ralrilor.app.noxocean.ui.utils;

import static org.junit.Assert.*;

import android.app.Activity;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.RecoveryBean;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialogTest;
import com.ralrilor.app.noxocean.ui.dialogs.ShadowPlayServicesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** I1: after sign-in the device's focus records are backed up to the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServicesUtil.class)
public class DataSyncHelperTest {
    @Before
    public void setUp() throws Exception {
        LoginDialogTest.freshProcess();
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
        LoginDialogTest.await(() -> FocusTimeM.box().get(id).getSyncId() > 0
                && Boolean.FALSE.equals(DataSyncHelper.getSyncStatusData().getValue()));
        FocusTime row = FocusTimeM.box().get(id);
        assertEquals(uid, row.getUnionId());
        assertEquals(row.getSyncId(), ConfigM.getLong("FocusTime_" + uid, 0));
        assertTrue(ConfigM.getLong("sync_time", 0) > 0);
        assertTrue(recovered("focusTimeTable").contains("ft-guest-1"));
    }
}
