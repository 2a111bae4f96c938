// Stand-in for TakePhoto (org.devio.takephoto): the TakePhoto behind TakePhotoFragment, using the system gallery (ACTION_PICK / ACTION_GET_CONTENT) and camera (ACTION_IMAGE_CAPTURE).
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Offers no compression or cropping, unlike TakePhoto's onEnableCompress and crop methods, and
 * each result carries only the original path.
 */
public class TakePhotoImpl implements TakePhoto {
    static final int RC_PICK = 0x7a01;
    static final int RC_CAPTURE = 0x7a02;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private TakePhotoOptions options = new TakePhotoOptions.Builder().create();
    private int limit = 1;
    private Uri captureUri;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.options = options;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = Math.max(1, limit);
        // Always uses a system picker, whereas TakePhoto's onPickMultiple opens the library's own
        // album screen with the limit.
        Intent intent = this.limit == 1 ? new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        start(intent, RC_PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        File file = new File(outPutUri.getPath());
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        // The file Uri goes to the camera as it is, whereas TakePhoto turns it into a FileProvider
        // content Uri on newer Android versions before starting the capture.
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), RC_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            listener.takeFail(new TResult(null), "no app to handle " + intent.getAction());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK && requestCode != RC_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<TImage> images = new ArrayList<>();
        try {
            Context context = fragment.requireContext();
            if (requestCode == RC_CAPTURE) {
                File file = new File(captureUri.getPath());
                // Camera apps that ignore EXTRA_OUTPUT hand back a thumbnail bitmap instead.
                Object thumb = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
                if (!file.exists() && thumb instanceof Bitmap) {
                    try (OutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 95, out);
                    }
                }
                if (file.exists()) images.add(own(file));
            } else if (data != null) {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
                for (int i = 0; i < uris.size() && i < limit; i++) {
                    Uri uri = uris.get(i);
                    if ("file".equals(uri.getScheme())) {
                        images.add(new TImage(uri.getPath()));
                        continue;
                    }
                    // Content Uris are copied into the app's cache so callers get a file path.
                    File dir = new File(context.getCacheDir(), "takephoto");
                    dir.mkdirs();
                    File file = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
                    try (InputStream in = context.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    images.add(own(file));
                }
            }
        } catch (Exception e) {
            listener.takeFail(new TResult(images), String.valueOf(e.getMessage()));
            return;
        }
        if (images.isEmpty()) listener.takeFail(new TResult(images), "no image");
        else listener.takeSuccess(new TResult(images));
    }

    /** An image file this class wrote; with correctImage it is turned upright by its EXIF orientation. */
    private TImage own(File file) throws Exception {
        if (options.correctImage) {
            int o = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            Bitmap bitmap = degrees != 0 ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (bitmap != null) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                try (OutputStream out = new FileOutputStream(file)) {
                    upright.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
            }
        }
        return new TImage(file.getPath());
    }
}
