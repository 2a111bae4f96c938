/*
 * Checks that entering a room while holding another first asks the user, naming the held room in
 * the dialog hint. This is checked both from the hall list row and from the join-by-id dialog.
 * Cancel keeps the held room; confirm moves the user to the new room and its ranking page. Once
 * the user has left the one-place room and someone else has taken that place, joining it by id
 * still asks first. It then fails with the room_person_full toast and returns to the list. The
 * user then holds no room at all, locally or in the persisted "UserStudyRank" entry.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.Common.network.beans.UserStudyRank;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entering a room while holding another asks first (from the list and by hall id); a full room sends the user out. */
@RunWith(RobolectricTestRunner.class)
public class UserStudyRankMTest {
    /**
     * Reads the dialog shown last and checks its hint against has_exist_room formatted with the
     * held room's name, so the dialog names the right room.
     */
    private static Dialog askedToSwitch(Activity main, StudyHallBean held) {
        Dialog ask = Halls.latestDialog();
        String hint = ((TextView) ask.findViewById(R.id.tv_hint)).getText().toString();
        assertEquals(main.getString(R.string.has_exist_room, held.roomName), hint);
        return ask;
    }

    /**
     * Taps the current ranking page's action button, which takes the user on to the main screen.
     */
    private static void startFocusFromRanking(Activity main) {
        ((StudyRankFragment) Halls.shown(main)).binding.tvAction.performClick();
        AppHost.advance(500);
    }

    @Test
    public void switchingRoomsAsksFirstAndFullRoomSendsUserOut() throws InterruptedException {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        Halls.signIn((FragmentActivity) main, "fb-halls-switch");
        // The suffix keeps names short and unique per run: a nanoTime of 1234567890 gives
        // 1234567890 % 100000 = 67890, so "Small Reef 67890".
        String n = String.valueOf(System.nanoTime() % 100000);
        // A limit of 1 lets a single other user fill this room later.
        StudyHallBean small = Halls.createRoom("Small Reef " + n, 1);
        StudyHallBean wide = Halls.createRoom("Wide Reef " + n, 5);
        StudyRankFragment.switchMeWithParams(small.roomCode);
        Halls.waitFor("in the small room", () -> small.roomId.equals(UserStudyRankM.getRoomId()));
        startFocusFromRanking(main);

        StudyHallFragment halls = Halls.openHalls(main);
        halls.binding.includeSearch.etSearch.setText("Wide Reef " + n);
        halls.binding.includeSearch.ivIcon.performClick();
        Halls.waitFor("the wide room listed", () -> halls.adapter.getDatas().size() == 1);
        AppHost.advance(100);
        RecyclerView list = halls.getView().findViewById(R.id.rv_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.advance(100);
        // Cancel leaves the held room unchanged and keeps the list on screen.
        askedToSwitch(main, small).findViewById(R.id.tv_cancel).performClick();
        AppHost.advance(300);
        assertEquals(small.roomId, UserStudyRankM.getRoomId());
        assertEquals(R.id.studyHallFragment, Halls.destination(main));
        Thread.sleep(600); // ClickUtil drops a second tap on the same row within 500 ms of real time
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.advance(100);
        // Confirm switches rooms: the held id becomes the wide room's, and the ranking page opens.
        askedToSwitch(main, small).findViewById(R.id.tv_sure).performClick();
        AppHost.advance(300);
        assertEquals(wide.roomId, UserStudyRankM.getRoomId());
        assertEquals(R.id.studyRankFragment, Halls.destination(main));
        StudyRankFragment rank = Halls.shown(main);
        Halls.waitFor("wide room's ranking", () -> wide.roomName.equals(rank.ct_title.getHeadLeft().getText().toString()));
        startFocusFromRanking(main);

        // another user takes the small room's only place; joining it by hall id asks, then the room is full
        Halls.otherFocuses("other-" + n, small, 0, 1);
        StudyHallFragment again = Halls.openHalls(main);
        again.ct_title.getHeadRight().performClick();
        AppHost.advance(100);
        Halls.latestDialog().findViewById(R.id.tv_join_hall).performClick();
        AppHost.advance(100);
        Dialog join = Halls.latestDialog();
        ((EditText) join.findViewById(R.id.et_hall_id)).setText(small.roomCode);
        join.findViewById(R.id.tv_action).performClick();
        AppHost.advance(100);
        // The user holds the wide room, so joining by id asks first, naming the wide room.
        askedToSwitch(main, wide).findViewById(R.id.tv_sure).performClick();
        Halls.waitFor("room-full toast", () -> Halls.toast().contains(main.getString(R.string.room_person_full)));
        Halls.waitFor("back on the list", () -> Halls.destination(main) == R.id.studyHallFragment);
        // After the full-room refusal no room is held, not even the wide one, and no persisted
        // copy is left.
        assertNull(UserStudyRankM.getRoomId());
        assertTrue(ConfigM.getObject("UserStudyRank", UserStudyRank.class) == null);
    }
}
