/*
 * Holds the store screen's product lists and purchase results as observable data. A static,
 * ordered list of shop keys maps each product type to a tab index by prefix, and single-letter
 * config keys map to coral building modes. Product lists are fetched through OceanAPI and pass
 * through postProductList whether the call succeeds or fails; that method may put a locally
 * configured product at the head of the list before publishing it. A purchase updates
 * ShellCenter's products and shell balance before publishing the bought item, and publishes null
 * on any failure.
 */
package com.ralrilor.app.noxocean.ui.store;

import android.text.TextUtils;
import android.util.Pair;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.Common.network.beans.ProductBean;
import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.ArrayList;
import java.util.List;

public class StoreViewModel extends BaseViewModel {

    public UnRepeatLiveData<Pair<String, List<StoreProduct>>> productData = new UnRepeatLiveData<>();
    public UnRepeatLiveData<ProductInfo> buyData = new UnRepeatLiveData<>();

    /**
     * Filled once by the static block below. The order of the keys sets each key's index, and
     * getIndex relies on that order.
     */
    public static List<String> shopKeys = new ArrayList<>();

    public static final String SHOP_BGM = "SHOP_BGM";
    public static final String SHOP_SMALL_FISH_BUTTON = "SHOP_SMALL_FISH_BUTTON";

    public static final String SHOP_SMALL_FISH_BUTTON_0 = SHOP_SMALL_FISH_BUTTON + "_0";
    public static final String SHOP_SMALL_FISH_BUTTON_1 = SHOP_SMALL_FISH_BUTTON + "_1";
    public static final String SHOP_CORAL_BUILDING = "SHOP_CORAL_BUILDING";

    public static final String SHOP_CORAL_BUILDING_COMMON_MODE = SHOP_CORAL_BUILDING + "_COMMON_MODE";
    public static final String SHOP_CORAL_BUILDING_DEEP_MODE = SHOP_CORAL_BUILDING + "_DEEP_MODE";
    public static final String SHOP_CORAL_BUILDING_LIMIT_MODE = SHOP_CORAL_BUILDING + "_LIMIT_MODE";


    /**
     * Returns the position of the first key that type starts with, so sub-types fall under their
     * parent: "SHOP_CORAL_BUILDING_DEEP_MODE" yields 2 and "SHOP_SMALL_FISH_BUTTON_1" yields 1. A
     * null or unmatched type gives -1.
     */
    public static int getIndex(String type) {
        for (int i = 0; i < shopKeys.size(); i++) {
            if (type != null && type.startsWith(shopKeys.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public static String getType(int index) {
        // An index outside the list makes get throw, and the catch turns that into null; this
        // covers the -1 that getIndex returns.
        try {
            return shopKeys.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any other key, including null, gives null.
     */
    public static String getConfig3Type(String key) {
        if (TextUtils.equals(key, "c")) {
            return SHOP_CORAL_BUILDING_COMMON_MODE;
        } else if (TextUtils.equals(key, "d")) {
            return SHOP_CORAL_BUILDING_DEEP_MODE;
        } else if (TextUtils.equals(key, "x")) {
            return SHOP_CORAL_BUILDING_LIMIT_MODE;
        }
        return null;
    }

    static {
        shopKeys.add(SHOP_BGM);
        shopKeys.add(SHOP_SMALL_FISH_BUTTON);
        shopKeys.add(SHOP_CORAL_BUILDING);
    }

    public UnRepeatLiveData<Pair<String, List<StoreProduct>>> getProductData() {
        return productData;
    }

    /**
     * The config lookup uses type2 when it is present and type otherwise, but the published pair
     * always carries type. A found config item is inserted at position 0 of the given list itself,
     * or of a new list if none was passed. With no config item and no list, the pair carries null.
     */
    public final void postProductList(String type, String type2, List<StoreProduct> products) {
        String type3 = type2 == null ? type : type2;
        ProductInfo productInfo = ConfigM.getObject(type3, ProductInfo.class);
        if (productInfo != null) {
            if (products == null) products = new ArrayList<>();
            products.add(0, productInfo);
        }
        productData.setValue(new Pair<>(type, products));
    }

    public void getProductList(String type, String type2) {
        OceanAPI.getProductList(type, type2, new APICallback<ListWrap<StoreProduct>>() {
            @Override
            public void onSuccess(ListWrap<StoreProduct> data) {
                super.onSuccess(data);
                // A null response is handled like an empty one, so only the config item, if there
                // is one, gets published.
                postProductList(type, type2, data != null ? data.getList() : null);
            }

            @Override
            public void onFailed(int code, String des) {
                super.onFailed(code, des);
                // Failure still publishes, so observers get a result for the request either way.
                postProductList(type, type2, null);
            }
        });

    }

    public void buyProduct(String type, String productKey) {
        OceanAPI.buyProduct(type, productKey, new APICallback<ProductBean>() {
            @Override
            public void onSuccess(ProductBean data) {
                super.onSuccess(data);
                // The order matters: the product is recorded and its point amount is taken from
                // the shell balance before observers see buyData. Null is published both for an
                // empty response and for a failed call.
                if (data != null && data.getProductInfo() != null) {
                    ShellCenter.addProduct(productKey, data.getProductInfo());
                    ShellCenter.addShell(-data.getProductInfo().getPointAmount());
                    buyData.setValue(data.getProductInfo());
                } else {
                    buyData.setValue(null);
                }
            }

            @Override
            public void onFailed(int code, String des) {
                super.onFailed(code, des);
                buyData.setValue(null);
            }
        });
    }
}
