/*
 * Static client for a payment backend. initPaySdk stores the app id, host, debug flag and
 * encryption flag. Each request method builds a parameter map with the stored app id as clientId,
 * encrypts the map when the flag is set, and enqueues a call on an OrderService created by
 * NetworkBase. createOrder chains requests: it saves a local order, then, depending on the pay
 * channel, reports that order directly or requests a WeChat or Alipay order, and passes a status
 * code plus order bean to a CreateOrderListener. initPaySdk must run first, since every request
 * reads the stored app id.
 */
package com.ralrilor.app.paylibrary;

import android.app.Application;
import android.content.Context;

import com.ralrilor.app.paylibrary.network.BaseCallBack;
import com.ralrilor.app.paylibrary.network.NetworkBase;
import com.ralrilor.app.paylibrary.network.response.CommonResponse;
import com.ralrilor.app.paylibrary.network.response.RetDate;
import com.ralrilor.app.paylibrary.network.response.entity.AssetFlowBean;
import com.ralrilor.app.paylibrary.network.response.entity.GoogleCheckUpInfo;
import com.ralrilor.app.paylibrary.network.response.entity.OrderBean;
import com.ralrilor.app.paylibrary.network.response.entity.UserVipInfo;
import com.ralrilor.app.paylibrary.network.response.entity.WXOrderBean;
import com.ralrilor.app.paylibrary.network.response.entity.WXSkuDetail;
import com.ralrilor.app.paylibrary.network.service.OrderService;
import com.ralrilor.app.paylibrary.paysdk.CreateOrderListener;
import com.ralrilor.app.paylibrary.paysdk.PayMode;
import com.ralrilor.app.paylibrary.paysdk.VipType;

import java.util.HashMap;

import retrofit2.Call;

public class PaySdk {

    public static boolean isDebug;
    public static String mHost;
    public static String appId;
    public static Application mContext;
    public static final String NOXPAYLOG = "noxPayLog";
    public static boolean isNeedEncrypt;



    /**
     * Overwrites all static settings on each call; maps already built keep the clientId they read.
     */
    public static void initPaySdk(Application context, String host, String id,boolean isDebug,boolean isNeedEncrypt) {
        mHost = host;
        PaySdk.isDebug = isDebug;
        appId = id;
        mContext = context;
        PaySdk.isNeedEncrypt = isNeedEncrypt;
    }

