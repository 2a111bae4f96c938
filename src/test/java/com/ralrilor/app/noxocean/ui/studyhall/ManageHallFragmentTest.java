/*
 * Drives the manage-rooms screen end to end: after signing in, it creates two rooms through
 * OceanAPI, opens the manage screen from the hall list's header menu, and checks the listing
 * order, copying a hall id, deleting a room and editing one. The steps depend on each other's
 * order. Deleting row 1, the older room, leaves the newer room at row 0, which the edit step then
 * opens. Each change is checked against the server through myRooms as well as against the adapter.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My rooms listed, a hall id sent with SendHallIdDialog, a room deleted and one edited. */
@RunWith(RobolectricTestRunner.class)
public class ManageHallFragmentTest {
    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * advance the looper after the list changes and before asking for a row's button.
     */
    private static View rowButton(ManageHallFragment manage, int row, int id) {
        RecyclerView list = manage.getView().findViewById(R.id.rv_list);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /**
     * Reads the signed-in user's rooms straight from the server, bypassing the screen's adapter.
     * The one-slot array carries the result out of the anonymous callback. If onSuccess never
     * runs, waitFor fails after 8 s.
     */
    private static List<StudyHallBean> myRooms() {
        Object[] got = new Object[1];
        OceanAPI.queryMySelfStudyRoomList(new APICallback<ListWrap<StudyHallBean>>() {
            @Override
            public void onSuccess(ListWrap<StudyHallBean> data) {
                got[0] = data.getList();
            }
        });
        Halls.waitFor("my rooms", () -> got[0] != null);
        // The cast holds because only data.getList() is ever stored in the slot.
        return (List<StudyHallBean>) got[0];
    }

    @Test
    public void manageListsCopiesDeletesAndEditsMyRooms() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        Halls.signIn((FragmentActivity) main, "fb-halls-f5");
        // The rooms are created oldest first. The assertion below expects the newer one in row 0,
        // so the list is checked to show the newest room first.
        StudyHallBean older = Halls.createRoom("Old Lagoon", 6);
        StudyHallBean newer = Halls.createRoom("New Lagoon", 4);
        StudyHallFragment halls = Halls.openHalls(main);
        halls.ct_title.getHeadRight().performClick();
        AppHost.advance(100);
        Halls.latestDialog().findViewById(R.id.tv_manage_hall).performClick();
        AppHost.advance(500);
        assertEquals(R.id.manageHallFragment, Halls.destination(main));
        ManageHallFragment manage = Halls.shown(main);
        // The list loads over the network, so its rows are polled for rather than read straight
        // away.
        Halls.waitFor("my rooms listed", () -> manage.adapter.getDatas().size() == 2);
        AppHost.advance(100);
        assertEquals(newer.roomId, manage.adapter.getData(0).roomId);

        // Row 0 is the newer room, so its room code must appear in the send dialog and on the
        // clipboard.
        rowButton(manage, 0, R.id.tv_copy).performClick();
        AppHost.advance(100);
        Dialog send = Halls.latestDialog();
        assertEquals(newer.roomCode, ((TextView) send.findViewById(R.id.et_hall_id)).getText().toString());
        send.findViewById(R.id.fl_copy).performClick();
        AppHost.advance(100);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(newer.roomCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(Halls.toast().contains(main.getString(R.string.copy_success)));
        // Copying also closes the dialog, besides setting the clipboard and showing the
        // copy_success toast.
        assertTrue(!send.isShowing());

        // Row 1 is the older room. After the confirm tap, one row is left both in the adapter and
        // on the server.
        rowButton(manage, 1, R.id.tv_delete_hall).performClick();
        AppHost.advance(100);
        Halls.latestDialog().findViewById(R.id.tv_sure).performClick();
        Halls.waitFor("row removed", () -> manage.adapter.getDatas().size() == 1);
        assertEquals(1, myRooms().size());

        AppHost.advance(600);
        rowButton(manage, 0, R.id.tv_edit).performClick();
        AppHost.advance(500);
        assertEquals(R.id.createHallFragment, Halls.destination(main));
        CreateHallFragment edit = Halls.shown(main);
        assertEquals("New Lagoon", edit.binding.etHallName.getText().toString());
        // Turned while editing: the rebuilt screen still edits the room.
        Activity turned = AppHost.recreate();
        // The fragment is looked up again in the recreated activity, because the earlier reference
        // belongs to the destroyed one. The name field must still hold the room's name.
        edit = Halls.shown(turned);
        assertEquals("New Lagoon", edit.binding.etHallName.getText().toString());
        edit.binding.etHallName.setText("Renamed Lagoon");
        // Saving the edit lands on the room's ranking page. The server then lists one room under
        // the new name, so the save renamed the room rather than adding a new one.
        edit.ct_title.getHeadRight().performClick();
        Halls.waitFor("ranking page of the edited room", () -> Halls.destination(turned) == R.id.studyRankFragment);
        List<StudyHallBean> rooms = myRooms();
        assertEquals(1, rooms.size());
        assertEquals("Renamed Lagoon", rooms.get(0).roomName);
    }
}
