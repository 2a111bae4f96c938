package com.ralrilor.app.noxocean;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.gartelin.app.cas_login.CasClientSdk;
import com.gartelin.app.cas_login.network.beans.NoxToken;
import com.ralrilor.app.googlepay.NoxPay;
import com.ralrilor.app.googlepay.listener.GoogleSkuType;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.feature.PayViewModel;
import com.ralrilor.app.noxocean.ui.feature.ProDetail;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;
import com.ralrilor.app.paylibrary.PaySdk;
import com.ralrilor.app.paylibrary.network.BaseCallBack;
import com.ralrilor.app.paylibrary.network.response.RetDate;
import com.ralrilor.app.paylibrary.network.response.entity.GoogleCheckUpInfo;
import com.ralrilor.app.paylibrary.network.response.entity.UserVipInfo;
import com.ralrilor.app.paylibrary.network.response.entity.WXOrderBean;
import com.ralrilor.app.paylibrary.network.response.entity.WXSkuDetail;
import com.ralrilor.app.paylibrary.paysdk.CreateOrderListener;
import com.ralrilor.app.paylibrary.paysdk.NoxPayBaseCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Purchases for PayViewModel: the VIP subscriptions (month, half year) and the double-card pack.
 * On the Google channel products and payment go through Google Play (NoxPay); elsewhere the product
 * list and orders come from the pay server for WeChat pay. Every result reaches the view model's
 * queryResult with the NoxPayCallBackCode codes (1 products, 2 bought, negative = failure).
 */
public class PayUtil implements NoxPayBaseCallBack {
    /** Google Play product ids. */
    public static final String SKU_MONTH = "noxocean_vip_month";
    public static final String SKU_HALF_YEAR = "noxocean_vip_half_year";
    public static final String SKU_DOUBLE_CARD = "noxocean_double_card";
    /** Pay server client type (PayMode) of WeChat pay. */
    public static final int CLIENT_WECHAT = 1;

    public PayViewModel viewModel;
    public NoxPay noxPay;
    public List<ProDetail> payDetail = new ArrayList<>();
    public List<ProDetail> subDetail = new ArrayList<>();
    /** Google product kinds (true = subscriptions) still to query, in order. */
    public List<Boolean> pendingQueries = new ArrayList<>();

    /**
     * Google Play product id of a VIP type: 4 month, 10 half year, 0 the double-card pack; null for
     * types with no Google product.
     */
    public static String getSkuIdByVipType(int vipType) {
        switch (vipType) {
            case 4:
                return SKU_MONTH;
            case 10:
                return SKU_HALF_YEAR;
            case 0:
                return SKU_DOUBLE_CARD;
            default:
                return null;
        }
    }

    public static int getVipTypeBySku(String sku) {
        if (SKU_MONTH.equals(sku)) return 4;
        if (SKU_HALF_YEAR.equals(sku)) return 10;
        return 0;
    }

