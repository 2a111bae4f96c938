/*
 * Checks the language page: each of ids 1 to 10 is chosen through the list. Each choice must
 * change the settings text to that locale's string, be stored under KEY_CUR_LANGUAGE, and survive
 * a simulated restart. stringIn gives the expected text by resolving a resource in a context built
 * for one locale. restartLanguage rebuilds the language manager as a new process would. With it,
 * the second test checks how a stored id of 0, an unknown id or a chosen id reacts to a system
 * language change.
 */
package com.ralrilor.app.noxocean.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Choosing each language on the language page, and the choice at the next start. */
@RunWith(RobolectricTestRunner.class)
public class LanguageFragmentTest {
    /**
     * Copies the system configuration and changes only the locale, so the string is resolved as
     * that language would show it, independent of the app's current locale.
     */
    static String stringIn(Locale locale, int id) {
        Configuration config = new Configuration(Resources.getSystem().getConfiguration());
        config.setLocale(locale);
        return RuntimeEnvironment.getApplication().createConfigurationContext(config).getString(id);
    }

    /** What a new process does for the language: a fresh LanguageM attached to the app (MApp.onCreate). */
    static void restartLanguage() {
        // The old instance is unregistered from both callback lists first; otherwise it would keep
        // reacting to configuration and lifecycle events alongside the new one.
        Application app = RuntimeEnvironment.getApplication();
        LanguageM old = LanguageM.get();
        app.unregisterComponentCallbacks(old);
        app.unregisterActivityLifecycleCallbacks(old);
        Resources res = app.getResources();
        // Resets the app resources to the system configuration, so the new instance starts from
        // the system locale and not the one the old instance applied.
        res.updateConfiguration(new Configuration(Resources.getSystem().getConfiguration()), res.getDisplayMetrics());
        // Replaces the held instance directly so get returns the new manager, which is then
        // attached to the app.
        LanguageM.SingletonHolder.instance = new LanguageM();
        LanguageM.get().attach(app);
    }

    @Test
    public void eachLanguageChangesTheStringsAndIsKeptAtTheNextStart() {
        Activity main = SettingPages.openSettings();
        String english = main.getString(R.string.lay_language);
        // The adapter position is used as the language id, so row lanId is the language expected
        // to be stored as lanId.
        for (int lanId = 1; lanId <= 10; lanId++) {
            SettingPages.later();
            main.findViewById(R.id.tv_language).performClick();
            AppHost.advance(1000);
            RecyclerView rows = main.findViewById(R.id.rv_list);
            // Scrolls first because a row off screen has no view holder to click.
            rows.scrollToPosition(lanId);
            AppHost.advance(100);
            rows.findViewHolderForAdapterPosition(lanId).itemView.performClick();
            ((LanguageFragment) SettingPages.shown(main)).ct_title.getHeadRight().performClick();
            AppHost.advance(1000);
            assertEquals(R.id.settingFragment, SettingPages.destination(main));
            Locale chosen = LanguageM.get().getLocale(lanId);
            String shown = ((TextView) main.findViewById(R.id.tv_language)).getText().toString();
            assertEquals("language " + lanId, stringIn(chosen, R.string.lay_language), shown);
            assertEquals(lanId, ConfigM.getInt(LanguageM.KEY_CUR_LANGUAGE, 0));
            // Id 3 is left out of the not-English check, whose baseline is the English text
            // captured before the loop.
            if (lanId != 3) {
                assertNotEquals("language " + lanId, english, shown);
            }
            // The phone-settings guide is offered in simplified Chinese only.
            assertEquals(lanId == 1 ? View.VISIBLE : View.INVISIBLE, main.findViewById(R.id.tv_phone_setting).getVisibility());
        }

        // The loop ends with id 10 stored, so the restarted app is expected to show Spanish text;
        // this ties LanguageM.SPANISH to id 10.
        restartLanguage();
        Activity next = AppHost.launch();
        String texts = AppHost.visibleTexts(next.getWindow().getDecorView());
        assertTrue(texts, texts.contains(stringIn(LanguageM.SPANISH, R.string.comn_mode)));
    }

    @Test
    public void followSystemAndUnknownIdsFallBackToTheSystemLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        // 42 is not among ids 0 to 10, so the current locale must fall back to the system one.
        ConfigM.put(LanguageM.KEY_CUR_LANGUAGE, 42);
        restartLanguage();
        assertEquals(LanguageM.get().getSystemLocale(), LanguageM.get().getCurLocale());

        // Following the system: a system change of language is taken over.
        ConfigM.put(LanguageM.KEY_CUR_LANGUAGE, 0);
        restartLanguage();
        Configuration japanese = new Configuration(app.getResources().getConfiguration());
        japanese.setLocale(Locale.JAPANESE);
        LanguageM.get().onConfigurationChanged(japanese);
        assertEquals(stringIn(Locale.JAPANESE, R.string.comn_mode), app.getString(R.string.comn_mode));

        // A chosen language stays over a system change.
        ConfigM.put(LanguageM.KEY_CUR_LANGUAGE, 8);
        restartLanguage();
        LanguageM.get().onConfigurationChanged(japanese);
        assertEquals(stringIn(Locale.KOREAN, R.string.comn_mode), app.getString(R.string.comn_mode));
    }
}
