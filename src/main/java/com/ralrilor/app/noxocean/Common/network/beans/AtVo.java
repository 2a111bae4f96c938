package com.ralrilor.app.noxocean.Common.network.beans;

/**
 * The signed-in account sent as the JSON "atVo" header: union id, open id and access token.
 */
public class AtVo {
    public String unionId;
    public String openId;
    public String accessToken;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
