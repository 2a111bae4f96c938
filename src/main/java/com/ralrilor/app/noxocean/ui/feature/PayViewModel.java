/*
 * Holds payment state for the get-shell and VIP screens around one PayUtil, which reports back
 * through queryResult. After a purchase result, queryResult shows a success dialog or refreshes
 * VIP info. It also builds the get-shell rows into beanDatas, fills vipBeanDatas with subscription
 * products once, and hides the loader that startPay shows. VIP info from VIPUserCenter is observed
 * from construction until onCleared, and each change recomputes which subscription products may be
 * bought.
 */
package com.ralrilor.app.noxocean.ui.feature;

import android.app.Activity;
import android.util.Pair;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrilor.app.noxocean.PayUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.base.BaseActivity;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.dialogs.PaySuccDialog;
import com.ralrilor.app.noxocean.ui.utils.ArrayHelper;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;
import com.ralrilor.app.paylibrary.network.response.entity.UserVipInfo;
import com.ralrilor.app.paylibrary.paysdk.NoxPayBaseCallBack;

import java.util.ArrayList;
import java.util.List;

public class PayViewModel extends BaseViewModel implements NoxPayBaseCallBack, Observer<UserVipInfo> {
    public UnRepeatLiveData<List<GetShellBean>> beanDatas = new UnRepeatLiveData<>();
    public UnRepeatLiveData<List<ProDetail>> vipBeanDatas = new UnRepeatLiveData<>();
    public PayUtil payUtil;
    /**
     * Null unless a caller supplies one through setVipPayStatus. queryResult sets it to true for a
     * purchase result other than Integer 0.
     */
    public UnRepeatLiveData<Boolean> vipPayStatus;
    public PayViewModel() {
        payUtil = new PayUtil();
        payUtil.init(PayViewModel.this);
        VIPUserCenter.vipUserInfoData.observeForever(this);
    }

    /**
     * Returns false and changes nothing when VIP info is missing or the list is null or empty. If
     * the user's VIP is overdue, every product is payable; otherwise only types strictly above the
     * user's are. For example, user type 2 with products 1, 2 and 3 leaves only 3 payable.
     */
    public final boolean updateEnablePay(List<ProDetail> bulk){
        UserVipInfo userVipInfo = VIPUserCenter.vipUserInfoData.getValue();
        if (userVipInfo == null || bulk == null || bulk.isEmpty()){
            return false;
        }

        for (ProDetail proDetail : bulk) {
            if (userVipInfo.getIsOverdue()){
                proDetail.setEnablePay(true);
                continue;
            }
            proDetail.setEnablePay(proDetail.getVipType() > userVipInfo.getVipType());
        }
        return true;
    }

    public final void load(){
        List<Pair<String, String>> pairs = new ArrayHelper(R.array.get_shell).getPairs();
        List<GetShellBean> list = new ArrayList<>();
        list.add(createShellBean(getFormattedPair(pairs, 0), R.drawable.layer_ad_thumb, ResourceUtil.getString(R.string.look_video)));
        list.add(createShellBean(getFormattedPair(pairs, 1), R.drawable.layer_ad_thumb, ResourceUtil.getString(R.string.look_video)));
        // Without queried products the list has 3 rows (two ads and invite), which the next
        // queryResult rebuilds because it holds fewer than 4. With products it has 5 rows, and
        // both ad rows stay at positions 0 and 1.
        if (payUtil.hasQueryPros()){
            list.add(createShellBean(getFormattedPair(pairs, 2), R.drawable.ic_vip, ResourceUtil.getString(R.string.join)));
            list.add(createShellBean(getFormattedPair(pairs, 3), R.drawable.double_card, ResourceUtil.getString(R.string.pay_now)));
        }
        list.add(createShellBean(getFormattedPair(pairs, 4), R.drawable.ic_invite, ResourceUtil.getString(R.string.look_details)));
        beanDatas.setValue(list);
    }

    public final GetShellBean createShellBean(Pair<String, String> title, @DrawableRes int drawId, String btnTitle){
        GetShellBean bean = new GetShellBean();
        bean.setDrawId(drawId);
        bean.setBtnName(btnTitle);
        if (title != null){
            bean.setTitle(title.first);
            bean.setDesc(title.second);
        }
        return bean;
    }