    /**
     * Refreshes the CAS token off the main thread, stores it, and then runs action on the main
     * thread. Nothing runs when the token can't be refreshed (signed out or refused).
     */
    public static void refreshToken(Runnable action) {
        ThreadUtils.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                NoxToken token = CasClientSdk.refreshToken();
                if (token != null) {
                    TokenUtil.update(token);
                    ThreadUtils.runOnUiThread(action);
                }
            }
        });
    }

    public void init(PayViewModel viewModel) {
        this.viewModel = viewModel;
        if (ComnUtil.isGoogleChannel()) {
            noxPay = new NoxPay();
            noxPay.init(MApp.getContext(), this);
        }
    }

    public List<ProDetail> getPayDetail() {
        return payDetail;
    }

    public List<ProDetail> getSubDetail() {
        return subDetail;
    }

    /**
     * True once both the VIP and the double-card prices are known.
     */
    public boolean hasQueryPros() {
        return !payDetail.isEmpty() && !subDetail.isEmpty();
    }

    /**
     * Puts the price of the month VIP (sub) or of the double-card pack into info's %s. Without that
     * price info is returned as it is.
     */
    public String formatInfo(String info, boolean sub) {
        List<ProDetail> details = sub ? subDetail : payDetail;
        ProDetail detail = details.isEmpty() ? null : details.get(0);
        for (ProDetail d : details) {
            if (VIPUserCenter.isMonthType(d.getVipType())) {
                detail = d;
                break;
            }
        }
        return detail == null ? info : String.format(info, detail.formatPriceWithUnit());
    }

    /**
     * Loads both product lists, subscriptions first when subsFirst is set.
     */
    public void queryGoodsDetail(boolean subsFirst) {
        if (noxPay == null) {
            queryServerGoods();
            return;
        }
        pendingQueries.clear();
        pendingQueries.add(subsFirst);
        pendingQueries.add(!subsFirst);
        queryNextGoogleGoods();
    }

    /**
     * Runs the next pending Google query once billing is connected; the connect result (6) comes
     * back through queryResult and continues from there.
     */
    public final void queryNextGoogleGoods() {
        if (pendingQueries.isEmpty() || !noxPay.googlePay.isConnected(true)) {
            return;
        }
        ArrayList<String> skus = new ArrayList<>();
        if (pendingQueries.get(0)) {
            skus.add(SKU_MONTH);
            skus.add(SKU_HALF_YEAR);
            noxPay.queryGoodsDetail(skus, GoogleSkuType.SKUTYPE_SUBS);
        } else {
            skus.add(SKU_DOUBLE_CARD);
            noxPay.queryGoodsDetail(skus, GoogleSkuType.SKUTYPE_INAPP);
        }
    }

    /**
     * WeChat products from the pay server: the double-card pack (vip type 0) and the month and
     * half-year VIP; prices are in fen.
     */
    public final void queryServerGoods() {
        PaySdk.findWXSkuDetail(CLIENT_WECHAT, new BaseCallBack<RetDate<WXSkuDetail>>() {
            @Override
            public void onSuccess(RetDate<WXSkuDetail> data) {
                List<ProDetail> pays = new ArrayList<>();
                List<ProDetail> subs = new ArrayList<>();
                if (data != null && data.getList() != null) {
                    for (WXSkuDetail sku : data.getList()) {
                        ProDetail detail = new ProDetail();
                        detail.setId(sku.getId());
                        detail.setProductCode(sku.getProductCode());
                        detail.setVipType(sku.getVipType());
                        detail.setClientType(sku.getClientType());
                        detail.setAmount(sku.getAmount());
                        detail.setCurrentCyCode("CNY");
                        detail.setSub(sku.getVipType() != 0);
                        if (sku.getVipType() == 0) {
                            pays.add(detail);
                        } else if (VIPUserCenter.isMonthType(sku.getVipType()) || VIPUserCenter.isHalfYearType(sku.getVipType())) {
                            subs.add(detail);
                        }
                    }
                }
                payDetail = pays;
                subDetail = subs;
                viewModel.queryResult(1, data != null ? data.getList() : null);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                viewModel.queryResult(-1, null);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                viewModel.queryResult(-11, null);
            }
        });
    }

    /**
     * Buys detail for the signed-in user. A subscription replaces the user's current, still valid
     * Google subscription of another type.
     */
    public void startPay(ProDetail detail) {
        String uid = TokenUtil.getUnionId();
        String token = TokenUtil.getToken();
        if (noxPay == null) {
            startServerPay(uid, token, detail);
            return;
        }
        String oldSku = null;
        UserVipInfo vipInfo = VIPUserCenter.vipUserInfoData.getValue();
        if (detail.isSub() && vipInfo != null && !vipInfo.getIsOverdue() && vipInfo.getVipType() != detail.getVipType()) {
            oldSku = getSkuIdByVipType(vipInfo.getVipType());
        }
        Activity activity = ActivityUtils.getTopActivity();
        // NoxPay takes the user id and token in its developerId/productId slots: they go to the pay
        // server with the order and the purchase check.
        noxPay.startPay(activity, uid, token, detail.getVipType(), detail.getAmount() * 10000, detail.getCurrentCyCode(),
                detail.getProductCode(), oldSku, detail.isSub() ? GoogleSkuType.SKUTYPE_SUBS : GoogleSkuType.SKUTYPE_INAPP);
    }

    /**
     * WeChat pay: the pay server creates the order (amount in 1/1000000 yuan). The WeChat client SDK
     * is not part of this app, so no WeChat payment screen opens; the order is then checked with
     * the pay server, and only an order it reports paid (status 0) counts as bought.
     */
    public final void startServerPay(String uid, String token, ProDetail detail) {
        PaySdk.createOrder(uid, token, detail.getVipType(), CLIENT_WECHAT, detail.getAmount() * 10000, "CNY", detail.getProductCode(),
                new CreateOrderListener<WXOrderBean>() {
                    @Override
                    public void createOrderResult(int result, WXOrderBean order) {
                        if (result == 1 && order != null) {
                            PaySdk.serviceCheckUpPay(CLIENT_WECHAT, token, uid, order.getServiceOrderNum(), new BaseCallBack<GoogleCheckUpInfo>() {
                                @Override
                                public void onSuccess(GoogleCheckUpInfo info) {
                                    viewModel.queryResult(info != null && info.getStatus() == 0 ? 2 : -7, info != null && info.getStatus() == 0 ? detail.getVipType() : null);
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    super.onFail(code, message);
                                    viewModel.queryResult(code == 10402 ? -8 : -7, null);
                                }

                                @Override
                                public void onError(String error) {
                                    super.onError(error);
                                    viewModel.queryResult(-11, null);
                                }
                            });
                        } else {
                            // CreateOrderResultCode: 10042 token expired, 3 too frequent, else failed.
                            viewModel.queryResult(result == 10042 ? -3 : result == 3 ? -9 : -4, null);
                        }
                    }
                });
    }

    /**
     * Google results: product details (1) become ProDetails before the view model hears of them,
     * and a billing connection (6) runs the queries that waited for it.
     */
    @Override
    public void queryResult(int reqCode, Object result) {
        if (reqCode == 1 && result instanceof List) {
            List<ProDetail> details = new ArrayList<>();
            boolean subs = false;
            for (Object o : (List<?>) result) {
                SkuDetails sku = (SkuDetails) o;
                ProDetail detail = new ProDetail();
                detail.setProductCode(sku.getSku());
                detail.setVipType(getVipTypeBySku(sku.getSku()));
                // micros to cents, which ProDetail.formatPrice divides by 100
                detail.setAmount(sku.getPriceAmountMicros() / 10000);
                detail.setCurrentCyCode(sku.getPriceCurrencyCode());
                detail.setSub(detail.getVipType() != 0);
                subs |= detail.isSub();
                details.add(detail);
            }
            // month before half year
            Collections.sort(details, (a, b) -> Integer.compare(VIPUserCenter.isMonthType(a.getVipType()) ? 0 : 1, VIPUserCenter.isMonthType(b.getVipType()) ? 0 : 1));
            if (subs) {
                subDetail = details;
            } else if (!details.isEmpty()) {
                payDetail = details;
            }
        }
        if ((reqCode == 1 || reqCode == -1) && !pendingQueries.isEmpty()) {
            pendingQueries.remove(0);
        }
        if (reqCode == 1 || reqCode == -1 || reqCode == 6) {
            queryNextGoogleGoods();
        }
        if (viewModel != null) {
            viewModel.queryResult(reqCode, result);
        }
    }
}