    /**
     * Returns the Application passed to initPaySdk, or null before it has run.
     */
    public static Context getContext() {
        return mContext;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static String getHost() {
        return mHost;
    }

    /**
     * Returns the id given to initPaySdk; request methods use it, or appId directly, as clientId.
     */
    public static String getAppKey() {
        return appId;
    }



    /**
     * 主动请求-查询自定义渠道下所有VIP产品
     */
    public static void findWXSkuDetail(int clientType, BaseCallBack<RetDate<WXSkuDetail>> callBack) {
        // Sends a clientType to the findVipInfo endpoint, whereas getWechatAndAliInfo sends only
        // clientId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", appId);
        map.put("clientType", clientType);
        if(isNeedEncrypt){
            // Encryption runs after every entry is in the map, so any parameter added after this
            // call would be sent without passing through it.
            NetworkBase.paramEncrypt(map);
        }
        NetworkBase.createService(OrderService.class).findVipInfo(map).enqueue(callBack);
    }

    /**
     * 主动请求-查询自定义渠道下所有VIP产品
     */
    public static void getWechatAndAliInfo(BaseCallBack<RetDate<WXSkuDetail>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", appId);
        if(isNeedEncrypt){
            NetworkBase.paramEncrypt(map);
        }
        NetworkBase.createService(OrderService.class).getWechatAndAliInfo(map).enqueue(callBack);
    }
    /**
     * 主动请求-查询自定义渠道微信睡眠打折信息
     */
    public static void getWechatSleepDiscountInfo(int clientType, BaseCallBack<RetDate<WXSkuDetail>> callBack) {
        // Same parameters as findWXSkuDetail, but sent to the sleep discount endpoint.
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", appId);
        map.put("clientType", clientType);
        if(isNeedEncrypt){
            NetworkBase.paramEncrypt(map);
        }
        NetworkBase.createService(OrderService.class).getWechatSleepDiscountInfo(map).enqueue(callBack);
    }

    /**
     * 微信 查询用户VIP信息
     *
     * @param uid         uid
     * @param accessToken accessToken
     * @param callBack    回调
     */
    public static void findUserVipInfo(String uid, String accessToken, BaseCallBack<UserVipInfo> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", appId);
        map.put("uid", uid);
        map.put("accessToken", accessToken);
        if(isNeedEncrypt){
            NetworkBase.paramEncrypt(map);
        }
        // The response type is UserVipInfo itself, not wrapped in RetDate as in the product
        // queries.
        NetworkBase.createService(OrderService.class).findUserVipInfo(map).enqueue(callBack);
    }


    /**
     * 微信 创建本地订单
     *
     * @param serverOrderNum 服务端订单号
     * @param amount         总金额*10000
     * @param comment        描述
     * @param callBack       回调
     */
    public static void createWXOrder(long amount, String comment, String serverOrderNum, BaseCallBack<WXOrderBean> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // amount is expected as the total times 10000, as createOrderOnLocalService produces; the
        // product description is sent as comment.
        map.put("amount", amount);
        map.put("comment", comment);
        map.put("orderNum", serverOrderNum);
        map.put("clientId", getAppKey());
        if(isNeedEncrypt){
            NetworkBase.paramEncrypt(map);
        }
        NetworkBase.createService(OrderService.class).notice(map).enqueue(callBack);
    }


    /**
     * list 查询用户订单
     *
     * @param uid         用户id
     * @param accessToken accessToken
     * @param callBack    回调
     */
    public static void list(String uid, String accessToken, BaseCallBack<RetDate<AssetFlowBean>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", PaySdk.getAppKey());
        map.put("uid", uid);
        // Paging is fixed: each call asks for offset 1 with size 10000, so callers get a single
        // page.
        map.put("offset", 1);
        map.put("size", 10000);
        map.put("accessToken", accessToken);
        if(isNeedEncrypt){
            NetworkBase.paramEncrypt(map);
        }
        NetworkBase.createService(OrderService.class).list(map).enqueue(callBack);
    }


    /**
     * 创建本地订单
     */
    public static void createOrder( String uid, String accessToken, @VipType int vipType, @PayMode int clientType, long amount, String currencyType,String wxProductDescription, CreateOrderListener createOrderListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", getAppKey());
        map.put("uid", uid);
        map.put("accessToken", accessToken);
        map.put("vipType", vipType);
        map.put("clientType", clientType);
        map.put("amount", amount);
        map.put("currencyType", currencyType);
        if(isNeedEncrypt){
            NetworkBase.paramEncrypt(map);
        }
        // This first step only saves the order; the channel-specific order is requested from
        // onSuccess using the returned order number.
        NetworkBase.createService(OrderService.class).save(map).enqueue(new BaseCallBack<OrderBean>() {
            @Override
            public void onSuccess(OrderBean orderBean) {
                // Branches on the pay channel: 2 reports success (1) with the saved OrderBean, 1
                // requests a WeChat order and 4 requests an Alipay order. Any other clientType
                // matches no case, so the listener gets no result on success.
                switch (clientType){
                    case 2:
                        createOrderListener.createOrderResult(1,orderBean);
                        break;
                    case 1:
                        wxCreateOrder(orderBean.getOrderNum(), amount, wxProductDescription, createOrderListener);
                        break;
                    case 4:
                        // The same amount that was saved with the order is forwarded to the
                        // channel request, together with vipType for Alipay.
                        aliCreateOrderParent(amount, orderBean.getOrderNum(),vipType,createOrderListener);
                        break;
                }

            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // Maps server codes to listener codes: 10004 becomes 3, 10402 becomes 10042, and
                // any other code becomes 2.
                switch (code){
                    case 10004:
                        createOrderListener.createOrderResult(3,null);
                        break;
                    case 10402:
                        createOrderListener.createOrderResult(10042,null);
                        break;
                    default:
                        createOrderListener.createOrderResult(2,null);
                        break;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<OrderBean>> call, Throwable t) {
                super.onFailure(call, t);
                // A transport failure is reported with the same code 2 as an unrecognised server
                // error.
                createOrderListener.createOrderResult(2,null);
            }
        });
    }

    /**
     * Takes clientType before vipType, the reverse of createOrder, and converts cost to the scaled
     * amount in CNY; for example, cost 30 becomes 300000.
     */
    public static void createOrderOnLocalService( String uid, String accessToken, @PayMode int clientType, @VipType int vipType, long cost,String wxProductDescription, CreateOrderListener createOrderListener){
        createOrder(uid,accessToken,vipType,clientType,cost*10000,"CNY",wxProductDescription,createOrderListener);
    }

    public static void googleSubscribe( String uid, String accessToken, @VipType int vipType, long amount, String currencyType,CreateOrderListener createOrderListener){
        // Fixes the channel to 2, so createOrder reports the saved OrderBean directly; the amount
        // is passed unscaled and an empty description is sent.
        createOrder(uid,accessToken,vipType,2,amount,currencyType,"",createOrderListener);
    }

    /**
     * 查询谷歌订单（校验订单）
     */
    public static void checkUpGoogle(@VipType int vipType, String purchaseData, String transactionId, String accessToken, String uid, String orderNum, BaseCallBack<GoogleCheckUpInfo> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("purchaseData", purchaseData);
        map.put("clientId", getAppKey());
        map.put("transactionId", transactionId);
        map.put("accessToken", accessToken);
        map.put("uid", uid);
        map.put("orderNum", orderNum);
        // vipType 0 sends purchaseType 2; every other vipType sends 1.
        map.put("purchaseType", vipType==0?2:1);
        if(isNeedEncrypt){
            NetworkBase.paramEncrypt(map);
        }
        NetworkBase.createService(OrderService.class).checkUpGoogle(map).enqueue(callBack);
    }

    /**
     * 查询订单 （校验订单）
     */
    public static void serviceCheckUpPay(@PayMode int payMode, String accessToken, String uid, String orderNum, BaseCallBack<GoogleCheckUpInfo> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", getAppKey());
        map.put("accessToken", accessToken);
        map.put("uid", uid);
        map.put("orderNum", orderNum);
        if(isNeedEncrypt){
            NetworkBase.paramEncrypt(map);
        }
        // Only payMode 1 goes to the WeChat check; every other value, including 2, queries the
        // Alipay order.
        if(payMode==1){
            NetworkBase.createService(OrderService.class).checkUpWX(map).enqueue(callBack);
        }else{
            NetworkBase.createService(OrderService.class).queryAliPayPaymentOrder(map).enqueue(callBack);
        }

    }

    /**
     *  ali 创建本地订单
     */
    public static void aliCreateOrder(long amount, String orderNum,int vipType, BaseCallBack<String> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        map.put("orderNum", orderNum);
        map.put("clientId", getAppKey());
        map.put("vipType", vipType);
        if(isNeedEncrypt){
            NetworkBase.paramEncrypt(map);
        }
        // The callback receives the raw string that aliCreateOrderParent turns into a sign.
        NetworkBase.createService(OrderService.class).unifiedOrder(map).enqueue(callBack);
    }
    /**
     * ali  创建本地订单
     */
    public static void aliCreateOrderParent(long amount, String orderNum, int vipType, CreateOrderListener createOrderListener) {
        // The Alipay response is a plain string. It is wrapped as the sign of a WXOrderBean
        // together with the order number, so listeners get the same bean type from both channels.
        aliCreateOrder(amount,orderNum,vipType,new BaseCallBack<String>(){
            @Override
            public void onSuccess(String s) {
                WXOrderBean wxOrderBean = new WXOrderBean();
                wxOrderBean.setSign(s);
                wxOrderBean.setServiceOrderNum(orderNum);
                createOrderListener.createOrderResult(1,wxOrderBean);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // Unlike createOrder's mapping, 10004 has no case of its own here and falls
                // through to 2.
                switch (code){
                    case 10402:
                        createOrderListener.createOrderResult(10042,null);
                        break;
                    default:
                        createOrderListener.createOrderResult(2,null);
                        break;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<String>> call, Throwable t) {
                super.onFailure(call, t);
                createOrderListener.createOrderResult(2,null);
            }
        });
    }

    public static void wxCreateOrder(String orderNum, long amount, String wxProductDescription, CreateOrderListener createOrderListener) {
        // createWXOrder takes amount, comment and order number in that order, so the product
        // description is sent as comment.
        PaySdk.createWXOrder(amount, wxProductDescription, orderNum, new BaseCallBack<WXOrderBean>(){
            @Override
            public void onSuccess(WXOrderBean wxOrderBean) {
                // Copies the local order number onto the bean before reporting success with code
                // 1.
                wxOrderBean.setServiceOrderNum(orderNum);
                createOrderListener.createOrderResult(1,wxOrderBean);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // Same error mapping as the Alipay path: 10402 becomes 10042, and anything else
                // becomes 2.
                switch (code) {
                    case 10402:
                        createOrderListener.createOrderResult(10042,null);
                        break;
                    default:
                        createOrderListener.createOrderResult(2,null);
                        break;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<WXOrderBean>> call, Throwable t) {
                super.onFailure(call, t);
                createOrderListener.createOrderResult(2,null);
            }
        });
    }

}
