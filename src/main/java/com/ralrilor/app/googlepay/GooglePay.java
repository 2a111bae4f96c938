/*
 * Wraps one Play Billing client shared process-wide through a double-checked singleton and reports
 * outcomes as integer codes to a single GooglePayResultListener. initGooglePay sets the listener
 * and builds or reconnects the client. setupGooglePay records the developer id, order number and,
 * for subscriptions, the old SKU, then queries that SKU's details through SkuQueryRunnable, whose
 * callback launches the purchase flow. Purchase updates map each SKU back to in-app or
 * subscription using the lists filled by queryGoogleSkuDetail, so a SKU never queried there is
 * skipped. Consuming an in-app purchase reports code 3 with the given CheckupInfo.
 */
package com.ralrilor.app.googlepay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.ralrilor.app.googlepay.listener.GooglePayResultInfo;
import com.ralrilor.app.googlepay.listener.GooglePayResultListener;
import com.ralrilor.app.googlepay.listener.GoogleSkuType;
import com.ralrilor.app.paylibrary.network.response.entity.CheckupInfo;
import com.ralrilor.app.paylibrary.paysdk.NoxPayBaseCallBack;

import java.util.ArrayList;
import java.util.List;

public class GooglePay implements PurchasesUpdatedListener {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    public static volatile GooglePay instance;
    public BillingClient.Builder billingClientBuilder;
    public BillingClient billingClient;

    public Context context;
    public GooglePayResultListener resultListener;

    /**
     * Filled by queryGoogleSkuDetail and read by getSkuType to classify purchases; each query
     * replaces the list for its own type.
     */
    public List<String> inappSkus = new ArrayList<>();
    public List<String> subsSkus = new ArrayList<>();
    public String developerId;
    public String orderNum;
    //升级当前订阅的原sku
    public String oldSku;

    /**
     * Counts disconnects since the last successful setup and is reset to 0 on an OK setup, so
     * retrying stops after five drops in a row.
     */
    public int retryCount = 0;

    /**
     * Only the context from the first call is kept; later callers get the same instance whatever
     * context they pass.
     */
    public static GooglePay getInstance(Context context) {
        if (instance == null) {
            synchronized (GooglePay.class) {
                if (instance == null) {
                    instance = new GooglePay(context);
                }
            }
        }
        return instance;
    }

    public GooglePay(Context context) {
        this.context = context;
    }

    /**
     * Static accessors that SkuQueryRunnable and SkuDetailsCallback use to reach the listener and
     * the client.
     */
    public static GooglePayResultListener getResultListener(GooglePay googlePay) {
        return googlePay.resultListener;
    }

    public static BillingClient getBillingClient(GooglePay googlePay) {
        return googlePay.billingClient;
    }

    /**
     * 注册监听
     */
    public void initGooglePay(GooglePayResultListener listener) {
        // The listener is replaced on every call, so only the latest caller receives codes.
        this.resultListener = listener;

        if (billingClient == null) {
            initBillingClient(context);
        } else if (!billingClient.isReady()) {
            startConnection();
        }
    }

    /**
     * Builds the client once under the class lock, with pending purchases enabled and this object
     * as the purchase listener. If a client already exists it only sets the listener again on the
     * saved builder. Either way it then starts a connection.
     */
    public final void initBillingClient(Context context) {
        if (billingClient == null) {
            synchronized (GooglePay.class) {
                if (billingClient == null) {
                    // 创建 BillingClientBuilder 对象
                    billingClientBuilder = BillingClient.newBuilder(context);
                    //设置通知 构造的时候强制需要这个参数
                    billingClientBuilder.enablePendingPurchases();
                    billingClient = billingClientBuilder.setListener(this).build();
                } else {
                    billingClientBuilder.setListener(this);
                }
            }
        } else {
            billingClientBuilder.setListener(this);
        }
        startConnection();
    }

