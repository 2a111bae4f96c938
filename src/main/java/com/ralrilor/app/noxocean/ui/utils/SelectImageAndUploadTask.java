/*
 * Lets the user pick several images with the TakePhoto picker, uploads each picked file that
 * exists through NoxOSSManager, and hands the resulting URLs to one listener. selectImage starts
 * the picker with this object as its result listener. takeSuccess keeps only paths that point to
 * existing files and starts an UploadListener for that batch. The UploadListener counts every
 * finished upload, successful or failed, and calls resultListener once that count reaches the
 * number of files.
 */
package com.ralrilor.app.noxocean.ui.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.oss.NoxOSSManager;
import com.ralrilor.app.oss.callback.NoxOSSUploadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * 实现选图并上传一体化
 */
public class SelectImageAndUploadTask implements TakePhoto.TakeResultListener {

    public interface IResultListener {
        void onResult(List<String> urls);
    }

    public String bizType;
    public IResultListener resultListener;

    public SelectImageAndUploadTask(String bizType, IResultListener listener) {
        this.bizType = bizType;
        resultListener = listener;
    }

    /**
     * Any exception from getting or starting the picker is printed and swallowed, so the caller
     * gets no callback in that case.
     */
    public void selectImage(FragmentActivity activity, int count) {
        try {
            PicFetcher.getPicFetcher(activity, this).getTakePhoto().onPickMultiple(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Only shows a toast; resultListener is not called after a failed pick.
        ToastUtils.showShort(R.string.get_pic_error);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeSuccess(TResult result) {
        if (result != null) {
            List<TImage> images = result.getImages();
            // Null paths and paths whose file no longer exists are dropped, so the upload batch
            // can be smaller than the picked set.
            if (images != null && images.size() > 0) {
                List<String> files = new ArrayList<>();
                for (TImage image : images) {
                    String path = image.getOriginalPath();
                    if (path != null) {
                        File file = new File(path);
                        if (file.exists()) {
                            files.add(path);
                            continue;
                        }
                    }
                }
                // Each pick gets its own UploadListener, so the counters and URL list of one batch
                // never mix with another's.
                new UploadListener(files).eachUpload();
            }
        }

    }

    public class UploadListener implements NoxOSSUploadListener {

        public List<String> files;
        public List<String> uploadedUrls;
        /**
         * Counts uploads that have ended, whether they succeeded or failed, and is compared with
         * files.size() to find the end of the batch.
         */
        public int finishedCount;

        public UploadListener(@NonNull List<String> files) {
            this.files = files;
            uploadedUrls = new ArrayList<>();
        }

        public final void uploadFile(File file) {
            NoxOSSManager.create(bizType, file).setUploadListener(this).upload();
        }

        /**
         * Starts all uploads at once without waiting between them. With an empty list it returns
         * at once, so onResult is never reached for that batch.
         */
        public void eachUpload() {
            if (files == null || files.size() <= 0) {
                return;
            }
            for (String path : files) {
                uploadFile(new File(path));
            }
        }

        @Override
        public void onProgress(long p, long tp) {

        }

        @Override
        public void onFailure() {
            checkAllDone();
        }

        @Override
        public void onSuccess(String url) {
            // A failure or a null URL still counts as finished but adds no URL. For example, with
            // 3 files and one failure, onResult receives 2 URLs.
            if (url != null) {
                uploadedUrls.add(url);
            }
            checkAllDone();
        }

        public final void checkAllDone() {
            finishedCount++;
            if (finishedCount == files.size()) {
                if (resultListener != null) {
                    resultListener.onResult(uploadedUrls);
                }
            }
        }
    }
}
