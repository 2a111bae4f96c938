/*
 * Retrofit endpoint declarations for the CAS account service. Each call is a form-encoded POST
 * whose fields come from the caller's map; six of the eight return a CasReponse envelope, while
 * refreshToken and login return a bare NoxToken.
 */
package com.gartelin.app.cas_login.network.services;

import com.gartelin.app.cas_login.network.beans.CasReponse;
import com.gartelin.app.cas_login.network.beans.NoxToken;
import com.gartelin.app.cas_login.network.beans.ReqToken;
import com.gartelin.app.cas_login.network.beans.UserVo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICasService {

    /**
     * The paths begin with a slash, so Retrofit resolves them against the host root and drops any
     * path part of the base URL.
     */
    @FormUrlEncoded
    @POST("/api/user_info")
    Call<CasReponse<UserVo>> getUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/rt")
    Call<CasReponse<ReqToken>> rt(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/oauth/token")
    Call<NoxToken> refreshToken(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/destroy")
    Call<CasReponse> deleteAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/login/third")
    Call<NoxToken> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/third/binding")
    Call<CasReponse> bind(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/third/unbinding")
    Call<CasReponse> unBind(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/logout")
    Call<CasReponse> logout(@FieldMap Map<String, String> map);
}
