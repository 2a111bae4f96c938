package com.ralrilor.app.paylibrary.paysdk;

/**
 * Results of the pay flow; code is a NoxPayCallBackCode.
 */
public interface NoxPayBaseCallBack {

    void queryResult(@NoxPayCallBackCode int code, Object data);
}
