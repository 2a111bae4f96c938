/*
 * Robolectric tests of how finished focus sessions become buildings placed in rows of a city, read
 * back through CityCenter.measureCityTags as row sizes. Sessions are recorded with
 * MyRewardFragmentTest.finish, each starting later than the one before so none overlap and all lie
 * in the past. One test checks how rows fill and how a deleted building is reused; the other
 * checks that a city holds 25 rows of 4 and that the next session opens a new city.
 */
package com.ralrilor.app.noxocean.ui.utils;

import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.finish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusCityM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusCity;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** How finished sessions' buildings are placed in cities: rows of 4, deep rows alone, 25 rows a city. */
@RunWith(RobolectricTestRunner.class)
public class CityCenterTest {
    static final long MIN = 60_000L;

    /**
     * The size of each row in order, e.g. [4, 1, 1, 1].
     */
    static List<Integer> rows(FocusCity city) {
        List<Integer> sizes = new ArrayList<>();
        for (List<FocusBuilding> row : CityCenter.measureCityTags(city)) {
            sizes.add(row.size());
        }
        return sizes;
    }

    @Test
    public void rowsFillUpToFourAndADeepBuildingTakesARow() {
        // Starts 1000 hours back and gives each 25 minute session its own 30 minute step.
        long t = System.currentTimeMillis() - 1000 * 60 * MIN;
        for (int i = 0; i < 5; i++) {
            finish(t += 30 * MIN, 25 * MIN, 0, "1");
        }
        finish(t += 30 * MIN, 25 * MIN, 1, "1");
        FocusTime last = finish(t += 30 * MIN, 25 * MIN, 0, "1");
        FocusCity city = FocusCityM.getRecentCity();
        // The first four fill a row and the fifth starts another; the session with 1 as its third
        // argument sits alone; the last does not join the fifth's row but starts a new one.
        assertEquals("[4, 1, 1, 1]", rows(city).toString());

        // A deleted building's place is taken by the next building of its type.
        FocusBuilding deleted = FocusBuildingM.getByFocusTimeId(last.getDataId()).get(0);
        deleted.setBuildingIsDelete(true);
        FocusBuildingM.put(deleted);
        FocusTime next = finish(t += 30 * MIN, 25 * MIN, 0, "1");
        FocusBuilding reused = FocusBuildingM.getByFocusTimeId(next.getDataId()).get(0);
        assertEquals(deleted.getDataId(), reused.getDataId());
        assertFalse(reused.isBuildingIsDelete());
        // The reused building keeps the deleted one's place, so the rows are unchanged.
        assertEquals("[4, 1, 1, 1]", rows(city).toString());
    }

    @Test
    public void aFullCityOpensTheNextOne() {
        long t = System.currentTimeMillis() - 2000 * 60 * MIN;
        // One hundred 5 minute sessions, 10 minutes apart, fill 25 rows of 4 in one city.
        for (int i = 0; i < 25 * 4; i++) {
            finish(t += 10 * MIN, 5 * MIN, 0, "1");
        }
        assertEquals(1, FocusCityM.getCitys().size());
        FocusCity first = FocusCityM.getRecentCity();
        assertEquals(25, rows(first).size());

        finish(t += 10 * MIN, 5 * MIN, 0, "1");
        List<FocusCity> cities = FocusCityM.getCitys();
        assertEquals(2, cities.size());
        // The 101st session marks the first city full and starts a second city with a single row
        // of one.
        assertTrue(FocusCityM.getByDataId(first.getDataId()).isBuildingFull());
        assertEquals("[1]", rows(cities.get(1)).toString());
    }
}