    /**
     * Index 1 and index 4 fill a format placeholder with 5 and 10; index 2 and index 3 go through
     * payUtil.formatInfo with true and false; index 0 is used unchanged. If get throws, the result
     * is null and the bean gets no title. If formatting throws, the unformatted pair is returned.
     */
    public final Pair<String, String> getFormattedPair(List<Pair<String, String>> pairs, int index){
        Pair<String, String> item = null;
        try {
            item = pairs.get(index);

            if (item != null){
                if (index == 1){
                    item = new Pair<>(item.first, String.format(item.second, 5));
                }else if (index == 2){
                    item = new Pair<>(item.first, payUtil.formatInfo(item.second, true));
                }else if (index == 3){
                    item = new Pair<>(item.first, payUtil.formatInfo(item.second, false));
                } else if (index == 4){
                    item = new Pair<>(item.first, String.format(item.second, 10));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        VIPUserCenter.vipUserInfoData.removeObserver(this);
    }

    public void queryGoodsDetail(boolean subsFirst){
        // && binds tighter than ||, so subscriptions are queried only when subsFirst is true and
        // none are held, and in-app products only when it is false and none are held.
        if (subsFirst && payUtil.getSubDetail().isEmpty()
            || !subsFirst && payUtil.getPayDetail().isEmpty()){
            payUtil.queryGoodsDetail(subsFirst);
        }
    }

    @Override
    public void queryResult(int reqCode, Object result) {
        if (reqCode == 2){
            // A purchase result of Integer 0 shows PaySuccDialog on the top activity. Any other
            // result refreshes VIP info and sets vipPayStatus when one was supplied.
            if (result instanceof Integer && (Integer) result == 0){
                Activity topActivity = ActivityUtils.getTopActivity();
                new PaySuccDialog(topActivity, 30).show();
            } else {
                VIPUserCenter.getVIPUserInfo();
                if (vipPayStatus != null) {
                    vipPayStatus.setValue(true);
                }
            }
        }

        List<GetShellBean> datas = beanDatas.getValue();
        // Runs for every reqCode: the rows are rebuilt while they are missing or still in their
        // 3-row form.
        if (datas == null || datas.size() < 4){
            load();
        }
        // vipBeanDatas is filled only once here; later VIP changes update the same list through
        // onChanged.
        if (vipBeanDatas.getValue() == null) {
            List<ProDetail> bulk = payUtil.getSubDetail();
            if (!bulk.isEmpty()) {
                updateEnablePay(bulk);
                vipBeanDatas.setValue(bulk);
            }
        }

        // Hides the loader that startPay showed; only a BaseActivity on top is affected.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof BaseActivity){
            ((BaseActivity) topActivity).hide();
        }
    }

    public void startPay(ProDetail detail){
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof BaseActivity){
            ((BaseActivity) topActivity).show();
        }
        payUtil.startPay(detail);
    }

    public void startPayINAPP(){
        // Pays for the first in-app product and does nothing when none are held.
        if (!payUtil.getPayDetail().isEmpty()){
            startPay((ProDetail) payUtil.getPayDetail().get(0));
        }
    }

    public String getPriceAndUnit(){
        ProDetail element = (ProDetail) payUtil.getPayDetail().get(0);
        // Falls back to a fixed price text when the first product entry is null.
        if (element != null){
            return element.formatPriceWithUnit();
        }
        return "CNY 0.99";
    }

    @Override
    public void onChanged(UserVipInfo result) {
        // Sets the same list again so observers see the recomputed enablePay flags, but only when
        // both the VIP info and the list are present.
        if (result != null && updateEnablePay(vipBeanDatas.getValue())) {
            vipBeanDatas.setValue(vipBeanDatas.getValue());
        }
    }

    public UnRepeatLiveData<Boolean> getVipPayStatus() {
        return vipPayStatus;
    }

    public void setVipPayStatus(UnRepeatLiveData<Boolean> vipPayStatus) {
        this.vipPayStatus = vipPayStatus;
    }
}
