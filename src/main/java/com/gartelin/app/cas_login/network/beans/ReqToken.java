package com.gartelin.app.cas_login.network.beans;

/**
 * Payload of /api/rt: the refresh token of the signed-in session and its remaining lifetime in
 * seconds.
 */
public class ReqToken {

    public String refresh_token;
    public long expires_in;
}
