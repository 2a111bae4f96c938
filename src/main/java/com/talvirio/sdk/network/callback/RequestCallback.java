package com.talvirio.sdk.network.callback;

import com.talvirio.sdk.network.response.NetworkResponse;

/**
 * Result of an SDK server request, delivered on the main thread.
 */
public interface RequestCallback<T> {
    void onSuccess(NetworkResponse<T> response);

    void onFailure(NetworkResponse<T> response);
}
