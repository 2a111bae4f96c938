/*
 * Shows a GiveupDialog on a plain AppCompatActivity and checks that its binding is created on
 * first show, its root is then shown, and clicking tvSure dismisses it.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A dialog on BaseAlertDialog builds its binding when first shown and shows its views. */
@RunWith(RobolectricTestRunner.class)
public class BaseAlertDialogTest {
    @Test
    public void giveupDialogShowsItsBindingAndClosesOnSure() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GiveupDialog dialog = new GiveupDialog(activity);
        // The binding is still null before show, so any code that touches it must run after show.
        assertNull(dialog.binding);
        dialog.show();
        assertTrue(dialog.binding.getRoot().isShown());
        dialog.binding.tvSure.performClick();
        assertFalse(dialog.isShowing());
    }
}
