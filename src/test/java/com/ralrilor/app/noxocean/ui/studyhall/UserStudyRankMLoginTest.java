/*
 * Checks that the user's current room is taken from the server at sign-in. The room is joined
 * through OceanAPI alone, as another device would, so the local state stays empty until a sign-in
 * fetches it. The test then switches to a second account and back. The floating button appears
 * once the room is restored. Finally the room is deleted on the server and a session is started.
 * That raises the room_not_exist toast and drops the local and persisted room, yet focusing still
 * begins.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.Common.network.beans.StudyRankBean;
import com.ralrilor.app.noxocean.Common.network.beans.UserStudyRank;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sign-in fetches the user's room from the server (joined on another device) and shows the floating button; a room its owner deleted is dropped when a session starts in it. */
@RunWith(RobolectricTestRunner.class)
public class UserStudyRankMLoginTest {
    /** Signs in to another account of the CAS stand-in; the union id seen by the app changes. */
    private static void switchAccount(FragmentActivity main, String account) throws InterruptedException {
        Thread.sleep(2100); // UserStudyRankM fetches at most once per 2 s of real time (ClickUtil)
        // The current union id is read first, so the wait below ends only once sign-in has
        // replaced it.
        String before = TokenUtil.getUnionId();
        ViewModelProviders.of(main).get(LoginViewModel.class).login("facebook", account);
        Halls.waitFor("account " + account, () -> TokenUtil.getUnionId() != null && !TokenUtil.getUnionId().equals(before));
    }

    @Test
    public void signInRestoresServerRoomAndDeletedRoomIsDropped() throws InterruptedException {
        ConfigM.put("first_launch", true);
        ConfigM.put("ignore_hint", true);
        FragmentActivity main = (FragmentActivity) AppHost.launch();
        Halls.signIn(main, "fb-halls-restore");
        StudyHallBean room = Halls.createRoom("Home Reef", 4);
        Object[] joined = new Object[1];
        OceanAPI.joinRankingList(room.roomCode, new APICallback<ListWrap<StudyRankBean>>() {
            @Override
            public void onSuccess(ListWrap<StudyRankBean> data) {
                joined[0] = data;
            }
        });
        Halls.waitFor("joined on the server", () -> joined[0] != null);
        // A server-side join alone does not set the local room.
        assertNull(UserStudyRankM.getRoomId());

        switchAccount(main, "fb-halls-restore-other");
        // The second account holds no room, so signing into it leaves the local state empty.
        assertNull(UserStudyRankM.getRoomId());
        switchAccount(main, "fb-halls-restore");
        // Signing back into the first account fetches its server room into UserStudyRankM.
        Halls.waitFor("room fetched", () -> room.roomId.equals(UserStudyRankM.getRoomId()));
        AppHost.advance(300);
        assertTrue("floating button", main.findViewById(R.id.iv_button).isShown());

        boolean[] deleted = new boolean[1];
        OceanAPI.deleteSelfStudyRoom(room.roomId, new APICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                deleted[0] = true;
            }
        });
        Halls.waitFor("room deleted", () -> deleted[0]);
        // The room is already deleted when the session starts in it.
        main.findViewById(R.id.tv_start).performClick();
        Halls.waitFor("room-missing toast", () -> Halls.toast().contains(main.getString(R.string.room_not_exist)));
        Halls.waitFor("room dropped", () -> UserStudyRankM.getRoomId() == null);
        // The session still reaches the focusing page after the room is dropped.
        assertEquals(R.id.focusingFragment, Halls.destination(main));
        // The persisted "UserStudyRank" entry is removed as well.
        assertNull(ConfigM.getObject("UserStudyRank", UserStudyRank.class));
    }
}
