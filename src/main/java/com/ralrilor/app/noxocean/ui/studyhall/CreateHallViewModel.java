/*
 * Backs the study hall form. It sends the room to OceanAPI, publishes the saved room or null
 * through the holder the fragment observes, and uploads one cover image whose URL it publishes.
 * Two static fields carry state between screens: bean holds a room waiting to be edited, which
 * getBean hands out once, and isConsumeShell tells the fragment to deduct shells after a
 * successful save.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.utils.SelectImageAndUploadTask;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.List;

public class CreateHallViewModel extends BaseViewModel {

    /**
     * Read and cleared by CreateHallFragment, which deducts 150 shells when this is true as a
     * non-null result arrives.
     */
    public static boolean isConsumeShell = false;
    public UnRepeatLiveData<String> imageUrlData = new UnRepeatLiveData<>();
    public static StudyHallBean bean;

    public void createHall(final StudyHallBean bean) {

        OceanAPI.createSelfStudyRoom(bean, new APICallback<StudyHallBean>() {
            // A submitted bean that already has a roomId is published as it is; otherwise the room
            // returned by the server is published.
            @Override
            public void onSuccess(StudyHallBean data) {
                super.onSuccess(data);
                get(StudyHallBean.class).setValue(!TextUtils.isEmpty(bean.roomId) ? bean : data);
            }

            @Override
            public void onFailed(int code, String des) {
                super.onFailed(code, des);
                // Codes 90002 and 90005 get their own messages and any other code gets the generic
                // one. In each case null is published, so the fragment hides its indicator.
                if (code == 90002) {
                    ToastUtils.showShort(R.string.room_count_must_over_before);
                } else if (code == 90005) {
                    ToastUtils.showShort(R.string.over_limit_10);
                } else {
                    ToastUtils.showShort(R.string.create_hall_failed);
                }
                get(StudyHallBean.class).setValue(null);
            }
        });
    }

    /** The bean this screen works on, kept for the screen's rebuilt instances (a rotation). */
    private StudyHallBean current;

    /**
     * Only the first caller after the slot is filled receives the pending bean; with none pending
     * it is a fresh, empty bean. Later calls on this view model get the same bean again.
     */
    public StudyHallBean getBean() {
        if (current != null) {
            return current;
        }
        StudyHallBean result = bean;
        if (result == null) {
            result = new StudyHallBean();
        } else {
            bean = null;
        }
        current = result;
        return result;
    }

    public void selectAndUploadImage(FragmentActivity activity) {
        // Uploads under the "selfStudyRoom" key and asks for one image. A null or empty result
        // publishes nothing, so the current cover stays.
        new SelectImageAndUploadTask("selfStudyRoom", new SelectImageAndUploadTask.IResultListener() {
            @Override
            public void onResult(List<String> result) {
                // 单图
                if (result != null && !result.isEmpty()) {
                    imageUrlData.setValue(result.get(0));
                }
            }
        }).selectImage(activity, 1);
    }
}
