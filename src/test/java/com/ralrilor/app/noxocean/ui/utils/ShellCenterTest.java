package com.ralrilor.app.noxocean.ui.utils;

import static org.junit.Assert.assertEquals;

import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shells a session earns: whole 5-minute units, times 1 (normal) or 2 (deep, limit); nothing for a failed normal or deep session. */
@RunWith(RobolectricTestRunner.class)
public class ShellCenterTest {
    static int shells(int type, int status, long length, long elapsed) {
        FocusTime ft = new FocusTime();
        ft.setFocusType(type);
        ft.setFocusStatus(status);
        ft.setFocusTime(length);
        ft.setStartTime(1_000_000L);
        ft.setEndTime(1_000_000L + elapsed);
        return ShellCenter.measureRewardShell(ft);
    }

    @Test
    public void shellsPerDurationModeAndOutcome() {
        assertEquals(5, shells(0, 2, 25 * 60_000L, 25 * 60_000L));
        assertEquals(5, shells(0, 2, 29 * 60_000L, 29 * 60_000L));
        assertEquals(0, shells(0, 2, 4 * 60_000L, 4 * 60_000L));
        assertEquals(10, shells(1, 2, 25 * 60_000L, 25 * 60_000L));
        assertEquals(48, shells(1, 2, 120 * 60_000L, 120 * 60_000L));
        assertEquals(0, shells(0, 3, 25 * 60_000L, 20 * 60_000L));
        assertEquals(0, shells(1, 3, 25 * 60_000L, 20 * 60_000L));
        // Limit mode counts the time actually spent, whatever the outcome, up to 6 h.
        assertEquals(24, shells(2, 3, 21_600_000L, 61 * 60_000L));
        assertEquals(24, shells(2, 2, 21_600_000L, 61 * 60_000L));
        assertEquals(144, shells(2, 2, 21_600_000L, 7 * 3600_000L));
    }
}
