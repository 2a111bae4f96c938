/*
 * Drives the about page reached from settings and checks that the version line is built from the
 * installed package's versionName. It then checks that each contact row starts the expected
 * activity. One test opens settings and clicks into the page. It then clicks the rows in turn and
 * pops each started intent from the shadow application's queue, so each assertion reads the intent
 * of the click just before it.
 */
package com.ralrilor.app.noxocean.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The about page from settings: version, QQ group, Facebook page, email, privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    @Test
    public void showsVersionAndOpensEachContact() throws Exception {
        Activity main = SettingPages.openSettings();
        main.findViewById(R.id.include_about).performClick();
        // Advances the host clock so the navigation to the about destination has settled before
        // the destination is read.
        AppHost.advance(1000);
        assertEquals(R.id.aboutFragment, SettingPages.destination(main));
        String versionName = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals(main.getString(R.string.version_code, versionName), ((TextView) main.findViewById(R.id.tv_version)).getText().toString());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Empties the started-activity queue first, so the next getNextStartedActivity returns the
        // intent of the first contact click and not an earlier launch.
        app.clearNextStartedActivities();
        main.findViewById(R.id.tv_qq).performClick();
        Intent qq = app.getNextStartedActivity();
        assertEquals("mqqopensdkapi", qq.getData().getScheme());
        // The group key sits URL-encoded inside the data string, so the check looks for the
        // encoded k= parameter at its end.
        assertTrue(qq.getDataString().endsWith("k%3DYOUR_QQ_GROUP_KEY"));

        main.findViewById(R.id.tv_fb).performClick();
        Intent fb = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fb.getAction());
        assertEquals("https://www.facebook.com/examplepage", fb.getDataString());

        main.findViewById(R.id.tv_email).performClick();
        Intent mail = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@app.example", mail.getDataString());

        main.findViewById(R.id.tv_protocol).performClick();
        // The policy row is the only one here given clock time before its activity start is read
        // from the queue.
        AppHost.advance(500);
        Intent policy = app.getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), policy.getComponent().getClassName());
        // The extra is compared as a string, so the check holds whether the id was put as a number
        // or as text.
        assertEquals("1", String.valueOf(policy.getExtras().get("id")));
    }
}
