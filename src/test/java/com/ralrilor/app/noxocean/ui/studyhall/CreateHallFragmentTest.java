/*
 * Signs in through Halls, sets the balance to 200 shells, and goes from the halls page's
 * head-right button through two dialogs to the create page. There it checks that the size field
 * clamps, and that the confirm button stays disabled until a cover is uploaded. A picked file is
 * fed back as an activity result, and the test waits for its upload into OssStandIn.objects.
 * Confirming then opens the ranking page of the new room, with 150 shells spent.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.OssStandIn;

/** A non-VIP user creates a room for 150 shells, its cover picked and uploaded to the OSS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreateHallFragmentTest {
    @Test
    public void createRoomWithUploadedCoverCosts150Shells() throws IOException {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        Halls.signIn((FragmentActivity) main, "fb-halls-f4");
        // Adding the difference sets the balance to exactly 200 whatever it was, so 200 − 150 = 50
        // remains at the end.
        ShellCenter.addShell(200 - ShellCenter.getCurShell());
        AppHost.advance(100);
        StudyHallFragment halls = Halls.openHalls(main);
        halls.ct_title.getHeadRight().performClick();
        AppHost.advance(100);
        Halls.latestDialog().findViewById(R.id.tv_create_hall).performClick();
        AppHost.advance(100);
        Dialog cost = Halls.latestDialog();
        // In this dialog tv_cancel carries the use-shells text, and tapping it goes on to the
        // create page.
        assertEquals(main.getString(R.string.use_shell), ((TextView) cost.findViewById(R.id.tv_cancel)).getText().toString());
        cost.findViewById(R.id.tv_cancel).performClick();
        AppHost.advance(500);
        assertEquals(R.id.createHallFragment, Halls.destination(main));
        CreateHallFragment create = Halls.shown(main);

        // The nanoTime suffix makes a name unlikely to match an earlier room, so the final match
        // on roomName finds this one.
        String name = "Coral Desk " + System.nanoTime() % 100000;
        create.binding.etHallName.setText(name);
        create.binding.etSize.setText("250");
        // 250 is clamped to 100 as it is typed; 8 is then kept and later read back as
        // totalUserCount.
        assertEquals("100", create.binding.etSize.getText().toString());
        create.binding.etSize.setText("8");
        assertFalse("no cover yet", create.ct_title.getHeadRight().isEnabled());

        File picked = new File(main.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A small non-empty file is enough for the picker result.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        create.binding.includeImage.getRoot().performClick();
        AppHost.advance(100);
        // The image row starts an activity for result; the test answers that intent with RESULT_OK
        // and the file's uri, as a picker would.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Halls.waitFor("cover upload", () -> create.hallBean.roomCoverPhoto != null);
        // The cover URL must end with an uploaded object key containing selfStudyRoom.
        assertTrue(create.hallBean.roomCoverPhoto, OssStandIn.objects.keySet().stream()
                .anyMatch(k -> k.contains("selfStudyRoom") && create.hallBean.roomCoverPhoto.endsWith(k)));
        assertTrue(create.ct_title.getHeadRight().isEnabled());

        create.ct_title.getHeadRight().performClick();
        Halls.waitFor("ranking page of the new room", () -> Halls.destination(main) == R.id.studyRankFragment
                && UserStudyRankM.getRoom() != null && name.equals(UserStudyRankM.getRoom().roomName));
        // 200 − 150 = 50 shells are left after creating the room.
        assertEquals(50, ShellCenter.getCurShell());
        assertEquals(8, UserStudyRankM.getRoom().totalUserCount);
        assertEquals(create.hallBean.roomCoverPhoto, UserStudyRankM.getRoom().roomCoverPhoto);
    }
}
