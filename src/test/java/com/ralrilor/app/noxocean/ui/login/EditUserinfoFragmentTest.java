/*
 * Robolectric test that edits a signed-in user's profile through the screens and checks the stored
 * user record. Each test starts from LoginDialogTest.freshProcess and ends with endProcess. The
 * edit helper taps a row on the user info screen, types into the edit screen and saves; the test
 * then waits for the user info screen to return before the next edit. For the avatar, the test
 * plays the camera by writing a PNG file where the capture intent asks, then checks that the
 * uploaded URL serves the same bytes. Last, it grants storage access, saves the avatar and
 * compares the saved file with the original.
 */
package com.ralrilor.app.noxocean.ui.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralrilor.app.noxocean.Common.db.UserM;
import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialogTest;
import com.ralrilor.app.noxocean.ui.dialogs.SelectPicDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Editing the nickname, the signature and the avatar (camera through TakePhoto, OSS upload). */
@RunWith(RobolectricTestRunner.class)
public class EditUserinfoFragmentTest {
    @Before
    public void setUp() throws Exception {
        LoginDialogTest.freshProcess();
    }

    @After
    public void tearDown() {
        LoginDialogTest.endProcess();
    }

    /**
     * Returns right after Save is tapped without waiting for the request, so callers await the
     * return to the user info screen themselves.
     */
    static void edit(UserinfoFragment info, int row, String text) {
        info.getView().findViewById(row).performClick();
        AppHost.advance(500);
        // The row tap navigates, so the edit screen is read from the top of the nav host.
        EditUserinfoFragment edit = (EditUserinfoFragment) UserCenterFragmentTest.top(info.getActivity());
        edit.binding.etText.setText(text);
        edit.ct_title.getHeadRight().performClick();
    }

    @Test
    public void editsNicknameSignatureAndAvatar() throws Exception {
        UserCenterFragment centre = UserCenterFragmentTest.openUserCenter("g-4001");
        centre.binding.clUser.performClick();
        AppHost.advance(500);
        UserinfoFragment info = (UserinfoFragment) UserCenterFragmentTest.top(centre.getActivity());
        Activity main = info.getActivity();

        edit(info, R.id.ct_nick, "Nova");
        // The save is asynchronous; await polls until the user info screen is back on top. The
        // screen is then looked up again rather than reusing info, since the fragment on top may
        // be a new instance.
        LoginDialogTest.await(() -> UserCenterFragmentTest.top(main) instanceof UserinfoFragment);
        info = (UserinfoFragment) UserCenterFragmentTest.top(main);
        edit(info, R.id.ct_userSign, "Deep water");
        LoginDialogTest.await(() -> UserCenterFragmentTest.top(main) instanceof UserinfoFragment);
        info = (UserinfoFragment) UserCenterFragmentTest.top(main);
        // Gives the returned screen time to show the saved values before its rows are read.
        AppHost.advance(100);
        assertEquals("Nova", info.binding.ctNick.getHeadRight().getText().toString());
        assertEquals("Deep water", info.binding.ctUserSign.getHeadRight().getText().toString());

        // Avatar: take a photo; the test plays the camera app writing the picture where asked.
        info.binding.ctAvatar.performClick();
        AppHost.advance(300);
        ((SelectPicDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_take).performClick();
        AppHost.advance(300);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture intent carries its output location in EXTRA_OUTPUT; its path is used
        // directly as a file path, so it must be a file-style URI.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument of 100 has no effect and the file bytes are
            // fixed once written.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The bytes are read before the result is delivered, so they can be compared with what is
        // uploaded and later saved.
        byte[] taken = Files.readAllBytes(photo.toPath());
        // The data intent is null because the picture is already in the output file, as a real
        // camera app would leave it.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Polls until the avatar is a URL under the server given by the noxocean.server system
        // property, which means the upload finished.
        LoginDialogTest.await(() -> UserM.getUser(TokenUtil.getUnionId()).getAvatar() != null
                && UserM.getUser(TokenUtil.getUnionId()).getAvatar().startsWith(System.getProperty("noxocean.server")));

        User user = UserM.getUser(TokenUtil.getUnionId());
        assertEquals("Nova", user.getNickName());
        assertEquals("Deep water", user.getUserSign());
        // The uploaded object is downloaded and must match the taken file byte for byte, so
        // nothing in the chain may re-encode the image.
        try (InputStream in = new URL(user.getAvatar()).openStream()) {
            ByteArrayOutputStream stored = new ByteArrayOutputStream();
            in.transferTo(stored);
            assertArrayEquals(taken, stored.toByteArray());
        }

        // Save avatar, with storage granted: the picture is written and the toast says where.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.binding.ctAvatar.performClick();
        AppHost.advance(300);
        ((SelectPicDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_save).performClick();
        LoginDialogTest.await(() -> LoginDialogTest.lastToast() != null && LoginDialogTest.lastToast().contains(".png"));
        // The path is cut from the first '/' in the toast to its end and trimmed, so the text
        // before the path must contain no slash.
        File saved = new File(LoginDialogTest.lastToast().substring(LoginDialogTest.lastToast().indexOf('/')).trim());
        assertArrayEquals(taken, Files.readAllBytes(saved.toPath()));
    }
}
