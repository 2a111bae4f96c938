/*
 * Holds the logic for the feedback screen: checking whether there is unread feedback news,
 * submitting a feedback message with image URLs, and uploading chosen photos. As TakePhoto's
 * result listener, it collects the original paths of picked images that exist on disk. It then
 * uploads each one through NoxOSSManager, and an UploadListener counts finished uploads. When
 * every upload has succeeded or failed, the collected URLs are posted to urlsData for the screen
 * to attach to the next feedback call.
 */
package com.ralrilor.app.noxocean.ui.setting;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.beans.FeedbackNews;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.ralrilor.app.oss.NoxOSSManager;
import com.ralrilor.app.oss.callback.NoxOSSUploadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class FeedbackViewModel extends BaseViewModel implements TakePhoto.TakeResultListener {
    /**
     * Receives the URLs of one finished batch of photo uploads; failed uploads are simply absent
     * from the list.
     */
    public UnRepeatLiveData<List<String>> urlsData = new UnRepeatLiveData<>();

    public FeedbackViewModel() {
    }

    public void checkFeedBackNews(){
        OceanAPI.getFeedbackRedPointInfo(new APICallback<FeedbackNews>() {
            @Override
            public void onSuccess(FeedbackNews feedbackNews) {
                super.onSuccess(feedbackNews);
                // Only a red-point flag of exactly 1 sets the news value to true; any other value
                // leaves it unchanged.
                if(feedbackNews != null && feedbackNews.feedbackRedPoint == 1){
                    get("news", Boolean.class).setValue(true);
                }
            }
        });
    }

    public void feedback(String msg, List<String> urls) {
        OceanAPI.createUserFeedback(msg, urls, new APICallback() {
            @Override
            public void onFailed(int code, String msg) {
                // Submission failure is reported as false on the Boolean value from the base
                // class, and success below as true.
                super.onFailed(code, msg);
                get(Boolean.class).setValue(false);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                get(Boolean.class).setValue(true);
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showShort(R.string.get_pic_error);
    }

    @Override
    public void takeSuccess(TResult result) {
        if(result != null && result.getImages() != null && result.getImages().size() > 0) {
            List<String> filePaths = new ArrayList<>();
            for(TImage image : result.getImages()) {
                String originalPath = image.getOriginalPath();
                // Paths that are null or point to missing files are skipped. If all are skipped,
                // eachUpload starts nothing and result is never called.
                if(originalPath != null && new File(originalPath).exists()) {
                    filePaths.add(originalPath);
                }
            }

            new UploadListener(filePaths) {
                @Override
                public void result(List<String> urls) {
                    urlsData.setValue(urls);
                }
            }.eachUpload();
        }
    }

    @Override
    public void takeCancel() {

    }

    /**
     * One listener instance is shared by all uploads in a batch, so its counters gather results
     * across files.
     */
    public abstract class UploadListener implements NoxOSSUploadListener {
        private List<String> filePaths;
        private List<String> uploadedUrls;
        /**
         * Counts finished uploads, successful or not, and is compared with the number of paths to
         * detect the end of the batch.
         */
        private int completedCount;

        public UploadListener(@NonNull List<String> filePaths) {
            this.filePaths = filePaths;
            this.uploadedUrls = new ArrayList<>();
        }

        private void uploadFile(File file) {
            NoxOSSManager.create("feedback", file).setUploadListener(this).upload();
        }

        public void eachUpload() {
            if(filePaths != null && filePaths.size() > 0) {
                for (String path : filePaths) {
                    uploadFile(new File(path));
                }
            }
        }

        @Override
        public void onProgress(long current, long contentLength) {

        }

        @Override
        public void onSuccess(String url) {
            // URLs are added in the order uploads complete, which need not match the order of
            // filePaths.
            if(url != null) {
                uploadedUrls.add(url);
            }

            checkAllDone();
        }

        @Override
        public void onFailure() {
            // A failure still counts toward completion, so the batch finishes with fewer URLs.
            // Example: 3 files with one failing give result with 2 URLs after the third callback.
            checkAllDone();
        }

        private void checkAllDone() {
            completedCount++;
            if(completedCount == filePaths.size()) {
                this.result(uploadedUrls);
            }
        }

        public abstract void result(List<String> urls);
    }
}
