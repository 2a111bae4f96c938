/*
 * Fetches the asset flow list through the pay SDK with the stored union id and token, and
 * publishes it in data. Success publishes the list, or null when the response itself is null.
 * Errors and failures publish null, except status 10402, which refreshes the token and calls find
 * again.
 */
package com.ralrilor.app.noxocean.ui.asset;

import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.PayUtil;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.ralrilor.app.paylibrary.PaySdk;
import com.ralrilor.app.paylibrary.network.BaseCallBack;
import com.ralrilor.app.paylibrary.network.response.RetDate;
import com.ralrilor.app.paylibrary.network.response.entity.AssetFlowBean;

import java.util.List;

/**
 * ClassName : AssetFlowViewModel
 */
public class AssetFlowViewModel extends BaseViewModel {
    /**
     * Observed by the fragment; null means no list is available.
     */
    public UnRepeatLiveData<List<AssetFlowBean>> data = new UnRepeatLiveData<>();

    public void find(){
        PaySdk.list(TokenUtil.getLastUnionId(), TokenUtil.getToken(), new BaseCallBack<RetDate<AssetFlowBean>>() {
            @Override
            public void onSuccess(RetDate<AssetFlowBean> entity) {
                AssetFlowViewModel.this.data.setValue(entity != null ? entity.getList() : null);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                AssetFlowViewModel.this.data.setValue(null);
            }

            @Override
            public void onFail(int status, String message) {
                super.onFail(status, message);
                // Only for status 10402 is the token refreshed and the request retried. Other
                // failures publish null, like a network error.
                if(status == 10402){
                    PayUtil.refreshToken(new Runnable() {
                        @Override
                        public void run() {
                            // find reads the token from TokenUtil again, so the retried request
                            // uses the refreshed one.
                            find();
                        }
                    });
                } else {
                    AssetFlowViewModel.this.data.setValue(null);
                }

            }
        });
    }

}
