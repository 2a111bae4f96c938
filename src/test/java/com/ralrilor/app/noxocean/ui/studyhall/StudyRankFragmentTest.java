/*
 * Builds a room's ranking from five other users' focus records, posted straight to the server, and
 * opens it through switchMeWithParams with the room code. In normal mode the ranking is ordered by
 * focus time. Adapter item 0 is the top-3 header's list and each later item is a single row. Deep
 * mode keeps a separate ranking. Back is consumed by the page, and leaving through the confirm
 * dialog clears the room both locally and on the server.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.Common.network.beans.StudyRankBean;
import com.ralrilor.app.noxocean.Common.network.beans.UserStudyRank;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A room's ranking through the page_study_rank deep link, ordered by focus time with a top-3 header, per mode; leaving the room. */
@RunWith(RobolectricTestRunner.class)
public class StudyRankFragmentTest {
    @Test
    public void deepLinkShowsRankingByFocusTimeAndLeaveExitsRoom() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        Halls.signIn((FragmentActivity) main, "fb-halls-f3");
        // The nanoTime prefix makes the union ids unique to this run, so earlier runs' records
        // cannot enter the ranking.
        String n = "r" + System.nanoTime();
        StudyHallBean room = Halls.createRoom("Rank Reef " + n, 10);
        // The minutes are stored as sortField in ms: b's 40 minutes become 2,400,000. The
        // normal-mode order is b 40, d 30, c 20, a 10. User e's 50 minutes are in mode 1 only.
        Halls.otherFocuses(n + "a", room, 0, 10);
        Halls.otherFocuses(n + "b", room, 0, 40);
        Halls.otherFocuses(n + "c", room, 0, 20);
        Halls.otherFocuses(n + "d", room, 0, 30);
        Halls.otherFocuses(n + "e", room, 1, 50);

        StudyRankFragment.switchMeWithParams(room.roomCode);
        AppHost.advance(500);
        assertEquals(R.id.studyRankFragment, Halls.destination(main));
        StudyRankFragment rank = Halls.shown(main);
        // Two items: the three leaders in the header, and a as the fourth row with rank 4.
        Halls.waitFor("ranking", () -> rank.adapter.getItemCount() == 2);
        assertEquals(room.roomId, UserStudyRankM.getRoomId());
        List<StudyRankBean> top = (List<StudyRankBean>) rank.adapter.getData(0);
        assertEquals(n + "b", top.get(0).uid);
        assertEquals(n + "d", top.get(1).uid);
        assertEquals(n + "c", top.get(2).uid);
        StudyRankBean fourth = (StudyRankBean) rank.adapter.getData(1);
        assertEquals(n + "a", fourth.uid);
        assertEquals(4, fourth.rank);
        AppHost.advance(100);
        String texts = AppHost.visibleTexts(rank.getView());
        // The header shows the nicknames of the first and third places.
        assertTrue(texts, texts.contains(top.get(0).userNickName) && texts.contains(top.get(2).userNickName));

        // deep mode has its own ranking
        rank.binding.rbDeep.performClick();
        // Switching to deep mode reloads the ranking, which must then hold only e.
        Halls.waitFor("deep ranking", () -> rank.adapter.getItemCount() == 1 && n.concat("e").equals(((List<StudyRankBean>) rank.adapter.getData(0)).get(0).uid));

        // back is blocked; leaving goes through the dialog and leaves the room on the server
        assertTrue(rank.onBackPressed());
        rank.ct_title.getHeadRight().performClick();
        AppHost.advance(100);
        Halls.latestDialog().findViewById(R.id.tv_sure).performClick();
        AppHost.advance(500);
        assertEquals(R.id.mainFragment, Halls.destination(main));
        // The local room id is gone, and a fresh server query must report no room info for the
        // user.
        assertNull(UserStudyRankM.getRoomId());
        UserStudyRank[] onServer = new UserStudyRank[1];
        OceanAPI.getUserSelfStudyRoomInfo(new APICallback<UserStudyRank>() {
            @Override
            public void onSuccess(UserStudyRank data) {
                onServer[0] = data;
            }
        });
        Halls.waitFor("room info", () -> onServer[0] != null);
        assertNull(onServer[0].selfStudyRoomInfo);
    }
}
