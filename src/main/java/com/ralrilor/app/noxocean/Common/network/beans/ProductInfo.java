/*
 * Extends StoreProduct with two config type strings, a config code, a zip reference and translated
 * names as Lang pairs. SkinM reads the config code both as the skin code and as the prefix that
 * building image codes are matched against. Equality is inherited and compares only configId.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

import androidx.annotation.Nullable;

import java.util.List;

public class ProductInfo extends StoreProduct {
    public String configType2nd;
    public String configType3rd;
    public String configCode;
    public String productBuildingZip;
    public List<Lang> productTranslationName;

    /**
     * Delegates to StoreProduct, so two ProductInfo objects with the same configId are equal
     * whatever their other fields hold.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }

    public String getConfigType2nd() {
        return configType2nd;
    }

    public String getConfigType3rd() {
        return configType3rd;
    }

    /**
     * SkinM.getUrlAndVersion matches an image code against this value with startsWith, and
     * SkinM.getCurSkinCode returns it for the selected product.
     */
    public String getConfigCode() {
        return configCode;
    }

    public String getProductBuildingZip() {
        return productBuildingZip;
    }

    public List<Lang> getProductTranslationName() {
        return productTranslationName;
    }

    public void setConfigType2nd(String configType2nd) {
        this.configType2nd = configType2nd;
    }

    public void setConfigType3rd(String configType3rd) {
        this.configType3rd = configType3rd;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setProductBuildingZip(String productBuildingZip) {
        this.productBuildingZip = productBuildingZip;
    }

    public void setProductTranslationName(List<Lang> productTranslationName) {
        this.productTranslationName = productTranslationName;
    }
}
