/*
 * Follows one finished 25-minute session from the statistics page to a saved label and remark.
 * After launch, the drawer opens, the statistics entry is clicked by its text, and the third
 * ImageTabView tab shows FocusProgressFragment holding that one session. Clicking the session's
 * block opens EditLabelDialog. Its label is changed through SelectLabelTypeDialog, then a remark
 * is typed and saved. The stored FocusTime is read back by its id.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.focusProgress.FocusProgressFragment;
import com.ralrilor.app.noxocean.ui.label.LabelManageFragmentTest;
import com.ralrilor.app.noxocean.ui.target_clock.TargetClockFragmentTest;
import com.ralrilor.app.noxocean.ui.views.tabs.ImageTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A finished session gets a label picked in SelectLabelTypeDialog and a remark, in EditLabelDialog. */
@RunWith(RobolectricTestRunner.class)
public class EditLabelDialogTest {
    /**
     * A depth-first walk that gathers every view of the given type in layout order; the tab index
     * below relies on that order.
     */
    static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    @Test
    public void finishedSessionGetsPickedLabelAndRemark() {
        // Recorded before launch so that the statistics list includes it.
        FocusTime done = TargetClockFragmentTest.finishedToday(25);

        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        main.findViewById(R.id.iv_menu).performClick();
        AppHost.advance(1000);
        LabelManageFragmentTest.clickText(main.findViewById(R.id.ll_drawer_root), main.getString(R.string.data_statistics));
        List<View> tabs = new ArrayList<>();
        collect(main.getWindow().getDecorView(), ImageTabView.class, tabs);
        // Index 2 is the third tab in layout order.
        tabs.get(2).performClick();
        AppHost.advance(600);
        FocusProgressFragment progress = null;
        for (Fragment f : LabelManageFragmentTest.current(main).getChildFragmentManager().getFragments()) {
            if (f instanceof FocusProgressFragment) progress = (FocusProgressFragment) f;
        }
        assertEquals(1, progress.adapter.getDatas().size());
        LabelManageFragmentTest.clickItem(progress.binding.rvList, 0, R.id.cv_block);

        EditLabelDialog edit = (EditLabelDialog) ShadowDialog.getLatestDialog();
        assertEquals("Study", edit.binding.tvLabelType.getText().toString());
        edit.binding.tvLabelType.performClick();
        AppHost.advance(600);
        SelectLabelTypeDialog picker = (SelectLabelTypeDialog) ShadowDialog.getLatestDialog();
        // Finds the position of the label with dataId "2" in the picker's data; the later
        // assertion shows its name is Work.
        int work = picker.adapter.getDatas().indexOf(FocusLabelM.getByDataId("2"));
        LabelManageFragmentTest.clickItem(picker.binding.rvList, work, R.id.rb_button);
        // Picking a label closes the picker at once.
        assertFalse(picker.isShowing());
        assertEquals("Work", edit.binding.tvLabelType.getText().toString());

        edit.binding.tvContent.setText("  Chapter 3 ");
        // The counter shows 9, the length of the trimmed "Chapter 3", not the 12 characters typed;
        // the saved remark is trimmed as well.
        assertEquals("9/250", edit.binding.tvSize.getText().toString());
        edit.binding.tvSave.performClick();
        AppHost.advance(600);

        // Read back from the box by id, so the check is on stored data rather than on the dialog's
        // fields.
        FocusTime saved = FocusTimeM.box().get(done.getId());
        assertEquals("2", saved.getFocusLabelDataId());
        assertEquals("Chapter 3", saved.getRemarkContent());
        assertFalse(edit.isShowing());
    }
}
