package com.gartelin.app.cas_login.network.beans;

/**
 * Client credentials given to CasClientSdk.init; requests are signed with them.
 */
public class RequestVo {

    public String clientId;
    public String clientSecret;

    public RequestVo(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
