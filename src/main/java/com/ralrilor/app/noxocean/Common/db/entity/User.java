/*
 * Stores one user profile as an ObjectBox entity, and the same class is read as a Gson model
 * through its @SerializedName fields. It holds balances, counters, purchased product lists and the
 * selected product id for each shop slot. The three product lists are kept in String columns
 * through ListConverter. getProducts, setProducts, getSelectId and setSelectId send a shop
 * product-type string to the matching field. Reading a list matches the type by prefix, while
 * writing needs the exact string. Reading a fish slot falls back to selectFishId when that button
 * has no id of its own.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralrilor.app.noxocean.Common.db.converters.ListConverter;
import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.List;

@Entity
public class User {

    /**
     * ObjectBox treats 0 as an object not yet stored and assigns the id when the object is put.
     */
    @Id
    public long id;

    public String nickName;
    public String avatar;
    public String userSign;

    public String unionId;

    //user shell amount
    @SerializedName(alternate = "pointAmount", value = "shell")
    public int shell;

    //user card amount
    @SerializedName(alternate = "pointDoubleCardAmount", value = "card")
    public int card;

    /**
     * These primitive fields start at 0 on a new object.
     */
    public long time;
    public int succSize;
    public int faildSize;

    /**
     * ListConverter turns the list into the single String column that MyObjectBox declares for it,
     * and back again.
     */
    @Convert(converter = ListConverter.class, dbType = String.class)
    public List<ProductInfo> productBGM;
    public String selectBGMId;
    @Convert(converter = ListConverter.class, dbType = String.class)
    public List<ProductInfo> productSmallFish;
    public String selectFishId;
    /**
     * These are the per-button fish selections. They stay null until setSelectId writes them, and
     * getSelectId then falls back to selectFishId.
     */
    public String selectFishId_0;
    public String selectFishId_1;
    @Convert(converter = ListConverter.class, dbType = String.class)
    public List<ProductInfo> productBuilding;
    public String selectComnId;
    public String selectDeepId;
    public String selectLimitId;

    public String getAvatar() {
        return avatar;
    }

    public int getCard() {
        return card;
    }

    public int getFaildSize() {
        return faildSize;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public List<ProductInfo> getProductBGM() {
        return productBGM;
    }

    public List<ProductInfo> getProductBuilding() {
        return productBuilding;
    }

    public List<ProductInfo> getProductSmallFish() {
        return productSmallFish;
    }

    /**
     * Only SHOP_BGM needs an exact match. The other two groups match by prefix, so
     * "SHOP_SMALL_FISH_BUTTON_1" returns productSmallFish and "SHOP_CORAL_BUILDING_DEEP_MODE"
     * returns productBuilding. A null or unmatched type returns null, just as an unset list does.
     */
    public List<ProductInfo> getProducts(String productType) {
        // TextUtils.equals accepts null on either side, so a null type fails each test here
        // without throwing.
        if (TextUtils.equals(productType, "SHOP_BGM")) {//BGM
            return getProductBGM();
        } else if (productType != null && productType.startsWith("SHOP_SMALL_FISH_BUTTON")) {
            return getProductSmallFish();
        } else if (productType != null && productType.startsWith("SHOP_CORAL_BUILDING")) {
            return getProductBuilding();
        }
        return null;
    }

    public String getSelectBGMId() {
        return selectBGMId;
    }

    public String getSelectComnId() {
        return selectComnId;
    }

    public String getSelectDeepId() {
        return selectDeepId;
    }

    public String getSelectFishId() {
        return selectFishId;
    }

    public String getSelectFishId_0() {
        return selectFishId_0;
    }

    public String getSelectFishId_1() {
        return selectFishId_1;
    }

    /**
     * Needs an exact match for all six slot types; any other string, or null, returns null.
     */
    public String getSelectId(String productType) {
        if (TextUtils.equals(productType, "SHOP_BGM")) {//BGM
            return getSelectBGMId();
        } else if (TextUtils.equals(productType, "SHOP_SMALL_FISH_BUTTON_0")) {
            // For example, when only selectFishId is "f1", both fish buttons report "f1" until one
            // of them is given its own id.
            return selectFishId_0 == null ? selectFishId : selectFishId_0;
        } else if (TextUtils.equals(productType, "SHOP_SMALL_FISH_BUTTON_1")) {
            return selectFishId_1 == null ? selectFishId : selectFishId_1;
        } else if (TextUtils.equals(productType, "SHOP_CORAL_BUILDING_COMMON_MODE")) {
            return getSelectComnId();
        } else if (TextUtils.equals(productType, "SHOP_CORAL_BUILDING_DEEP_MODE")) {
            return getSelectDeepId();
        } else if (TextUtils.equals(productType, "SHOP_CORAL_BUILDING_LIMIT_MODE")) {
            return getSelectLimitId();
        }
        return null;
    }

    public String getSelectLimitId() {
        return selectLimitId;
    }

    public int getShell() {
        return shell;
    }

    public int getSuccSize() {
        return succSize;
    }

    public long getTime() {
        return time;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCard(int card) {
        this.card = card;
    }

    public void setFaildSize(int faildSize) {
        this.faildSize = faildSize;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProductBGM(List<ProductInfo> productBGM) {
        this.productBGM = productBGM;
    }

    public void setProductBuilding(List<ProductInfo> productBuilding) {
        this.productBuilding = productBuilding;
    }

    public void setProductSmallFish(List<ProductInfo> productFish) {
        this.productSmallFish = productFish;
    }

    /**
     * Needs the exact group name, so a suffixed type such as "SHOP_SMALL_FISH_BUTTON_0" changes no
     * list. Passing a null value sets the chosen list to null.
     */
    public void setProducts(String productType, List<ProductInfo> value) {
        if (TextUtils.equals(productType, "SHOP_BGM")) {//BGM
            setProductBGM(value);
        } else if (TextUtils.equals(productType, "SHOP_SMALL_FISH_BUTTON")) {//FISH
            setProductSmallFish(value);
        } else if (TextUtils.equals(productType, "SHOP_CORAL_BUILDING")) {
            setProductBuilding(value);
        }
    }

    public void setSelectBGMId(String selectBGMId) {
        this.selectBGMId = selectBGMId;
    }

    public void setSelectComnId(String selectComnId) {
        this.selectComnId = selectComnId;
    }

    public void setSelectDeepId(String selectDeepId) {
        this.selectDeepId = selectDeepId;
    }


    public void setSelectFishId(String selectFishId) {
        this.selectFishId = selectFishId;
    }

    public void setSelectFishId_0(String selectFishId) {
        this.selectFishId_0 = selectFishId;
    }

    public void setSelectFishId_1(String selectFishId) {
        this.selectFishId_1 = selectFishId;
    }

    /**
     * Writes only the per-slot fields. selectFishId is never set here and is only read as the
     * fallback in getSelectId.
     */
    public void setSelectId(String productType, String id) {
        // A null id leaves every selection unchanged, so this method cannot clear a slot. An
        // unmatched type is also ignored.
        if (id != null) {
            if (TextUtils.equals(productType, "SHOP_BGM")) {//BGM
                setSelectBGMId(id);
            } else if (TextUtils.equals(productType, "SHOP_SMALL_FISH_BUTTON_0")) {//FISH_0
                setSelectFishId_0(id);
            } else if (TextUtils.equals(productType, "SHOP_SMALL_FISH_BUTTON_1")) {//FISH_1
                setSelectFishId_1(id);
            } else if (TextUtils.equals(productType, "SHOP_CORAL_BUILDING_COMMON_MODE")) {
                setSelectComnId(id);
            } else if (TextUtils.equals(productType, "SHOP_CORAL_BUILDING_DEEP_MODE")) {
                setSelectDeepId(id);
            } else if (TextUtils.equals(productType, "SHOP_CORAL_BUILDING_LIMIT_MODE")) {
                setSelectLimitId(id);
            }
        }
    }

    public void setSelectLimitId(String selectLimitId) {
        this.selectLimitId = selectLimitId;
    }

    public void setShell(int shell) {
        this.shell = shell;
    }

    public void setSuccSize(int succSize) {
        this.succSize = succSize;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }
}
