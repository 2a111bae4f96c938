/*
 * Gives static access to the app's strings, colors, drawables and dimensions through MApp's
 * context. Many helpers build a resource name from a prefix and a code or number and resolve it at
 * run time with Resources.getIdentifier, which yields 0 when no resource has that name. String
 * helpers then fall back to "" through getStringOrDefault, and colors fall back to transparent
 * through getColorId. Label helpers combine the same lookup with FocusLabelM records, and
 * getCodeByTime maps a duration to a two-digit code that SkinM turns into an image code.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.ui.MApp;

public class ResourceUtil {

    public static Context getContext(){
        return MApp.getContext();
    }


    public static String getStringOrDefault(@StringRes int id, String def){
        // Id 0 means a name lookup failed, so def is returned instead of calling getString, which
        // would throw for 0.
        return id == 0? def:getString(id);
    }

    public static String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public static int getColor(@ColorRes int colorId) {
        return getResources().getColor(colorId);
    }

    public static ColorStateList getColorStateList(@ColorRes int id) {
        return getResources().getColorStateList(id);
    }

    public static Drawable getDrawable(@DrawableRes int id, int w, int h) {
        Drawable drawable = getResources().getDrawable(id);
        return ComnUtil.setDrawBound(drawable, w, h);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return getDrawable(id, -1, -1);
    }

    public static int getDimension(@DimenRes int id) {
        // The cast truncates the pixel size: 12.7 becomes 12.
        return (int) getResources().getDimension(id);
    }

    public static String getBuildingCode(long baseTimeMils,int count) {
        return SkinM.getImageCode(count, getCodeByTime(baseTimeMils));
    }

    /**
     * baseTime is in milliseconds: up to 29 minutes gives "01", up to 59 minutes "02", up to 89
     * minutes "03", up to 120 minutes "04". Zero, negative or longer times give "05"; e.g.
     * 1800000, 30 minutes, gives "02".
     */
    public static String getCodeByTime(long baseTime) {
        String code = "05";
        if (baseTime > 0) {
            if (baseTime <= 1740000L) {
                code = "01";
            } else if (baseTime <= 3540000L) {
                code = "02";
            } else if (baseTime <= 5340000L) {
                code = "03";
            } else if (baseTime <= 7200000L) {
                code = "04";
            }
        }
        return code;
    }

    public static int getLabelColor(String caption){
        String code = FocusLabelM.getLabelColorCode(caption);
        return getLabelColorByCode(code);
    }

    public static int getLabelColorByCode(String code){
        // Unknown codes resolve to transparent through getColorId rather than throwing.
        return getColor(getColorId("color_label_code_"+code));
    }

    @DrawableRes
    public static int getLabelIconId(String code){
        // Returns 0 when no drawable named label_type_<code> exists.
        return getDrawableId("label_type_"+code);
    }


    @DrawableRes
    public static int getLabelIconIdByDataId(String dataId){
        int hide = 0;
        FocusLabel label = FocusLabelM.getByDataIdOrPlaceDef(dataId);
        if(label == null){
            // 0 is the no-icon result when FocusLabelM finds no label.
            return hide;
        }else{
            return ResourceUtil.getLabelIconId(label.getLabelIconCode());
        }
    }

    public static String getLabelName(String dataId){
        FocusLabel label = FocusLabelM.getByDataIdOrPlaceDef(dataId);

        if(label != null){
            if(label.isDef()){
                // Default labels take their name from string code_label_name_<dataId> with no
                // fallback, so a missing string throws Resources.NotFoundException.
                return getResources().getString(getStringId("code_label_name_"+label.getDataId()));
            }else {
                return label.getLabelName();
            }
        }
        // Null when FocusLabelM returns no label.
        return null;
    }

    @DrawableRes
    public static int getTabIconId(int index){
        return getDrawableId("selector_select_tab_"+index);
    }

    public static String getTimeLong(int num){
        // e.g. num 3 looks up code_time_long_3 and returns "" when that string does not exist.
        return getStringOrDefault(getStringId("code_time_long_"+num),"");
    }

    public static String getTimeShort(int num){
        return getStringOrDefault(getStringId("code_time_short_"+num),"");
    }

    public static String getAverageTime(int num){
        return getStringOrDefault(getStringId("code_average_"+num),"");
    }

    public static Uri convertUri(int resId){
        return Uri.parse("android.resource://"+getContext().getPackageName()+"/"
                +resId);
    }

    public static String getAchievementName(int num){
        return getStringOrDefault(getStringId("code_achievement_"+(num)),"");
    }

    public static int getAchievementColor(int num){
        return getResources().getColor(getColorId("code_achievement_"+(num)));
    }

    @DrawableRes
    public static int getAchievementDrawId(int num, boolean done){
        String name = "code_achievement_"+(num);
        // Done achievements use the name with "_done" appended, e.g. code_achievement_2_done.
        return getDrawableId(done? name+"_done": name);
    }

    public static String getPageLinkAppendParam(@StringRes int pageResId, String id){
        String page = getString(pageResId);
        // Empty or null id returns the page string unchanged; otherwise "?id=" and the id are
        // appended.
        return TextUtils.isEmpty(id)? page: getString(pageResId)+"?id="+id;
    }

    public static String getPageLink(@StringRes int pageResId){
        // Passing "" removes the {id} placeholder from the link.
        return getPageLink(pageResId,"");
    }

    public static String getPageLink(@StringRes int pageResId, String id){
        String page = getString(pageResId);
        // Replaces every {id} occurrence; id must not be null, since String.replace throws on a
        // null replacement.
        return page.replace("{id}", id);
    }

    public static int getStringId(String name){
        return getResIdByName(name,"string");
    }

    public static int getColorId(String name){
        int resId = getResIdByName(name, "color");
        // Missing colors map to android.R.color.transparent so callers always get a usable id.
        return resId == 0? android.R.color.transparent:resId;
    }

    public static int getDrawableId(String name){
        return getResIdByName(name, "drawable");
    }

    public static int getId(String name){
        return getResIdByName(name, "id");
    }

    public static int getMipmapbleId(String name){
        return getResIdByName(name, "mipmap");
    }

    public static int getResIdByName(String name, String type){
        // A null name gives 0, the same value getIdentifier returns for an unknown name.
        if(name == null) return 0;
        String packageName = getContext().getPackageName();
        Resources resources = getResources();
        return resources.getIdentifier(name, type, packageName);
    }

    public static String[] getStringArray(@ArrayRes int id){
        return getResources().getStringArray(id);
    }

    public static String getPayStatus(int status){
        return getStringOrDefault(getStringId("code_pay_status_"+status),"");
    }

    public static String getPayType(int status){
        return getStringOrDefault(getStringId("code_pay_type_"+status),"");
    }

    public static String getPayTitle(int status){
        return getStringOrDefault(getStringId("code_pay_title_"+status),"");
    }

    public static String getSubDesc(int status){
        return getStringOrDefault(getStringId("code_sub_desc_"+status),"");
    }

    public static String getSubStatus(int status){
        return getStringOrDefault(getStringId("code_sub_status_"+status),"");
    }

    public static Resources getResources() {
        return getContext().getResources();
    }
}
