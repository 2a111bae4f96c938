package com.ralrilor.app.noxocean.ui.studyhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shell cost of a room for a non-VIP user (150 shells, else the way to get shells) and the server's 10-room limit. */
@RunWith(RobolectricTestRunner.class)
public class CreateHallViewModelTest {
    private static Dialog costDialog(Activity main) {
        StudyHallFragment halls = Halls.shown(main);
        halls.ct_title.getHeadRight().performClick();
        AppHost.advance(100);
        Halls.latestDialog().findViewById(R.id.tv_create_hall).performClick();
        AppHost.advance(100);
        return Halls.latestDialog();
    }

    @Test
    public void roomCostsShellsAndTenRoomsAreTheLimit() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        Halls.signIn((FragmentActivity) main, "fb-halls-cost");
        for (int i = 1; i <= 10; i++) Halls.createRoom("Limit Reef " + i, 2);
        ShellCenter.addShell(149 - ShellCenter.getCurShell());
        AppHost.advance(100);
        Halls.openHalls(main);

        // 149 shells: the dialog offers getting shells instead
        Dialog cost = costDialog(main);
        TextView other = cost.findViewById(R.id.tv_cancel);
        assertEquals(main.getString(R.string.get_shell), other.getText().toString());
        other.performClick();
        AppHost.advance(500);
        assertEquals(R.id.getShellFragment, Halls.destination(main));
        Halls.nav(main).navigateUp();
        AppHost.advance(500);
        assertEquals(R.id.studyHallFragment, Halls.destination(main));

        // 150 shells: the room may be paid with shells, but the server refuses an 11th room and nothing is paid
        ShellCenter.addShell(1);
        AppHost.advance(100);
        costDialog(main).findViewById(R.id.tv_cancel).performClick();
        AppHost.advance(500);
        assertEquals(R.id.createHallFragment, Halls.destination(main));
        CreateHallFragment create = Halls.shown(main);
        create.binding.etHallName.setText("Limit Reef 11");
        create.binding.etSize.setText("3");
        create.viewModel.imageUrlData.setValue("http://localhost/cover.png"); // as the upload hands it back (see CreateHallFragmentTest)
        create.ct_title.getHeadRight().performClick();
        Halls.waitFor("refusal", () -> Halls.toast().contains(main.getString(R.string.over_limit_10)));
        AppHost.advance(200);
        assertEquals(R.id.createHallFragment, Halls.destination(main));
        assertEquals(150, ShellCenter.getCurShell());
        assertFalse(main.isFinishing());
    }
}
