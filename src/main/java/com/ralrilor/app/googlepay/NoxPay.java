/*
 * Drives a subscription or in-app purchase from server order to server check and translates
 * GooglePay codes for one NoxPayBaseCallBack. init must run first: it keeps the callback, takes
 * the shared GooglePay and makes this object its result listener. startPay creates an order
 * through PaySdk and, if that succeeds, starts the Google flow. A completed purchase (code 2) goes
 * straight to checkUpGoogle for subscriptions, or is consumed first and checked when code 3
 * arrives. productId and developerId stored by startPay are reused by these later checks.
 */
package com.ralrilor.app.googlepay;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.ralrilor.app.googlepay.listener.GooglePayResultInfo;
import com.ralrilor.app.googlepay.listener.GooglePayResultListener;
import com.ralrilor.app.googlepay.listener.GoogleSkuType;
import com.ralrilor.app.paylibrary.PaySdk;
import com.ralrilor.app.paylibrary.network.BaseCallBack;
import com.ralrilor.app.paylibrary.network.response.CommonResponse;
import com.ralrilor.app.paylibrary.network.response.RetDate;
import com.ralrilor.app.paylibrary.network.response.entity.AssetFlowBean;
import com.ralrilor.app.paylibrary.network.response.entity.CheckupInfo;
import com.ralrilor.app.paylibrary.network.response.entity.GoogleCheckUpInfo;
import com.ralrilor.app.paylibrary.network.response.entity.OrderBean;
import com.ralrilor.app.paylibrary.paysdk.CreateOrderListener;
import com.ralrilor.app.paylibrary.paysdk.NoxPayBaseCallBack;
import com.ralrilor.app.paylibrary.paysdk.PayMode;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 获取商品详情
 * <p>
 * 发起订阅
 * <p>
 * 消费验证
 */


public class NoxPay implements GooglePayResultListener {

    public GooglePay googlePay;
    public NoxPayBaseCallBack callBack;

    public String productId;
    public String developerId;
    public Context context;

    /**
     * 初始化，createOrder 订阅时必传
     */
    public void init(Context context, NoxPayBaseCallBack callBack) {
        this.callBack = callBack;
        // Keeps the application context, while GooglePay.getInstance receives the context exactly
        // as passed.
        this.context = context.getApplicationContext();

        googlePay = GooglePay.getInstance(context);
        googlePay.initGooglePay(this);
    }

    /**
     * 获取商品详情
     *
     * @param skus    商品idList
     * @param skuType 商品类型 内购/订阅
     */
    public void queryGoodsDetail(ArrayList<String> skus, int skuType) {
        //判断google是否链接成功
        if (googlePay.isConnected(false)) {
            // Reached only while connected; otherwise the caller gets no result and no reconnect
            // is started. Any type other than subscription is queried as in-app.
            if (GoogleSkuType.SKUTYPE_SUBS == skuType) {
                googlePay.queryGoogleSkuDetail(skus, BillingClient.SkuType.SUBS, callBack);
            } else {
                googlePay.queryGoogleSkuDetail(skus, BillingClient.SkuType.INAPP, callBack);
            }
        }
    }

    /**
     * 开始订阅
     *
     * @param activity  当前activity
     * @param productId 订阅id
     * @param vipType   订阅类型年/月
     * @param price     与上报一致
     * @param currency  与上报一致
     * @param goodsId   商品id
     * @param oldSku    升级旧商品id/没有可为null
     * @param payMode   支付模式
     */
    public void startPay(Activity activity, String developerId, String productId, int vipType, long price, String currency, String goodsId, String oldSku, @PayMode int payMode) {
        this.developerId = developerId;
        this.productId = productId;
        // Result 1 starts the Google flow with the server order number and passes payMode as the
        // SKU type; 10042 reports -3 and any other result reports -4.
        PaySdk.googleSubscribe(developerId, productId, vipType, price, currency, new CreateOrderListener<OrderBean>() {
            @Override
            public void createOrderResult(int result, OrderBean orderBean) {
                //创建订单成功
                if (1 == result) {
                    getGooglePay(NoxPay.this).setupGooglePay(activity, developerId, orderBean.getOrderNum(), goodsId, oldSku, payMode);
                } else if (10042 == result) {
                    if (getCallBack(NoxPay.this) != null) {
                        getCallBack(NoxPay.this).queryResult(-3, null);
                    }
                } else {
                    if (getCallBack(NoxPay.this) != null) {
                        getCallBack(NoxPay.this).queryResult(-4, null);
                    }
                }
            }
        });
    }