    /**
     * 初始化连接
     */
    public void startConnection() {
        // Also reached from initBillingClient right after the client is built, so the call back
        // into it happens at most once.
        if (billingClient == null) {
            initBillingClient(context);
            return;
        }
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    // Up to five reconnects are tried; for example the sixth disconnect in a row
                    // leaves retryCount at 6 and stops retrying.
                    retryCount++;
                    if (retryCount <= 5 && context != null) {
                        reconnect(context);
                    }
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        if (resultListener != null) {
                            String connectFailCode = "connectFailCode====>" + billingResult.getResponseCode();
                            String connectFailMsg = "connectFailMsg===>" + billingResult.getDebugMessage();
                            // Setup failure reports -6, the same code used when an operation finds
                            // the client not connected; success reports 6 and resets the retry
                            // count.
                            resultListener.payResult(-6, null);
                        }
                    } else {
                        if (resultListener != null) {
                            resultListener.payResult(6, null);
                        }
                        retryCount = 0;
                    }
                }
            });
        }
    }

    /**
     * 重连
     */
    private void reconnect(Context context) {
        initBillingClient(context);
    }

    /**
     * The flag only decides whether a reconnect is started, and the result reflects the state
     * before it, so passing true still returns false when the client is not ready.
     */
    public boolean isConnected(boolean reconnected) {
        if (billingClient == null || !billingClient.isReady()) {
            if (reconnected) {
                initBillingClient(context);
            }
            return false;
        }
        return true;
    }

    /**
     * google 请求发起购买回调
     *
     * @param billingResult 购买返回结果 OK/USER_CANCELED/ITEM_ALREADY_OWNED/ITEM_NOT_OWNED
     * @param purchases     购买的商品集合,可能为null
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // With no listener, purchase updates are dropped entirely.
        if (resultListener == null) return;

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                String sku = purchase.getSku();
                if (sku != null) {
                    // A null type means the SKU was in neither list from queryGoogleSkuDetail, and
                    // that purchase produces no callback.
                    String skuType = getSkuType(sku);
                    if (skuType != null) {
                        if (skuType.equals(BillingClient.SkuType.INAPP)) {
                            resultListener.payResult(2,
                                    new GooglePayResultInfo(GoogleSkuType.SKUTYPE_INAPP, orderNum, purchase.getOriginalJson(), "",
                                            purchase.getOrderId(), purchase.getPurchaseToken(), purchase.getDeveloperPayload()));
                        } else if (skuType.equals(BillingClient.SkuType.SUBS)) {
                            String orderId = purchase.getOrderId();
                            // Example: order id "X..1" splits into "X" and "1" and price becomes
                            // "X"; an id without ".." gives an empty price.
                            String[] res = orderId.split("\\.\\.");
                            //orderId 含有".."时取其前半部分
                            String price = orderId.contains("..") ? res[0] : "";
                            resultListener.payResult(2,
                                    new GooglePayResultInfo(GoogleSkuType.SKUTYPE_SUBS, orderNum, purchase.getOriginalJson(), price,
                                            orderId, purchase.getPurchaseToken()));
                        }
                    }
                }
            }
        } else {
            // Any non-OK response or a null list reports -2, with no distinction between a user
            // cancel and other errors.
            resultListener.payResult(-2, null);
        }
    }

    /**
     * 结束链接
     */
    public void endConnection() {
        // The client is ended and dropped only while it is ready; a client that is not ready is
        // left in place.
        if (billingClient != null && isConnected(false)) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * 释放监听
     */
    public void releaseGooglePay() {
        if (resultListener != null) {
            resultListener = null;
        }
    }

    /**
     * 发起购买
     */
    public void setupGooglePay(Activity activity, String developerId, String orderNum, String goodsId, String oldGoodsId, int skuType) {
        this.developerId = developerId;
        this.orderNum = orderNum;
        // Only a subscription call overwrites oldSku; for other types any earlier value is kept
        // and still read by launchBillingFlow.
        if (skuType == GoogleSkuType.SKUTYPE_SUBS)
            this.oldSku = oldGoodsId;

        // Goes through the static instance rather than this; the two are the same object only when
        // it was created through getInstance.
        instance.subSkuQuery(activity, goodsId, skuType);
    }

    /**
     * 发起内购
     */
    public void purchaseInApp(Activity activity, SkuDetails skuDetails) {
        launchBillingFlow(activity, skuDetails);
    }

    /**
     * 发起订阅
     */
    public void purchaseSubs(Activity activity, SkuDetails skuDetails) {
        //判断手机，google版本是否支持订阅功能
        int subsResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode();
        // If the device's Play services do not support subscriptions, -5 is reported and no flow
        // is launched.
        if (subsResult == BillingClient.BillingResponseCode.OK) {
            launchBillingFlow(activity, skuDetails);
        } else {
            if (resultListener != null)
                resultListener.payResult(-5, null);
        }
    }

    /**
     * 启动购买流程,有旧sku时按替换方式购买
     */
    public final void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        if (isConnected(true)) {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails);
            // With an old SKU set, the flow replaces that SKU, using the proration mode value 2.
            if (!TextUtils.isEmpty(oldSku)) {
                builder.setOldSku(oldSku);
                builder.setReplaceSkusProrationMode(2);
            }
            builder.setDeveloperId(developerId);
            BillingFlowParams billingFlowParams = builder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } else {
            if (resultListener != null)
                resultListener.payResult(-6, null);
        }
    }

    /**
     * 消耗型商品消费
     *
     * @param purchaseToken 唯一标识 购买时可以获取
     */
    public void consumePurchase(String developerPayload, String purchaseToken, CheckupInfo checkupInfo) {
        // Without a listener nothing is consumed, since the result could not be reported.
        if (resultListener == null) {
            return;
        }
        if (isConnected(true)) {
            final ConsumeParams build = ConsumeParams.newBuilder()
                    .setDeveloperPayload(developerPayload)
                    .setPurchaseToken(purchaseToken)
                    .build();
            billingClient.consumeAsync(build, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // Only an OK consumption is reported, as code 3 carrying the caller's
                    // CheckupInfo; a failed consumption produces no callback.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        resultListener.payResult(3, checkupInfo);
                    }
                }
            });
        } else {
            resultListener.payResult(-6, null);
        }
    }

    /**
     * 应用内商品信息查询 对所有连接操作加上状态判断
     *
     * @param skus                商品idList
     * @param skuType             查询的商品类型 订阅或内购{BillingClient.SkuType.SUBS/BillingClient.SkuType.INAPP}
     * @param nox_PayBaseCallBack 查询结果回调
     */
    public void queryGoogleSkuDetail(ArrayList<String> skus, String skuType, NoxPayBaseCallBack nox_PayBaseCallBack) {
        // runWhenConnected runs this only when already connected and otherwise starts a reconnect,
        // so while disconnected the callback receives nothing. The inner check repeats the outer
        // one.
        runWhenConnected(() -> {
            if (!isConnected(true)) {
                if (nox_PayBaseCallBack != null)
                    nox_PayBaseCallBack.queryResult(-6, null);
                return;
            }
            //记录该类型的商品SKU
            if (skuType.equals(BillingClient.SkuType.INAPP)) {
                // The lists are replaced before the query result arrives, so even a failed query
                // changes how later purchases are classified.
                inappSkus.clear();
                inappSkus.addAll(skus);
            } else {
                subsSkus.clear();
                subsSkus.addAll(skus);
            }
            SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
            skuDetailsParamsBuilder.setSkusList(skus).setType(skuType);
            billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                    (billingResult, skuDetailsList) -> {
                        //处理skuDetailsList
                        if (nox_PayBaseCallBack != null) {
                            // Success reports 1 with the details list; any failure or a null list
                            // reports -1.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                nox_PayBaseCallBack.queryResult(1, skuDetailsList);
                            } else {
                                String failCode = "failCode===>" + billingResult.getResponseCode();
                                nox_PayBaseCallBack.queryResult(-1, null);
                            }
                        }
                    });
        });
    }


    /**
     * 应用内商品信息查询
     */
    public void subSkuQuery(Activity activity, String goodsId, int skuType) {
        runWhenConnected(new SkuQueryRunnable(this, goodsId, skuType, activity));
    }

    /**
     * 连接成功后执行runnable
     *
     * @param task 直接传入一个runnable
     */
    public final void runWhenConnected(Runnable task) {
        // When not connected the task is dropped rather than queued; only a reconnect is started.
        if (isConnected(true)) {
            task.run();
        }
    }

    /**
     * 通过sku 获取skuType
     */
    public final String getSkuType(String sku) {
        // In-app wins when a SKU appears in both lists.
        if (inappSkus.contains(sku)) {
            return BillingClient.SkuType.INAPP;
        } else if (subsSkus.contains(sku)) {
            return BillingClient.SkuType.SUBS;
        }
        return null;
    }
}
