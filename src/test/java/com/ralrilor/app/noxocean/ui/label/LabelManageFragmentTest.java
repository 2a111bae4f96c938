/*
 * Robolectric tests that drive the label management screen through its real views and then check
 * the stored labels, sessions and config. openLabels launches the app, opens the drawer and taps
 * the label manage row, then returns the fragment that current finds on top of the nav host.
 * clickText, clickItem and find locate and tap views the way a finger would. Each click is
 * followed by AppHost.advance so the screen has moved on before the next assertion reads it.
 * Labels, sessions and config entries written in one step are read back by later steps through
 * FocusLabelM, FocusTimeM and ConfigM.
 */
package com.ralrilor.app.noxocean.ui.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogCreateLabelBinding;
import com.ralrilor.app.noxocean.databinding.FragmentLabelManageBinding;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.CreateLabelDialog;
import com.ralrilor.app.noxocean.ui.dialogs.LookAdFailedDialog;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The label list from the drawer, its search, and creating, editing and soft-deleting a label. */
@RunWith(RobolectricTestRunner.class)
public class LabelManageFragmentTest {
    /** The fragment now shown in MainActivity's nav host. */
    public static Fragment current(Activity activity) {
        // The container with id fragment holds the nav host; its child manager's primary
        // navigation fragment is the screen on top. A missing host throws a NullPointerException
        // here.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks the nearest clickable parent of the first text view under root showing text. */
    public static void clickText(View root, String text) {
        // find searches depth first and returns the first exact match in child order, so the
        // earliest matching view in the tree is used.
        View v = find(root, text);
        // The failure lists every visible text under root, so a wrong string or a closed drawer
        // shows up directly in the message.
        if (v == null) throw new AssertionError("no view shows " + text + " in " + AppHost.visibleTexts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppHost.advance(600);
    }

    private static View find(View v, String text) {
        // contentEquals compares any CharSequence, so spanned or editable text matches the plain
        // string; there is no trimming or case folding.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Children are visited in index order and the first hit returns at once.
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps a row (or its child view), at a finger's pace: the app drops taps on one id within 500 ms (wall clock). */
    public static void clickItem(RecyclerView list, int position, int childId) {
        try {
            // Real time must pass because the tap debounce reads the wall clock; advancing AppHost
            // alone would leave two taps on the same id inside the 500 ms window.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so the row is
        // scrolled into view and AppHost advanced first.
        list.scrollToPosition(position);
        AppHost.advance(600);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? item : item.findViewById(childId)).performClick();
        AppHost.advance(600);
    }

    public static LabelManageFragment openLabels() {
        // The first_launch flag is stored before launch, and every test here that launches the app
        // does the same.
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        main.findViewById(R.id.iv_menu).performClick();
        AppHost.advance(1000);
        // the drawer slides open on screen; its rows are there to tap
        clickText(main.findViewById(R.id.ll_drawer_root), main.getString(R.string.label_manage));
        // The cast fails if tapping the drawer row did not navigate to the label screen.
        return (LabelManageFragment) current(main);
    }

    @Test
    public void searchCreatesEditsAndSoftDeletesALabel() {
        LabelManageFragment fragment = openLabels();
        FragmentLabelManageBinding b = fragment.binding;
        // The number of labels present before the test; later counts are measured against it.
        int defaults = fragment.adapter.getDatas().size();
        assertTrue(defaults > 0);

        b.ivSearch.performClick();
        // The query is padded with spaces: no label matches, yet the create dialog below is
        // prefilled with the trimmed "Chess".
        b.includeSearch.etSearch.setText(" Chess ");
        assertEquals(0, fragment.adapter.getDatas().size());
        // With no matches, row 0 holds the add button, so tv_add is tapped there.
        clickItem(b.rvList, 0, R.id.tv_add);
        CreateLabelDialog create = (CreateLabelDialog) ShadowDialog.getLatestDialog();
        DialogCreateLabelBinding d = create.binding;
        assertEquals("Chess", d.etName.getText().toString());
        // The bottom area that later starts deletion is hidden while creating a new label.
        assertFalse(d.flBottom.isShown());
        // Color row 2 is stored as code "3" and icon row 4 as "5", as the asserts below show, so
        // each stored code is the tapped position plus one.
        clickItem(d.includeColor.rvList, 2, 0);
        clickItem(d.includeIcon.rvList, 4, 0);
        d.ctvTitle.getHeadRight().performClick();
        AppHost.advance(600);

        // The search box still holds " Chess ", so the filtered list shows only the new label.
        assertEquals(1, fragment.adapter.getDatas().size());
        FocusLabel chess = fragment.adapter.getData(0);
        assertEquals("Chess", chess.getLabelName());
        assertEquals("3", chess.getLabelColorCode());
        assertEquals("5", chess.getLabelIconCode());

        // Tapping an existing label's row opens the same dialog in edit mode.
        clickItem(b.rvList, 0, 0);
        d = ((CreateLabelDialog) ShadowDialog.getLatestDialog()).binding;
        d.etName.setText("Chess club");
        d.ctvTitle.getHeadRight().performClick();
        AppHost.advance(600);
        // The rename is checked in the store by data id, not only in the list.
        assertEquals("Chess club", FocusLabelM.getByDataId(chess.getDataId()).getLabelName());

        // the label is the current one and a session's: deleting hands both back to the default
        ConfigM.put("cur_focus_label_id", chess.getDataId());
        FocusTime session = new FocusTime();
        session.setDataId(ComnUtil.getUUID());
        session.setFocusLabelDataId(chess.getDataId());
        FocusTimeM.put(session);
        // Closing the search restores the full list: the defaults plus Chess.
        b.ctTitleSearch.getHeadLeft().performClick();
        assertEquals(defaults + 1, fragment.adapter.getDatas().size());
        clickItem(b.rvList, 0, 0);
        ((CreateLabelDialog) ShadowDialog.getLatestDialog()).binding.flBottom.performClick();
        AppHost.advance(600);
        ((LookAdFailedDialog) ShadowDialog.getLatestDialog()).binding.tvActionLeft.performClick();
        AppHost.advance(600);

        // The deletion is soft: the row stays in the store with its delete flag set.
        assertTrue(FocusLabelM.getByDataId(chess.getDataId()).isLabelIsDelete());
        assertEquals(defaults, fragment.adapter.getDatas().size());
        assertNull(FocusLabelM.checkLabelEnable(chess.getDataId()));
        assertNull(ConfigM.getString("cur_focus_label_id"));
        // The session that used Chess now points to the label with data id "1".
        assertEquals("1", FocusTimeM.box().get(session.getId()).getFocusLabelDataId());
    }

    @Test
    public void emptyNameKeepsSaveDisabledAndDefaultLabelsOpenNoEditor() {
        LabelManageFragment fragment = openLabels();
        // The title's right button opens the create dialog with an empty name.
        fragment.ct_title.getHeadRight().performClick();
        AppHost.advance(600);
        CreateLabelDialog create = (CreateLabelDialog) ShadowDialog.getLatestDialog();
        TextView save = create.binding.ctvTitle.getHeadRight();
        assertFalse(save.isEnabled());
        create.binding.etName.setText("   ");
        // A name made only of spaces counts as empty, so Save stays disabled.
        assertFalse(save.isEnabled());
        create.binding.etName.setText("Run");
        assertTrue(save.isEnabled());
        // The left title button closes the dialog without saving.
        create.binding.ctvTitle.getHeadLeft().performClick();
        AppHost.advance(600);

        assertTrue(fragment.adapter.getData(0).isDef());
        clickItem(fragment.binding.rvList, 0, 0);
        // Tapping a default label opens no new dialog, so the latest dialog is still the cancelled
        // create dialog; a toast explains instead.
        assertSame(create, ShadowDialog.getLatestDialog());
        String toast = AppHost.visibleTexts(ShadowToast.getLatestToast().getView());
        assertTrue(toast, toast.contains(fragment.getString(R.string.def_label_disable_modify)));
        // Nothing was stored under "Run", which shows that cancelling discarded the typed name.
        assertEquals(0, FocusLabelM.getByUseTime("Run").size());
    }
}
