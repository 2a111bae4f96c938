/*
 * Retrofit description of the order and membership backend: each method POSTs its HashMap as the
 * request body to a fixed path and returns a Call that sends nothing until it is executed or
 * enqueued. Replies arrive wrapped in CommonResponse; list-style endpoints wrap their items in
 * RetDate, while single results are typed directly. The Google, Alipay and WeChat payment queries
 * all decode into GoogleCheckUpInfo.
 */
package com.ralrilor.app.paylibrary.network.service;

import com.ralrilor.app.paylibrary.network.response.CommonResponse;
import com.ralrilor.app.paylibrary.network.response.RetDate;
import com.ralrilor.app.paylibrary.network.response.entity.AssetFlowBean;
import com.ralrilor.app.paylibrary.network.response.entity.GoogleCheckUpInfo;
import com.ralrilor.app.paylibrary.network.response.entity.OrderBean;
import com.ralrilor.app.paylibrary.network.response.entity.UserVipInfo;
import com.ralrilor.app.paylibrary.network.response.entity.WXOrderBean;
import com.ralrilor.app.paylibrary.network.response.entity.WXSkuDetail;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderService {

    /**
     * Posts to the discount-info path despite the method name; the reply shape matches findVipInfo
     * and getWechatAndAliInfo.
     */
    @POST("/vip/info/getWechatDiscountInfo")
    Call<CommonResponse<RetDate<WXSkuDetail>>> getWechatSleepDiscountInfo(@Body HashMap<String, Object> map);

    @POST("/vip/info/findVipInfo")
    Call<CommonResponse<RetDate<WXSkuDetail>>> findVipInfo(@Body HashMap<String, Object> map);

    @POST("/vip/info/getWechatAndAliInfo")
    Call<CommonResponse<RetDate<WXSkuDetail>>> getWechatAndAliInfo(@Body HashMap<String, Object> map);

    /**
     * 微信预下单
     */
    @POST("/iap/wechat/payment/unifiedOrder")
    Call<CommonResponse<WXOrderBean>> notice(@Body HashMap<String, Object> map);

    /**
     * Alipay pre-order; the reply payload is a bare String, unlike the WeChat pre-order, which
     * decodes into WXOrderBean.
     */
    @POST("/iap/alipay/payment/unifiedOrder")
    Call<CommonResponse<String>> unifiedOrder(@Body HashMap<String, Object> map);

    /**
     * Raw CommonResponse, so any payload is left untyped and callers can rely only on the wrapper.
     */
    @POST("/vip/user/save")
    Call<CommonResponse> userSave(@Body HashMap<String, Object> map);

    @POST("/vip/order/save")
    Call<CommonResponse<OrderBean>> save(@Body HashMap<String, Object> map);

    @POST("/vip/order/list")
    Call<CommonResponse<RetDate<AssetFlowBean>>> list(@Body HashMap<String, Object> map);

    @POST("/vip/order/find")
    Call<CommonResponse<RetDate<AssetFlowBean>>> find(@Body HashMap<String, Object> map);

    /**
     * 查询用户会员信息
     */
    @POST("/vip/user/findUserVipInfo")
    Call<CommonResponse<UserVipInfo>> findUserVipInfo(@Body HashMap<String, Object> map);

    /**
     * 校验 Google 购买凭证
     */
    @POST("/iap/checkUpGoogle")
    Call<CommonResponse<GoogleCheckUpInfo>> checkUpGoogle(@Body HashMap<String, Object> map);


    @POST("/iap/alipay/payment/queryAliPayPaymentOrder")
    Call<CommonResponse<GoogleCheckUpInfo>> queryAliPayPaymentOrder(@Body HashMap<String, Object> map);

    @POST("/iap/wechat/payment/queryOrder")
    Call<CommonResponse<GoogleCheckUpInfo>> checkUpWX(@Body HashMap<String, Object> map);

}
