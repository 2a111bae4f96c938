/*
 * Seeds sessions still marked status 1 straight into the store, then either restarts the app or
 * calls MainViewModel.checkDoingFocus to see how they are settled. After a restart, the older
 * session not named by current_id and a building without a code are gone. The named session is
 * ended at start plus its length with status 2 and one building whose code ends in 01, and the app
 * shows the result page.
 */
package com.ralrilor.app.noxocean.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A session left running when the process died, settled at the next start. */
@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    /**
     * Stores a session of the given type with status 1 whose start lies startedAgo ms in the past
     * and whose end equals its start. Example: startedAgo of 30 minutes with a 25-minute length
     * puts the planned end 5 minutes before now.
     */
    static FocusTime running(int type, long startedAgo, long length) {
        FocusTime ft = new FocusTime();
        ft.setDataId(ComnUtil.getUUID());
        ft.setFocusType(type);
        ft.setFocusStatus(1);
        ft.setFocusTime(length);
        ft.setStartTime(System.currentTimeMillis() - startedAgo);
        ft.setEndTime(ft.getStartTime());
        FocusTimeM.put(ft);
        return ft;
    }

    /** The next start of the program: a new store over the same files, then MApp.onCreate and the launcher start. */
    static Activity restart() {
        // Closing the box store first lets onCreate open a new one over the same files; calling
        // onCreate again reruns start-up on the same Application object.
        MApp.getContext().getBoxStore().close();
        MApp.getContext().onCreate();
        return AppHost.launch();
    }

    @Test
    public void interruptedNormalSessionIsSettledAtNextStart() {
        ComnFragmentTest.prepare();
        // The older session's time ended long ago and current_id does not name it; the current
        // one's 25 minutes ran out 5 minutes ago.
        FocusTime older = running(0, 2 * 3600_000L, 25 * 60_000L);
        FocusTime current = running(0, 30 * 60_000L, 25 * 60_000L);
        ConfigM.put("current_id", current.getId());
        // A building with no code set, expected to be removed at restart.
        FocusBuilding noCode = new FocusBuilding();
        noCode.setDataId(ComnUtil.getUUID());
        FocusBuildingM.put(noCode);

        Activity main = restart();
        assertNull(FocusTimeM.getByDataId(older.getDataId()));
        assertNull(FocusBuildingM.getByDataId(noCode.getDataId()));
        FocusTime settled = FocusTimeM.getByDataId(current.getDataId());
        assertEquals(2, settled.getFocusStatus());
        // The end is the planned end, start + 1,500,000 ms, not the restart time.
        assertEquals(current.getStartTime() + 25 * 60_000L, settled.getEndTime());
        List<FocusBuilding> buildings = FocusBuildingM.getByFocusTimeId(current.getDataId());
        assertEquals(1, buildings.size());
        assertTrue(buildings.get(0).getBuildingCode(), buildings.get(0).getBuildingCode().endsWith("01"));
        assertEquals(R.id.focusResultFragment, ComnFragmentTest.destination(main));
    }

    /**
     * Points current_id at the session and sets screen_flag, requires checkDoingFocus to return
     * true and clear screen_flag, and returns the session reread from the store so the caller sees
     * its new status.
     */
    static FocusTime checked(FocusTime ft) {
        ConfigM.put("current_id", ft.getId());
        ConfigM.put("screen_flag", true);
        assertTrue(new MainViewModel().checkDoingFocus());
        assertFalse(ConfigM.getBoolean("screen_flag", true));
        return FocusTimeM.getByDataId(ft.getDataId());
    }

    /** A limit session succeeds when it has a building left, else fails; a normal session still within its time keeps running. */
    @Test
    public void checkDoingFocusSettlesLimitByBuildingsAndLeavesRunningNormal() {
        // Type 2, started 50 minutes ago with a 21,600,000 ms (six-hour) length, so it is still
        // within its time; it still settles with status 2 because it has a building.
        FocusTime withBuilding = running(2, 50 * 60_000L, 21_600_000L);
        FocusBuilding kept = new FocusBuilding();
        kept.setDataId(ComnUtil.getUUID());
        kept.setBuildingCode("x00101");
        kept.setFocusTimeDataId(withBuilding.getDataId());
        FocusBuildingM.put(kept);
        assertEquals(2, checked(withBuilding).getFocusStatus());

        FocusTime deletedOnly = running(2, 50 * 60_000L, 21_600_000L);
        FocusBuilding deleted = new FocusBuilding();
        deleted.setDataId(ComnUtil.getUUID());
        deleted.setBuildingCode("x00101");
        // The only building is marked deleted, so it does not count and the session gets status 3.
        deleted.setBuildingIsDelete(true);
        deleted.setFocusTimeDataId(deletedOnly.getDataId());
        FocusBuildingM.put(deleted);
        assertEquals(3, checked(deletedOnly).getFocusStatus());

        // A deep session 20 of its 25 minutes in: it stays at status 1 and gets no building.
        FocusTime deepRunning = running(1, 20 * 60_000L, 25 * 60_000L);
        FocusTime stillRunning = checked(deepRunning);
        assertEquals(1, stillRunning.getFocusStatus());
        assertTrue(FocusBuildingM.getByFocusTimeId(deepRunning.getDataId()).isEmpty());

        // With no current_id the check returns false.
        ConfigM.remove("current_id");
        assertFalse(new MainViewModel().checkDoingFocus());
    }
}
