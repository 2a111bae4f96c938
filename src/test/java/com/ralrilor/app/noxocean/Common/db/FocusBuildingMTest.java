/*
 * Builds FocusTime sessions with a chosen mode, outcome status and length, and turns each one into
 * a FocusBuilding. It then checks the building's code and type. The helper also checks that each
 * building points back to its session and has a city id.
 */
package com.ralrilor.app.noxocean.Common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The building a finished or failed normal/deep session earns: its size by duration, its type by mode. */
@RunWith(RobolectricTestRunner.class)
public class FocusBuildingMTest {
    /**
     * The start is fixed and the end is the start plus the length, so only the length varies
     * between calls.
     */
    static FocusBuilding building(int type, int status, long length) {
        FocusTime ft = new FocusTime();
        ft.setDataId(ComnUtil.getUUID());
        ft.setFocusType(type);
        ft.setFocusStatus(status);
        ft.setFocusTime(length);
        ft.setStartTime(1_000_000L);
        ft.setEndTime(1_000_000L + length);
        FocusBuilding b = FocusBuildingM.createComnAndDeepByFocusTime(ft);
        assertEquals(ft.getDataId(), b.getFocusTimeDataId());
        assertNotNull(b.getFocusCityDataId());
        return b;
    }

    @Test
    public void codeFollowsDurationAndOutcomeTypeFollowsMode() {
        // Under status 2 the code steps at 29, 59 and 89 minutes. For example, 1,740,000 ms gives
        // c00101, while one millisecond more gives c00102, up to c00104 at 7,200,000 ms.
        assertEquals("c00101", building(0, 2, 5 * 60_000L).getBuildingCode());
        assertEquals("c00101", building(0, 2, 1_740_000L).getBuildingCode());
        assertEquals("c00102", building(0, 2, 1_740_001L).getBuildingCode());
        assertEquals("c00102", building(0, 2, 3_540_000L).getBuildingCode());
        assertEquals("c00103", building(0, 2, 3_540_001L).getBuildingCode());
        assertEquals("c00103", building(0, 2, 5_340_000L).getBuildingCode());
        assertEquals("c00104", building(0, 2, 5_340_001L).getBuildingCode());
        assertEquals("c00104", building(0, 2, 7_200_000L).getBuildingCode());
        // Status 3 gives the 05 code here, even at a length that gives c00104 under status 2.
        assertEquals("c00105", building(0, 3, 7_200_000L).getBuildingCode());
        // Mode 1 changes the prefix from c to d and the type from 1 to 2. Sixty minutes falls in
        // the third band, giving d00103.
        FocusBuilding deep = building(1, 2, 60 * 60_000L);
        assertEquals("d00103", deep.getBuildingCode());
        assertEquals(2, deep.getBuildingType());
        assertEquals("d00105", building(1, 3, 60 * 60_000L).getBuildingCode());
        assertEquals(1, building(0, 2, 60 * 60_000L).getBuildingType());
    }
}