    /**
     * 检验订单
     */
    public void checkUpGoogle(String developerId, String productId, CheckupInfo checkupInfo) {
        // A null CheckupInfo ends the flow with no callback.
        if (checkupInfo == null)
            return;

        PaySdk.checkUpGoogle(checkupInfo.getVipType(), checkupInfo.getPurchaseData(), checkupInfo.getTransactionId(), productId, developerId,
                checkupInfo.getServiceOrderNum(), new BaseCallBack<GoogleCheckUpInfo>() {
                    @Override
                    public void onSuccess(GoogleCheckUpInfo googleCheckUpInfo) {
                        // Only status 0 counts as verified and is reported as 2 with the vip type;
                        // any other status reports -7.
                        if (getCallBack(NoxPay.this) != null && googleCheckUpInfo.getStatus() == 0) {
                            getCallBack(NoxPay.this).queryResult(2, checkupInfo.getVipType());
                        } else {
                            getCallBack(NoxPay.this).queryResult(-7, null);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        // Server code 10402 hands the CheckupInfo back as -8 so the caller can
                        // still consume it; every other failure code reports -7.
                        if (code != 10402) {
                            getCallBack(NoxPay.this).queryResult(-7, null);
                        } else {
                            //获取到checkupInfo 进行消费
                            getCallBack(NoxPay.this).queryResult(-8, checkupInfo);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<GoogleCheckUpInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        // A network failure reports -11 only when the throwable is an Exception;
                        // an Error produces no callback.
                        if (t instanceof Exception) {
                            if (getCallBack(NoxPay.this) != null) {
                                getCallBack(NoxPay.this).queryResult(-11, null);
                            }
                        }
                    }
                });
    }

    /**
     * Static accessors that the anonymous callbacks use to reach this instance's fields.
     */
    public static GooglePay getGooglePay(NoxPay instance) {
        return instance.googlePay;
    }

    public static NoxPayBaseCallBack getCallBack(NoxPay noxPay) {
        return noxPay.callBack;
    }

    /**
     * Passes the start and end strings straight to PaySdk.list; no GooglePay state is involved.
     */
    public static void queryOrderList(String start, String end, BaseCallBack<RetDate<AssetFlowBean>> callBack) {
        PaySdk.list(start, end, callBack);
    }

    /**
     * 发起订阅升级
     */
    public void googleSubUpgrade(Activity activity, String orderNum, String goodsId, String oldSku, int skuType) {
        // Uses the developerId saved by the last startPay, so it is null if startPay has not run.
        googlePay.setupGooglePay(activity, developerId, orderNum, goodsId, oldSku, skuType);
    }

    /**
     * 回调信息统一
     */
    @Override
    public void payResult(int code, Object data) {
        // Codes 6 and -1 to -6 are forwarded unchanged with null data, 2 and 3 continue the
        // purchase pipeline, and any other code is ignored.
        if (callBack == null) {
            return;
        }
        switch (code) {
            case 6:
                callBack.queryResult(6, null);
                break;

            case -6:
                callBack.queryResult(-6, null);
                break;
            case -5:
                callBack.queryResult(-5, null);
                break;
            case -4:
                callBack.queryResult(-4, null);
                break;
            case -3:
                callBack.queryResult(-3, null);
                break;
            case -2:
                callBack.queryResult(-2, null);
                break;
            case -1:
                callBack.queryResult(-1, null);
                break;

            //消费完成后校验订单
            case 3:
                CheckupInfo checkupInfo = (CheckupInfo) data;
                // Code 3 comes from GooglePay after a successful consume and carries the
                // CheckupInfo built in the case 2 branch.
                checkUpGoogle(developerId, productId, checkupInfo);
                break;

            case 2:
                GooglePayResultInfo googlePayResultInfo = (GooglePayResultInfo) data;
                if (googlePayResultInfo == null)
                    return;
                // Example: a subscription result gets vip type 4 and is checked now, while an
                // in-app result gets 0 and is checked only after consumePurchase reports 3.
                CheckupInfo checkupInfo1 = new CheckupInfo();
                checkupInfo1.setPurchaseData(googlePayResultInfo.getPurchaseData());
                checkupInfo1.setServiceOrderNum(googlePayResultInfo.getOrderNum());
                checkupInfo1.setTransactionId(googlePayResultInfo.getTransactionId());
                //谷歌支付成功,判断类型是否为订阅(订阅直接进行checkup)
                if (googlePayResultInfo.getSkuType() == GoogleSkuType.SKUTYPE_SUBS) {
                    checkupInfo1.setVipType(4);
                    checkUpGoogle(developerId, productId, checkupInfo1);
                } else {
                    //必须开发者自己消费的商品处理
                    checkupInfo1.setVipType(0);
                    googlePay.consumePurchase(googlePayResultInfo.getDeveloperPayload(), googlePayResultInfo.getPurchaseToken(), checkupInfo1);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 是否继续执行订阅流程
     */
    public boolean preStartPay(Activity activity, String goodsId, boolean subsTrack, int vipType, String oldSku , int payMode) {
        //如果在订阅具备权益则无需再次订阅
        if (subsTrack) {
            // True tells the caller to proceed; subsTrack alone is enough. For example, vipType 4
            // with payMode 5 returns true, while vipType 10 with payMode 10 starts an upgrade and
            // returns false.
            return true;
        }
        // Any other pair starts a subscription upgrade with a fixed order number string instead of
        // a server order, then returns false.
        if (vipType == 4 && (payMode == 10 || payMode == 5 || payMode == 8)) {
            return true;
        } else if (vipType == 10 && (payMode == 5 || payMode == 8)) {
            return true;
        } else {
            //其余情况发起订阅升级
            googleSubUpgrade(activity, "testtest", goodsId, oldSku, GoogleSkuType.SKUTYPE_SUBS);
        }
        return false;
    }

}
