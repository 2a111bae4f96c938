/*
 * Holds two card counts with getters and setters, and Gson maps the held amount from either of two
 * JSON keys.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

import com.google.gson.annotations.SerializedName;

public class GetCard {

    /**
     * 自己持有的数量
     */
    @SerializedName(value = "pointDoubleCardAmount", alternate = {"tmpHandleInvitation"})
    public int pointDoubleCardAmount;

    /**
     * 奖励手续的数量
     */
    public int rewardPointDoubleCardNumber;

    public int getPointDoubleCardAmount() {
        return pointDoubleCardAmount;
    }

    public int getRewardPointDoubleCardNumber() {
        return rewardPointDoubleCardNumber;
    }

    public void setPointDoubleCardAmount(int pointDoubleCardAmount) {
        this.pointDoubleCardAmount = pointDoubleCardAmount;
    }

    public void setRewardPointDoubleCardNumber(int rewardPointDoubleCardNumber) {
        this.rewardPointDoubleCardNumber = rewardPointDoubleCardNumber;
    }
}
