/*
 * Follows the user's current room across pages. Entering a room from its code and then leaving the
 * ranking page shows the floating button on the main screen. The button stays hidden while a focus
 * session and its result page are shown, and comes back once the result page is closed. Tapping
 * the button returns to the room's ranking, where the user's row carries the session's focus time.
 * The room is tracked both by UserStudyRankM and by a copy persisted in ConfigM under
 * "UserStudyRank", and both are checked after the join.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.Common.network.beans.StudyRankBean;
import com.ralrilor.app.noxocean.Common.network.beans.UserStudyRank;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.focusing.FocusResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The current room held across pages, the floating button on the main screen, and a finished session's focus time in the room's ranking. */
@RunWith(RobolectricTestRunner.class)
public class RoomFloatBtCenterTest {
    @Test
    public void sessionFocusTimeReachesRoomRankingThroughFloatButton() {
        ConfigM.put("first_launch", true);
        ConfigM.put("ignore_hint", true);
        ConfigM.put("cur_focus_time", 3000L); // a 3 s session: the focus clock is the real one
        Activity main = AppHost.launch();
        Halls.signIn((FragmentActivity) main, "fb-halls-f6");
        StudyHallBean room = Halls.createRoom("Float Reef", 3);
        // Entering by room code is asynchronous, so the joined state is polled through
        // UserStudyRankM.getRoomId.
        StudyRankFragment.switchMeWithParams(room.roomCode);
        Halls.waitFor("joined", () -> room.roomId.equals(UserStudyRankM.getRoomId()));
        assertEquals(room.roomId, ConfigM.getObject("UserStudyRank", UserStudyRank.class).selfStudyRoomInfo.roomId);
        StudyRankFragment rank = Halls.shown(main);
        // The ranking page's action button leads to the main screen, where the floating button
        // must now be visible.
        rank.binding.tvAction.performClick();
        AppHost.advance(500);
        assertEquals(R.id.mainFragment, Halls.destination(main));
        View button = main.findViewById(R.id.iv_button);
        assertTrue(button.isShown());

        main.findViewById(R.id.tv_start).performClick();
        AppHost.advance(500);
        assertEquals(R.id.focusingFragment, Halls.destination(main));
        assertFalse(button.isShown());
        Halls.waitFor("result page", () -> Halls.destination(main) == R.id.focusResultFragment);
        assertFalse(button.isShown());
        FocusResultFragment result = Halls.shown(main);
        result.ct_title.getHeadRight().performClick();
        AppHost.advance(500);
        assertTrue(button.isShown());

        button.performClick();
        AppHost.advance(500);
        assertEquals(R.id.studyRankFragment, Halls.destination(main));
        StudyRankFragment again = Halls.shown(main);
        // The room has only the signed-in user, so the adapter holds a single item.
        Halls.waitFor("my row in the room's ranking", () -> again.adapter.getItemCount() == 1);
        assertEquals(main.getString(R.string.study_order, 1), again.binding.tvInfo.getText().toString());
        // Item 0 is the top-3 header's list. Its first row's sortField must equal cur_focus_time,
        // 3000 ms, the length of the session just run.
        assertEquals(3000L, ((List<StudyRankBean>) again.adapter.getData(0)).get(0).sortField);
    }
}
