/*
 * Plain data holders that Gson fills from the user-info response, with public fields and matching
 * accessors. PlatformInfo describes one linked third-party account, and bindVoMap collects these
 * under the keys given in the JSON.
 */
package com.gartelin.app.cas_login.network.beans;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

public class UserVo {

    public String id;
    public String avatar;
    public String nickName;
    public String userName;
    public Integer gender;
    /**
     * Gson matches fields by name, so this reads the JSON key openid, even though the accessors
     * below are named getOpenId and setOpenId.
     */
    public String openid;
    public String unionid;
    /**
     * Keys are whatever strings the server uses as keys of this JSON object; each value is parsed
     * into a PlatformInfo.
     */
    public Map<String, PlatformInfo> bindVoMap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getOpenId() {
        return openid;
    }

    public void setOpenId(String openId) {
        this.openid = openId;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public Map<String, PlatformInfo> getBindVoMap() {
        return bindVoMap;
    }

    public void setBindVoMap(Map<String, PlatformInfo> bindVoMap) {
        this.bindVoMap = bindVoMap;
    }

    public static class PlatformInfo {
        public String provider;
        /**
         * Spelled openId, unlike the outer openid, so its JSON key differs from the outer one.
         */
        public String openId;
        public String nickName;
        public String icon;

        public String getProvider() {
            return provider;
        }

        public String getOpenId() {
            return openId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Only a setter is provided; the map is read through the public field.
     */
    public static class BindInfo {
        /**
         * LinkedTreeMap is Gson's internal insertion-ordered map type, so this field depends on
         * Gson's internal package.
         */
        public LinkedTreeMap<String, PlatformInfo> map;

        public void setMap(LinkedTreeMap<String, PlatformInfo> map) {
            this.map = map;
        }
    }
}
