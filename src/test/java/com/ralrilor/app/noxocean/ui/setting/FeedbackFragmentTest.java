/*
 * Runs the feedback flow end to end: log in, open the feedback page, attach two picked images,
 * send, then open the history and check the record and its image viewer. Finally the record is
 * answered on the backend, and the badge and reward are checked. Login, uploads and backend calls
 * finish asynchronously, so await polls a condition while advancing the host clock. The image
 * helper writes small files into the cache directory to be handed back as picked gallery content.
 * The steps depend on their order, since the history and the answer both act on the record that
 * the send created.
 */
package com.ralrilor.app.noxocean.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.FeedbackRecord;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.dialogs.LargeImageDialog;
import com.ralrilor.app.noxocean.ui.home.MainActivity;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.views.BadgeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import standin.BackendStandIn;
import standin.OssStandIn;

/** Feedback with images through OSS to the backend, then its history. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {
    /**
     * Polls at most 50 times, advancing the host clock 100 ms and calling SettingPages.pause each
     * round, so it waits up to about 5 seconds of host time. It returns the condition's final
     * value and leaves the assert to the caller.
     */
    static boolean await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppHost.advance(100);
            SettingPages.pause();
        }
        return condition.getAsBoolean();
    }

    /**
     * Writes a fixed short byte sequence to the named file in the activity's cache directory,
     * replacing any earlier file of that name, and returns it so its URI can be passed back as a
     * picked image.
     */
    static File image(Activity activity, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    @Test
    public void feedbackWithImagesIsSentAndListedInTheHistory() throws Exception {
        Activity main = SettingPages.openSettings();
        ((MainActivity) main).loginViewModel.login("facebook", "feedback-writer");
        // Login finishes asynchronously, so the test waits for the stored token before it opens
        // the feedback page.
        assertTrue(await(TokenUtil::isLoginAndTokenExist));
        main.findViewById(R.id.tv_feedback).performClick();
        AppHost.advance(1000);
        assertEquals(R.id.feedbackFragment, SettingPages.destination(main));
        View page = SettingPages.shown(main).getView();

        // An empty (blank) message can't be sent.
        EditText text = page.findViewById(R.id.et_text);
        TextView send = page.findViewById(R.id.tv_ok);
        text.setText("   ");
        assertFalse(send.isEnabled());

        // The add cell opens the gallery; two images come back and are uploaded.
        RecyclerView images = page.findViewById(R.id.rv_list);
        // With no images attached, the adapter holds only the add cell, hence a count of 1.
        assertEquals(1, images.getAdapter().getItemCount());
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("images", Uri.fromFile(image(main, "a.jpg")));
        clip.addItem(new ClipData.Item(Uri.fromFile(image(main, "b.jpg"))));
        picked.setClipData(clip);
        // Both URIs arrive as items of one ClipData, the multi-select form of a GET_CONTENT
        // result.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // Two images plus the add cell make 3 items once both picked files are taken in.
        assertTrue(await(() -> images.getAdapter().getItemCount() == 3));
        int stored;
        // The object map is read under its own lock because uploads may write to it from another
        // thread. At least two objects, one per image, must have been stored, and extra ones are
        // allowed.
        synchronized (OssStandIn.objects) {
            stored = OssStandIn.objects.size();
        }
        assertTrue(stored >= 2);

        text.setText("The timer stops when the screen turns off");
        assertTrue(send.isEnabled());
        send.performClick();
        // Sending returns to the settings page, so waiting for that destination is waiting for the
        // send to finish.
        assertTrue(await(() -> SettingPages.destination(main) == R.id.settingFragment));

        // The history shows it, with its two images.
        main.findViewById(R.id.tv_feedback).performClick();
        AppHost.advance(1000);
        ((FeedbackFragment) SettingPages.shown(main)).ct_title.getHeadRight().performClick();
        AppHost.advance(1000);
        assertEquals(R.id.feedbackRecordFragment, SettingPages.destination(main));
        View history = SettingPages.shown(main).getView();
        assertTrue(await(() -> AppHost.visibleTexts(history).contains("The timer stops when the screen turns off")));
        RecyclerView records = history.findViewById(R.id.rv_list);
        // Each record row nests its own image list inside the question view, and that list's
        // adapter data holds the record's image entries.
        RecyclerView recordImages = records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.question).findViewById(R.id.rv_list);
        List<?> urls = ((ComnAdapter<?>) recordImages.getAdapter()).getDatas();
        assertEquals(2, urls.size());
        SettingPages.later();
        recordImages.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LargeImageDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // An answer gives the feedback page its red dot; the history shows it and credits its reward.
        FeedbackRecord record = (FeedbackRecord) ((ComnAdapter<?>) records.getAdapter()).getDatas().get(0);
        // Answers on the backend with a reply text, 5 and 1; the end of the test expects exactly 5
        // more shells and 1 more double card.
        BackendStandIn.answerFeedback(record.feedbackId, "Fixed in the next version", 5, 1);
        // Popping back shows the feedback page again, where the badge for the answer is then
        // awaited.
        SettingPages.nav(main).popBackStack();
        AppHost.advance(1000);
        FeedbackFragment again = SettingPages.shown(main);
        // The badge helper is a private field, so it is read by reflection. The lambda wraps the
        // checked IllegalAccessException because BooleanSupplier cannot throw it.
        Field badge = FeedbackFragment.class.getDeclaredField("badgeHelper");
        badge.setAccessible(true);
        assertTrue(await(() -> {
            try {
                return ((BadgeHelper) badge.get(again)).badgeNumber == 1;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }));
        // Balances are read before the history reopens, so the reward shows as a difference
        // whatever the earlier balance was.
        int shells = ShellCenter.getCurShell();
        int cards = ShellCenter.getCurDoubleCard();
        again.ct_title.getHeadRight().performClick();
        AppHost.advance(1000);
        View answered = SettingPages.shown(main).getView();
        assertTrue(await(() -> AppHost.visibleTexts(answered).contains("Fixed in the next version")));
        assertEquals(shells + 5, ShellCenter.getCurShell());
        assertEquals(cards + 1, ShellCenter.getCurDoubleCard());
    }
}
