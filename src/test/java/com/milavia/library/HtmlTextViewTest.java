/*
 * Drives the app's UI under Robolectric from launch through the drawer and settings to the login
 * dialog. It then finds the row whose text contains the Facebook label and checks that its
 * HTML-rendered text begins with exactly one image span. That span must be backed by an
 * HtmlDrawable with a non-zero height.
 */
package com.milavia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.milavia.library.core.HtmlDrawable;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.setting.SettingPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** HtmlTextView rendering an HTML string with a drawable:// image: the login dialog's platform rows. */
@RunWith(RobolectricTestRunner.class)
public class HtmlTextViewTest {
    @Test
    public void loginRowsShowTheirIconBeforeTheirName() {
        // Resets the process state and stores first_launch before the activity is launched.
        SettingPages.freshProcess();
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        // Drawer -> settings -> login row.
        RecyclerView drawer = main.findViewById(R.id.rv_list);
        drawer.getChildAt(drawer.getAdapter().getItemCount() - 1).performClick();
        AppHost.advance(1000);
        main.findViewById(R.id.tv_login).performClick();
        AppHost.advance(500);
        // The login dialog is taken as the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_list);
        HtmlTextView facebook = null;
        // Scans every attached row and keeps the last one whose text contains the Facebook label.
        for (int i = 0; i < rows.getChildCount(); i++) {
            HtmlTextView row = rows.getChildAt(i).findViewById(R.id.tv_platform);
            if (row.getText().toString().contains(main.getString(R.string.login_facebook))) {
                facebook = row;
            }
        }
        assertNotNull(facebook);
        // This cast fails the test if the text carries no span data.
        Spanned text = (Spanned) facebook.getText();
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, images.length);
        // A span starting at offset 0 means the icon comes before the platform name.
        assertEquals(0, text.getSpanStart(images[0]));
        assertTrue(images[0].getDrawable() instanceof HtmlDrawable);
        // A positive bounds height shows that the drawable was sized when the HTML was rendered.
        assertTrue(images[0].getDrawable().getBounds().height() > 0);
    }
}
