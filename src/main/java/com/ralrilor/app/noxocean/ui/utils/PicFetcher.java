/*
 * Headless fragment that hosts the TakePhoto library and forwards its capture result to a
 * caller-supplied listener. getPicFetcher reuses the fragment stored under TAG in the activity, or
 * adds one and commits it at once so onAttach has applied the photo options before the caller
 * starts a capture. Each result callback forwards to the listener once and then clears it, so
 * every capture needs a fresh getPicFetcher call. buildUri and getDCIMFile supply output locations
 * in the app cache and the public DCIM folder.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.FileUtils;
import com.ralrilor.app.noxocean.ui.MApp;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

public class PicFetcher extends TakePhotoFragment {

    public static final String TAG = PicFetcher.class.getName();
    /**
     * Set by getPicFetcher and cleared after the first success, cancel or failure.
     */
    public TakePhoto.TakeResultListener  listener;
    public static final    String ROOT_IMAG_TMP = "image_cache";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        configTakePhotoOption(super.getTakePhoto());
    }

    public static PicFetcher getPicFetcher(FragmentActivity activity, TakePhoto.TakeResultListener listener) {
        PicFetcher picFetcher = (PicFetcher) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (picFetcher == null) {
            picFetcher = new PicFetcher();
            // Added without a container, so it has no view; commitNowAllowingStateLoss attaches it
            // synchronously and also runs after the activity has saved its state.
            activity.getSupportFragmentManager().beginTransaction().add(picFetcher, TAG).commitNowAllowingStateLoss();
        }
        // Replaces any listener from an earlier capture that has not reported yet.
        picFetcher.listener = listener;
        return picFetcher;
    }

    @Override
    public void takeFail(TResult result, String msg) {
        if (listener != null)
            listener.takeFail(result, msg);
        listener = null;
    }

    @Override
    public void takeCancel() {
        if (listener != null)
            listener.takeCancel();
        listener = null;
    }

    @Override
    public void takeSuccess(TResult result) {
        if (listener != null)
            listener.takeSuccess(result);
        listener = null;
    }

    public static CropOptions getCropOptions() {
        int size = 800;
        CropOptions.Builder builder = new CropOptions.Builder();
        // Aspect ratio 800:801, just taller than square; the library's own crop screen is turned
        // off.
        builder.setAspectX(size).setAspectY(size + 1);
        builder.setWithOwnCrop(false);
        return builder.create();
    }


    public static void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Picks from the system gallery rather than the library's own, with the library's image
        // correction turned on.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 包装成uri
     */
    public static Uri buildUri() {
        // The millisecond timestamp keeps names distinct between captures, e.g.
        // image_header-1234.jpg at 1234 ms.
        String   fileName = String.format("image_header-%d.jpg", System.currentTimeMillis());
        File appDir  = new File(MApp.getContext().getCacheDir(), ROOT_IMAG_TMP);
        // Creates image_cache under the cache directory if missing; the image file itself is not
        // created here.
        FileUtils.createOrExistsDir(appDir);
        File targetFile = new File(appDir, fileName);
        return Uri.fromFile(targetFile);
    }

    public static File getDCIMFile(String directory) {
        // Only builds the path; the subdirectory is not created.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File targetFile = new File(dir, directory);
        return targetFile;
    }
}
