/*
 * Maps a config type to an image code prefix, finds the selected product for that type, and builds
 * building image codes from its config code. getUrlAndVersion reverses this. The first character
 * of an image code picks the product group, its start must match a product's config code, and its
 * end must match a picture code, which yields a URL and a version. The load methods pass these to
 * GlideUtil and do nothing when nothing matches.
 */
package com.ralrilor.app.noxocean.Common.skin;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.ui.store.StoreViewModel;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

import java.util.List;

public class SkinM {
    public static String getCurSkinCode(int configType) {
        ProductInfo selectProductInfo = getSelect(configType);
        if (selectProductInfo != null) {
            return selectProductInfo.getConfigCode();
        } else {
            return null;
        }
    }

    /**
     * Uses the selected skin's code, except when bulidingCount is "05" and configType is not 2,
     * where the code becomes the prefix plus "001". For example, type 0 with "05" gives "c00105".
     * A null skin code turns into the text "null" before bulidingCount.
     */
    public static String getImageCode(int configType, String bulidingCount) {
        String skinCode;
        skinCode = (configType == 2||!TextUtils.equals(bulidingCount,"05"))?getCurSkinCode(configType):
                getImageCodePre(configType)+"001" ;
        return skinCode + bulidingCount;
    }

    public static ProductInfo getSelect(int configType) {
        return ShellCenter.getSelect(StoreViewModel.getConfig3Type(getImageCodePre(configType)));
    }

    /**
     * Types 0, 1 and 2 give "c", "d" and "x", and any other type gives null.
     */
    public static String getImageCodePre(int configType) {
        switch (configType) {
            case 0:
                return "c";
            case 1:
                return "d";
            case 2:
                return "x";
        }
        return null;
    }

    /**
     * Returns null for a null or empty code, or when no product and picture both match. Otherwise
     * it returns the picture URL and the config version as a string.
     */
    public static String[] getUrlAndVersion(String imageCode) {
        if (imageCode == null||imageCode.isEmpty()) {
            return null;
        }
        String[] result = null;
        List<ProductInfo> productInfoList = ShellCenter.getProducts(StoreViewModel.getConfig3Type(imageCode.substring(0, 1)), TokenUtil.getLastUnionId());
        if (productInfoList != null && productInfoList.size() > 0) {
            for (ProductInfo productInfo : productInfoList) {
                if (imageCode.startsWith(productInfo.getConfigCode())) {
                    List<StoreProduct.PicCodeAndUrl> picCodeAndUrlList = productInfo.getProductBuildingPhotos();
                    if (picCodeAndUrlList != null && picCodeAndUrlList.size() > 0) {
                        for (StoreProduct.PicCodeAndUrl codeAndUrl : picCodeAndUrlList) {
                            if (codeAndUrl != null && imageCode.endsWith(codeAndUrl.getPictureCode())) {
                                result = new String[]{codeAndUrl.getPictureUrl(), String.valueOf(productInfo.getConfigVersion())};
                                break;
                            }
                        }
                    }
                    // The search stops at the first full match. A product whose code matches the
                    // prefix but has no matching picture lets the search go on to later products.
                    if (result != null)
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Looks up the building code stored for this focus record's data id; a null record does
     * nothing.
     */
    public static void load(FocusTime focusTime, ImageView iv) {
        if (focusTime != null) {
            load(FocusBuildingM.getBuildingCodeByFocusTimeId(focusTime.getDataId()), iv);
        }
    }

    public static void load(String buildingCode, ImageView iv) {
        if (buildingCode == null) {
            return;
        }
        String[] urlAndVersion = getUrlAndVersion(buildingCode);
        if (urlAndVersion != null) {
            GlideUtil.load(iv, urlAndVersion[0], urlAndVersion[1]);
        }
    }
}
