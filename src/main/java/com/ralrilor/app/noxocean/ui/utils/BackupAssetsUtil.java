/*
 * Seeds built-in content on the device: achievement and label lists from bundled JSON go into
 * their stores, and five default shop products (a background sound, a fish button and three coral
 * building modes) are built from asset files and written to ConfigM when missing.
 * checkCopyAssetToDb is the entry point; it runs the two JSON copies, then checkDefaultAssets,
 * which calls ensureDefaultBGM once per product id. ensureDefaultBGM picks one fill method per id.
 * Each fill method sets asset paths on the ProductInfo and appends ten Lang names in a fixed
 * language order, and the caller stores that list as the translation name.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusAchievementM;
import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusAchievement;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.Common.network.beans.Lang;
import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.ui.MApp;

import java.util.ArrayList;
import java.util.List;

public class BackupAssetsUtil {


    /**
     * Shared filler for the coral building modes: code becomes the third-level type and code1 the
     * config code. The ten name arguments are added in the same language order as in the other
     * fill methods.
     */
    public static void fillCoralBuildingProduct(ProductInfo info, List<Lang> list, String noneBuildPic, String code, String code1, int psCmd, String zh_hans, String zh_hant, String en, String tr, String ko, String ja, String vi, String th, String es, String pt) {


        info.setProductCoverPhoto(ComnUtil.getAssetsFilePath(MApp.getContext(), noneBuildPic));
        info.setConfigType3rd(code);
        info.setConfigCode(code1);

        // This must come after setConfigCode, because the config code is read back here as the
        // file name prefix for the building photos.
        info.setProductBuildingPhotos(createUrls(psCmd, info.getConfigCode()));

        list.add(new Lang("zh-hans", zh_hans));
        list.add(new Lang("zh-hant", zh_hant));
        list.add(new Lang("en", en));
        list.add(new Lang("tr", tr));
        list.add(new Lang("ko", ko));
        list.add(new Lang("ja", ja));
        list.add(new Lang("vi", vi));
        list.add(new Lang("th", th));
        list.add(new Lang("es", es));
        list.add(new Lang("pt", pt));


    }

    /**
     * Only a fixed cover image and fixed names are set for the clownfish button product; no audio
     * is set.
     */
    public static void fillClownfishProduct(ProductInfo info, List<Lang> list) {
        info.setProductCoverPhoto(ComnUtil.getAssetsFilePath(MApp.getContext(), "button_fish.png"));

        list.add(new Lang("zh-hans", "小丑鱼"));
        list.add(new Lang("zh-hant", "小丑魚"));
        list.add(new Lang("en", "Clownfish"));
        list.add(new Lang("tr", "Palyaço balığı"));
        list.add(new Lang("ko", "흰 동가리"));
        list.add(new Lang("ja", "クマノミ"));
        list.add(new Lang("vi", "Cá hề"));
        list.add(new Lang("th", "ปลาการ์ตูน"));
        list.add(new Lang("es", "Pez payaso"));
        list.add(new Lang("pt", "Peixe-palhaço"));
    }

    /**
     * Both the audio file and its cover image are set for the sea wave sound.
     */
    public static void fillSeaWaveProduct(ProductInfo info, List<Lang> list) {
        info.setProductBGMAudio(ComnUtil.getAssetsFilePath(MApp.getContext(), "focus_music.mp3"));
        info.setProductCoverPhoto(ComnUtil.getAssetsFilePath(MApp.getContext(), "focus_music_thumb.png"));

        list.add(new Lang("zh-hans", "海浪"));
        list.add(new Lang("zh-hant", "海浪"));
        list.add(new Lang("en", "Sea Wave"));
        list.add(new Lang("tr", "Deniz dalgası"));
        list.add(new Lang("ko", "바다 물결"));
        list.add(new Lang("ja", "サーフ"));
        list.add(new Lang("vi", "Lướt sóng"));
        list.add(new Lang("th", "คลื่นทะเล"));
        list.add(new Lang("es", "Olas"));
        list.add(new Lang("pt", "Olas"));
    }

    /**
     * Each bundled file is paired with its config version key, version 1 and a save callback that
     * passes the parsed list to the matching store; the default products are checked afterwards.
     */
    public static void checkCopyAssetToDb() {
        new AssetCopyBean<FocusAchievement>("achievement.json") {
            @Override
            public void save(List<FocusAchievement> data) {
                FocusAchievementM.save(data);
            }
        }.check("achievement_version", 1);


        new AssetCopyBean<FocusLabel>("label.json") {
            @Override
            public void save(List<FocusLabel> data) {
                FocusLabelM.save(data);
            }
        }.check("label_version", 1);

        checkDefaultAssets();


    }

    /**
     * Each of the five ids is created only if ConfigM holds nothing for it, so calling this on
     * every start leaves stored products untouched.
     */
    public static void checkDefaultAssets() {
        ensureDefaultBGM("SHOP_BGM");
        ensureDefaultBGM("SHOP_SMALL_FISH_BUTTON");
        ensureDefaultBGM("SHOP_CORAL_BUILDING_COMMON_MODE");
        ensureDefaultBGM("SHOP_CORAL_BUILDING_DEEP_MODE");
        ensureDefaultBGM("SHOP_CORAL_BUILDING_LIMIT_MODE");
    }

    /**
     * Pairs a picture code with the asset path of the named file.
     */
    public static StoreProduct.PicCodeAndUrl create(String code, String name) {
        StoreProduct.PicCodeAndUrl url = new StoreProduct.PicCodeAndUrl();
        url.setPictureCode(code);
        url.setPictureUrl(ComnUtil.getAssetsFilePath(MApp.getContext(), name));
        return url;
    }

    /**
     * Codes run from 1 to i - 1, each prefixed with "0". So i = 6 with head "c001" gives codes
     * "01" to "05" and files "c00101.png" to "c00105.png", i = 9 gives eight entries, and i of 1
     * or less gives an empty list.
     */
    public static List<StoreProduct.PicCodeAndUrl> createUrls(int i, String head) {
        List<StoreProduct.PicCodeAndUrl> list = new ArrayList<>();
        for (int i1 = 1; i1 < i; i1++) {
            String code = "0" + i1;
            list.add(create(code, head + code + ".png"));
        }
        return list;
    }

    public static void ensureDefaultBGM(String id) {
        {

            // A product already stored is kept as it is, including its purchase state; defaults
            // are built only when this lookup returns null.
            ProductInfo info = ConfigM.getObject(id, ProductInfo.class);
            if (info == null) {
                info = new ProductInfo();
                // All three coral ids share the second-level type "SHOP_CORAL_BUILDING"; other ids
                // use themselves, e.g. "SHOP_BGM".
                info.setConfigType2nd(id.startsWith("SHOP_CORAL_BUILDING") ? "SHOP_CORAL_BUILDING" : id);
                // Defaults are marked as owned and published so they can be used without a
                // purchase.
                info.setAlreadyPurchased(true);
                info.setProductPublishStatus(1);
                info.setConfigId(id);


                // An id that matches none of the branches below is still stored, with an empty
                // name list and no assets.
                List<Lang> list = new ArrayList<>();
                if (TextUtils.equals(id, "SHOP_BGM")) {
                    fillSeaWaveProduct(info, list);
                } else if (TextUtils.equals(id, "SHOP_SMALL_FISH_BUTTON")) {
                    fillClownfishProduct(info, list);

                } else if (TextUtils.equals(id, "SHOP_CORAL_BUILDING_COMMON_MODE")) {
                    fillCoralBuildingProduct(info, list, "c00104.png", "SHOP_CORAL_BUILDING_COMMON_MODE", "c001", 6, "小白楼", "小白樓", "White House", "Beyaz Saray", "백악관", "ホワイトハウス", "Nhà Trắng", "บ้านสีขาว", "Arquitectura blanca", "Edifício Branco");
                } else if (TextUtils.equals(id, "SHOP_CORAL_BUILDING_DEEP_MODE")) {
                    fillCoralBuildingProduct(info, list, "d00104.png", "SHOP_CORAL_BUILDING_DEEP_MODE", "d001", 6, "珊瑚城堡", "珊瑚城堡", "Coral Castle", "Mercan Kalesi", "코럴 캐슬", "コーラルキャッスル", "Lâu đài san hô", "ปราสาทปะการัง", "Coral Castle", "Castelo de Coral");
                } else if (TextUtils.equals(id, "SHOP_CORAL_BUILDING_LIMIT_MODE")) {
                    // The limit mode passes 9, so it gets eight building photos against five for
                    // the other two modes, and it reuses the deep mode's names.
                    fillCoralBuildingProduct(info, list, "x00104.png", "SHOP_CORAL_BUILDING_LIMIT_MODE", "x001", 9, "珊瑚城堡", "珊瑚城堡", "Coral Castle", "Mercan Kalesi", "코럴 캐슬", "コーラルキャッスル", "Lâu đài san hô", "ปราสาทปะการัง", "Coral Castle", "Castelo de Coral");
                }
                info.setProductTranslationName(list);
                ConfigM.put(id, info);
            }
        }

    }


    /**
     * Does directly what the achievement half of checkCopyAssetToDb does, and only while the
     * stored version is below 1.
     */
    public static void insertAchievementCondition() {
        int dataVer = ConfigM.getInt("achievement_version");
        String str;
        if (dataVer < 1) {
            str = ComnUtil.getStrFromAsset("achievement.json", MApp.getContext());
            if (!TextUtils.isEmpty(str)) {
                List<FocusAchievement> achievements = GsonUtils.fromJson(str, new TypeToken<List<FocusAchievement>>() {
                }.getType());
                FocusAchievementM.save(achievements);
            }
            // The version is set even when the asset read was empty, so the copy is not retried on
            // later calls.
            ConfigM.put("achievement_version", 1);
        }
    }
}
