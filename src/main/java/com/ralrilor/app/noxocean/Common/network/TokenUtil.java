/*
 * Holds the logged-in account's token record (AtVo) in memory and in ConfigM under "atvo_token",
 * and publishes the current and last union ids through two observable LiveData fields. getAtvo
 * reads from storage lazily. save, update and clean change the cached record and then call
 * persistAtvo, which writes or removes the stored copy, rebinds analytics and posts the new id.
 * Saving a record also attaches its union id to the local focus and clock-in data managers.
 */
package com.ralrilor.app.noxocean.Common.network;

import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.db.ClockInRecordM;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusCityM;
import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.Common.db.FocusTargetM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.network.beans.AtVo;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.gartelin.app.cas_login.CasClientSdk;
import com.gartelin.app.cas_login.network.beans.NoxToken;

public class TokenUtil {
    /**
     * In-memory copy of the token record, volatile so a value set on one thread is seen by others.
     * Null means either not loaded yet or logged out.
     */
    public volatile static AtVo cachedAtvo;
    public static UnRepeatLiveData<String> atvoData = new UnRepeatLiveData<>();
    public static UnRepeatLiveData<String> lastUnionIdData = new UnRepeatLiveData<>();

    static {
        atvoData.postValue(getUnionId());
        lastUnionIdData.postValue(getLastUnionId());
    }

    public static void persistAtvo() {
        try {
            // A null cache counts as logout: the stored record is removed and analytics and
            // atvoData get null, while last_unionId keeps the previous account's id.
            if (null != cachedAtvo) {
                ConfigM.put("atvo_token",cachedAtvo);
                DataAnalytics.get().bindLogin(cachedAtvo.getUnionId());
                atvoData.postValue(cachedAtvo.getUnionId());
                saveLastUnionId(cachedAtvo.getUnionId());
            } else {
                ConfigM.remove("atvo_token");
                DataAnalytics.get().bindLogin(null);
                atvoData.postValue(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null id changes nothing, so the managers keep whatever user id they had.
     */
    public static void attachUserId(String unionId) {
        if (unionId != null) {
            FocusTimeM.setUserId(unionId);
            FocusCityM.setUserId(unionId);
            FocusBuildingM.setUserId(unionId);
            FocusLabelM.setUserId(unionId);
            FocusTargetM.setUserId(unionId);
            ClockInRecordM.setUserId(unionId);
        }
    }

    public static void clean() {
        cachedAtvo = null;
        persistAtvo();
    }

    /**
     * Loaded from storage only while the cache is null. If nothing is stored, every call reads
     * ConfigM again.
     */
    public static AtVo getAtvo() {
        if (null == cachedAtvo) {
            cachedAtvo = ConfigM.getObject("atvo_token", AtVo.class);
        }
        return cachedAtvo;
    }

    public static String getLastUnionId(){
       return ConfigM.getString("last_unionId");
    }

    public static String getToken() {
        AtVo atvo = getAtvo();
        if (null != atvo) {
            return atvo.getAccessToken();
        }
        return null;
    }

    public static String getUnionId() {
        AtVo atvo = getAtvo();
        if (null != atvo) {
            return atvo.getUnionId();
        }
        return null;
    }

    public static boolean isLogin() {
        return getUnionId() != null;
    }

    /**
     * Being logged in only needs a union id in the record; this also requires the CAS SDK to still
     * hold a token.
     */
    public static boolean isLoginAndTokenExist() {
        return isLogin() && CasClientSdk.getNoxToken() != null;
    }

    public static void save(AtVo atvo) {
        cachedAtvo = atvo;
        // Data managers are attached only for a record with a union id. The record is still cached
        // and persisted either way.
        if (cachedAtvo != null && cachedAtvo.getUnionId() != null) {
            attachUserId(cachedAtvo.getUnionId());
        }
        persistAtvo();
    }

    public static void saveLastUnionId(String unionId){
        ConfigM.put("last_unionId", unionId);
        lastUnionIdData.postValue(unionId);
    }

    public static void update(NoxToken token) {
        if (token != null) {
            try {
                // Only refreshes an existing record: with no record cached or stored, the new
                // tokens are dropped and nothing is persisted.
                cachedAtvo = getAtvo();
                if (cachedAtvo != null) {
                    cachedAtvo.setAccessToken(token.getAccess_token());
                    cachedAtvo.setOpenId(token.getOpenid());
                    persistAtvo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
