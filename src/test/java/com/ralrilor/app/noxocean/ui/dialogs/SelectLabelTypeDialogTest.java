/*
 * Checks the label picker that the main screen's label chip opens. A search with no match empties
 * the list and hides flBottom. The add row then opens CreateLabelDialog, prefilled with the search
 * text. Confirming that dialog creates the label, closes the picker, sets the new label's id on
 * the owning mode's focusTime, and shows its name on the chip.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.home.ComnFragment;
import com.ralrilor.app.noxocean.ui.label.LabelManageFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The next session's label, picked on the main screen; a label the search misses is made and picked at once. */
@RunWith(RobolectricTestRunner.class)
public class SelectLabelTypeDialogTest {
    @Test
    public void labelMissingFromSearchIsCreatedAndPickedForTheSession() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        TextView chip = main.findViewById(R.id.item_label_type);
        ComnFragment mode = null;
        // Finds the ComnFragment whose label chip is the view found by id; if none matches, mode
        // stays null and the check on focusTime fails with an exception.
        for (Fragment f : LabelManageFragmentTest.current(main).getChildFragmentManager().getFragments()) {
            if (f instanceof ComnFragment && ((ComnFragment) f).binding.itemLabelType.getRoot() == chip) mode = (ComnFragment) f;
        }
        chip.performClick();
        AppHost.advance(600);
        SelectLabelTypeDialog picker = (SelectLabelTypeDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, picker.binding.flBottom.getVisibility());
        picker.binding.includeSearch.etSearch.setText("Yoga");
        AppHost.advance(100);
        // The list data is empty here, yet position 0 is clicked below, so the add row is shown by
        // the adapter outside getDatas.
        assertEquals(0, picker.adapter.getDatas().size());
        assertEquals(View.GONE, picker.binding.flBottom.getVisibility());

        LabelManageFragmentTest.clickItem(picker.binding.rvList, 0, R.id.tv_add);
        CreateLabelDialog create = (CreateLabelDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yoga", create.binding.etName.getText().toString());
        // The title bar's right button confirms the new label; the 600 ms advance lets the picker
        // close and the chip update.
        create.binding.ctvTitle.getHeadRight().performClick();
        AppHost.advance(600);

        assertFalse(picker.isShowing());
        // The label is looked up by name after it is created, and its dataId must match the one
        // the mode now holds.
        String yoga = FocusLabelM.getByUseTime("Yoga").get(0).getDataId();
        assertNotEquals("1", yoga);
        assertEquals(yoga, mode.focusTime.getFocusLabelDataId());
        assertEquals("Yoga", chip.getText().toString());
    }
}
