package com.gartelin.app.cas_login;

import com.gartelin.app.cas_login.network.beans.CasReponse;

/**
 * Result of a CasClientSdk call, delivered on the main thread. T is the server reply type; onSuccess
 * gets its payload (the NoxToken for login, CasReponse.data otherwise).
 */
public interface CasBaseCallback<T> {

    void onSuccess(Object data);

    /**
     * response is the server's error reply when there was one; exception the failure otherwise.
     */
    void onError(CasReponse response, Throwable exception);
}
