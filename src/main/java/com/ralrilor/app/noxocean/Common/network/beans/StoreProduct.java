/*
 * Describes one store product as Gson fills it: ids, a cover photo, building photos keyed by
 * picture code, ordering, a point price, translated texts, audio, publish status, config version
 * and a purchased flag. Two products are equal when their configId strings match. PicCodeAndUrl
 * pairs a picture code with a URL, and SkinM finds the photo whose code ends an image code and
 * loads its URL together with configVersion.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreProduct {
    public String configId;
    /**
     * Gson reads the cover from productCoverPhoto or from the alternate productSmallFishPhoto key,
     * and serialization writes only productCoverPhoto.
     */
    @SerializedName(alternate = {"productSmallFishPhoto"}, value = "productCoverPhoto")
    public String productCoverPhoto;
    public List<PicCodeAndUrl> productBuildingPhotos;
    public String productOrder;
    public int pointAmount;
    public String productNameTrans;
    public String productDescTrans;
    public String productBGMAudio;
    public int productPublishStatus;
    public int configVersion;
    public boolean alreadyPurchased;

    /**
     * Equality ignores every field but configId. Because ProductInfo delegates here, a ProductInfo
     * and a StoreProduct with the same id compare equal in either direction.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof StoreProduct) {
            // TextUtils.equals treats two null ids as equal, so any two products that both lack a
            // configId match each other.
            return TextUtils.equals(getConfigId(), ((StoreProduct) obj).getConfigId());
        } else {
            return false;
        }
    }

    public String getConfigId() {
        return configId;
    }

    public String getProductCoverPhoto() {
        return productCoverPhoto;
    }

    public List<PicCodeAndUrl> getProductBuildingPhotos() {
        return productBuildingPhotos;
    }

    public String getProductOrder() {
        return productOrder;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public String getProductNameTrans() {
        return productNameTrans;
    }

    public String getProductDescTrans() {
        return productDescTrans;
    }

    public String getProductBGMAudio() {
        return productBGMAudio;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setProductCoverPhoto(String productCoverPhoto) {
        this.productCoverPhoto = productCoverPhoto;
    }

    public void setProductBuildingPhotos(List<PicCodeAndUrl> productBuildingPhotos) {
        this.productBuildingPhotos = productBuildingPhotos;
    }

    public void setProductOrder(String productOrder) {
        this.productOrder = productOrder;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setProductNameTrans(String productNameTrans) {
        this.productNameTrans = productNameTrans;
    }

    public void setProductDescTrans(String productDescTrans) {
        this.productDescTrans = productDescTrans;
    }

    public void setProductBGMAudio(String productBGMAudio) {
        this.productBGMAudio = productBGMAudio;
    }

    public int getProductPublishStatus() {
        return productPublishStatus;
    }

    public void setProductPublishStatus(int productPublishStatus) {
        this.productPublishStatus = productPublishStatus;
    }

    /**
     * SkinM.getUrlAndVersion returns this as a string in the second slot of its result, and that
     * string is passed with the picture URL to GlideUtil.load.
     */
    public int getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public boolean getAlreadyPurchased() {
        return alreadyPurchased;
    }

    public void setAlreadyPurchased(boolean alreadyPurchased) {
        this.alreadyPurchased = alreadyPurchased;
    }

    /**
     * SkinM.getUrlAndVersion picks the first entry whose pictureCode is a suffix of the requested
     * image code; null entries are skipped.
     */
    public static class PicCodeAndUrl {
        public String pictureCode;
        public String pictureUrl;

        public String getPictureCode() {
            return pictureCode;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureCode(String pictureCode) {
            this.pictureCode = pictureCode;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }
    }
}
