/*
 * Adds display state to a purchasable SKU for the VIP plan list: whether it is a subscription, the
 * currency code shown with its price, and whether it can still be bought. Prices are getAmount()
 * divided by 100 and passed through NumberUtil.
 */
package com.ralrilor.app.noxocean.ui.feature;

import com.ralrilor.app.noxocean.ui.utils.NumberUtil;
import com.ralrilor.app.paylibrary.network.response.entity.WXSkuDetail;

public class ProDetail extends WXSkuDetail {

    /**
     * 是否是订阅类型
     */
    public boolean sub;

    public String currentCyCode;

    /**
     * Defaults to true, so a plan stays payable until something clears it.
     */
    public boolean enablePay=true;

    public double formatPrice() {
        return NumberUtil.formatPrice(getAmount() * 1.0f / 100);
    }

    public double formatPriceHalf() {
        // The 1.0f factor forces float division; the amount is split into hundredths and then
        // sixths, so 6000 becomes 10.0 before formatPriceUp is applied.
        return NumberUtil.formatPriceUp(getAmount() * 1.0f / 100 / 6);
    }

    public String formatPriceWithUnit() {
        return getCurrentCyCode() + " " + formatPrice();
    }

    public String getCurrentCyCode() {
        return currentCyCode;
    }

    public boolean isEnablePay() {
        return enablePay;
    }

    public boolean isSub() {
        return sub;
    }

    public void setCurrentCyCode(String currentCyCode) {
        this.currentCyCode = currentCyCode;
    }

    public void setEnablePay(boolean enablePay) {
        this.enablePay = enablePay;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }
}
