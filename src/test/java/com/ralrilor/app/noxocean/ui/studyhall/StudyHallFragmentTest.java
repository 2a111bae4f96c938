/*
 * Searches the hall list for a room created with a unique name, then joins by hall id through the
 * header menu's join dialog. A wrong id comes first: it must raise the room_not_exist toast,
 * return to the list and leave no current room. The room's real code then opens its ranking page
 * under the room's name.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hall list searched by name, and joining by hall id through JoinHallDialog, a wrong id first. */
@RunWith(RobolectricTestRunner.class)
public class StudyHallFragmentTest {
    /**
     * Opens the header menu, picks the join item, types the id and taps the action button,
     * advancing the looper between taps so each dialog is showing before it is read.
     */
    private static void join(Activity main, StudyHallFragment halls, String hallId) {
        halls.ct_title.getHeadRight().performClick();
        AppHost.advance(100);
        Halls.latestDialog().findViewById(R.id.tv_join_hall).performClick();
        AppHost.advance(100);
        Dialog join = Halls.latestDialog();
        ((EditText) join.findViewById(R.id.et_hall_id)).setText(hallId);
        join.findViewById(R.id.tv_action).performClick();
        AppHost.advance(500);
    }

    @Test
    public void searchFindsHallAndHallIdJoinsIt() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        Halls.signIn((FragmentActivity) main, "fb-halls-f2");
        // The nanoTime suffix keeps the name unique on the server, so the search below expects
        // exactly one match.
        String name = "Quiet Reef " + System.nanoTime();
        StudyHallBean room = Halls.createRoom(name, 5);

        StudyHallFragment halls = Halls.openHalls(main);
        assertEquals(R.id.studyHallFragment, Halls.destination(main));
        // The query drops the first six characters and lowercases the rest. For "Quiet Reef 987"
        // it types "reef 987", so a match shows the search ignores case and matches part of a
        // name.
        halls.binding.includeSearch.etSearch.setText(name.substring(6).toLowerCase());
        halls.binding.includeSearch.ivIcon.performClick();
        Halls.waitFor("search result", () -> halls.adapter.getDatas().size() == 1);
        assertEquals(room.roomId, halls.adapter.getData(0).roomId);

        // a wrong hall id: the ranking page reports the room missing and goes back to the list
        join(main, halls, "12");
        Halls.waitFor("room-missing toast", () -> Halls.toast().contains(main.getString(R.string.room_not_exist)));
        Halls.waitFor("back on the list", () -> Halls.destination(main) == R.id.studyHallFragment);
        // After the failed join, no room is held locally.
        assertEquals(null, UserStudyRankM.getRoomId());

        // The list fragment is looked up again after the round trip through the ranking page, so
        // the helper gets the one shown now.
        join(main, Halls.shown(main), room.roomCode);
        Halls.waitFor("joined", () -> room.roomId.equals(UserStudyRankM.getRoomId()));
        assertEquals(R.id.studyRankFragment, Halls.destination(main));
        StudyRankFragment rank = Halls.shown(main);
        assertEquals(name, rank.ct_title.getHeadLeft().getText().toString());
    }
}
