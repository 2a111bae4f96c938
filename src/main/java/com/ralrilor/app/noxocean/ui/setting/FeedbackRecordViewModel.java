/*
 * Fetches one page of feedback records from the server and publishes the list through a LiveData
 * that the list screen observes. The same response also carries point and double-card amounts,
 * which are added to ShellCenter.
 */
package com.ralrilor.app.noxocean.ui.setting;

import androidx.lifecycle.ViewModel;

import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.beans.FeedbackRecord;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.List;

public class FeedbackRecordViewModel extends ViewModel {
    public UnRepeatLiveData<List<FeedbackRecord>> feedbackRecordData = new UnRepeatLiveData<>();

    public FeedbackRecordViewModel() {
    }

    public void load(int page) {
        OceanAPI.getFeedbackList(page, new APICallback<ListWrap<FeedbackRecord>>() {
            @Override
            public void onSuccess(ListWrap<FeedbackRecord> wrap) {
                super.onSuccess(wrap);
                // Success with a null wrapper publishes null, just as a failure does, so the
                // observer treats both the same way.
                feedbackRecordData.setValue(wrap != null ? wrap.getList() : null);
                if (wrap != null) {
                    // Credits the amounts carried in the response only when the wrapper is
                    // present; the list value has already been published.
                    ShellCenter.addDoubleCard(wrap.pointDoubleCardAmount);
                    ShellCenter.addShell(wrap.pointAmount);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // Publishing null on failure lets the observer end the refresh state and hide the
                // progress indicator.
                feedbackRecordData.setValue(null);
            }
        });
    }
}
