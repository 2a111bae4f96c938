/*
 * Opens the assistant hub from the main screen's assistant icon with the Halls helpers and waits
 * until the adapter holds four tiles filled with backend counts. It then taps the second tile,
 * which must navigate through the action id its bean carries.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The focus assistant hub from the main screen, its four tiles with the backend's user counts. */
@RunWith(RobolectricTestRunner.class)
public class AssistantFragmentTest {
    @Test
    public void hubShowsTilesWithBackendCounts() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        main.findViewById(R.id.iv_assistant).performClick();
        AppHost.advance(500);
        assertEquals(R.id.assistantFragment, Halls.destination(main));
        AssistantFragment hub = Halls.shown(main);
        // Tiles arrive after a network load, so the wait runs until the adapter has four items.
        Halls.waitFor("tiles", () -> hub.adapter.getItemCount() == 4);
        RecyclerView list = hub.getView().findViewById(R.id.rv_list);
        AppHost.advance(100);
        String texts = AppHost.visibleTexts(list);
        assertTrue(texts, texts.contains(main.getString(R.string.study_hall)) && texts.contains(main.getString(R.string.target_clock)));
        // the counts come from the backend, not the 999 shown on failure
        assertTrue(texts, !texts.contains("999"));
        // Adapter position 1 is the study hall tile; its actionId is the nav action, so tapping it
        // should land on studyHallFragment.
        AssistantBean study = (AssistantBean) hub.adapter.getData(1);
        assertEquals(R.id.action_assistantFragment_to_studyHallFragment, study.actionId);
        // findViewByPosition gives the laid-out tile at the same adapter position.
        View tile = list.getLayoutManager().findViewByPosition(1);
        tile.performClick();
        AppHost.advance(500);
        assertEquals(R.id.studyHallFragment, Halls.destination(main));
    }
}
