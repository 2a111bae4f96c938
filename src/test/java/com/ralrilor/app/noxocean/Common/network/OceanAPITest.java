/*
 * Runs OceanAPI calls in order for one signed-in user: a profile update and read, a backup, shell
 * purchases and a recovery. Reply is the callback that each call fills. call hands a fresh Reply
 * to the API, then polls through Halls.waitFor until it is done, so each outcome is known before
 * the next call starts. The steps depend on their order: the shell balance is set before the
 * backup that carries it, and the purchases rely on that balance.
 */
package com.ralrilor.app.noxocean.Common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.Common.network.beans.BackupBean;
import com.ralrilor.app.noxocean.Common.network.beans.ProductBean;
import com.ralrilor.app.noxocean.Common.network.beans.RecoveryBean;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.studyhall.Halls;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The app's OceanAPI calls against the backend stand-in (rooms: see the study-hall tests). */
@RunWith(RobolectricTestRunner.class)
public class OceanAPITest {
    /** The outcome of one call: the data, or the failure code. */
    static final class Reply<T> extends APICallback<T> {
        /**
         * Volatile, because the callback may run on a thread other than the one polling done.
         */
        volatile boolean done;
        volatile T data;
        volatile int code;

        @Override
        public void onSuccess(T d) {
            data = d;
            // done is written last, so a poller that sees it true also sees data, through the
            // volatile happens-before rule.
            done = true;
        }

        @Override
        public void onFailed(int c, String msg) {
            // code stays 0 on success, which is what the profile update step asserts.
            code = c;
            done = true;
        }
    }

    static <T> Reply<T> call(Consumer<Reply<T>> api) {
        Reply<T> r = new Reply<>();
        api.accept(r);
        Halls.waitFor("reply", () -> r.done);
        return r;
    }

    @Test
    public void profileShellPurchasesAndBackupRecovery() {
        ConfigM.put("first_launch", true);
        Halls.signIn((FragmentActivity) AppHost.launch(), "fb-halls-api");

        Map<String, Object> change = new HashMap<>();
        change.put("nickName", "Reef Walker");
        // The explicit type argument is needed because the lambda alone does not fix T.
        assertEquals(0, OceanAPITest.<Object>call(r -> OceanAPI.updateProfile(change, r)).code);
        assertEquals("Reef Walker", OceanAPITest.<User>call(r -> OceanAPI.getProfile(null, null, null, r)).data.getNickName());

        // the backup carries the shells; the shop takes its prices from them
        ShellCenter.addShell(250 - ShellCenter.getCurShell());
        Map<String, Object> row = new HashMap<>();
        row.put("dataId", "focus-1");
        row.put("focusTime", 60000);
        // This backup is sent after the balance is set to exactly 250, so it carries that amount.
        Reply<Map<String, BackupBean>> backup = call(r -> OceanAPI.backup("focusTimeTable", Collections.singletonList(row), r));
        assertTrue(backup.data.containsKey("focusTimeTable"));
        ProductBean bought = OceanAPITest.<ProductBean>call(r -> OceanAPI.buyProduct("bgm_rain", "SHOP_BGM", r)).data;
        assertEquals("bgm_rain", bought.productInfo.getConfigId());
        // After the first purchase, a second BGM purchase fails with code 20001, and the profile
        // read next lists only one BGM.
        assertEquals(20001, OceanAPITest.<ProductBean>call(r -> OceanAPI.buyProduct("bgm_fireplace", "SHOP_BGM", r)).code);
        List<?> bgm = OceanAPITest.<User>call(r -> OceanAPI.getProfile(null, null, null, r)).data.getProductBGM();
        assertEquals(1, bgm.size());

        RecoveryBean recovered = OceanAPITest.<RecoveryBean>call(r -> OceanAPI.recovery("focusTimeTable", 0, r)).data;
        assertEquals(50, recovered.getPointAmount());
        assertEquals(1, recovered.getList().size());
        // Recovery returns the one row that was backed up, with its dataId kept.
        assertEquals("focus-1", ((Map<?, ?>) recovered.getList().get(0)).get("dataId"));
    }
}
