package com.ralrilor.app.googlepay.listener;

/**
 * Results of GooglePay: 6/-6 connection, 2 purchased (GooglePayResultInfo), 3 consumed
 * (CheckupInfo), negative codes failures.
 */
public interface GooglePayResultListener {

    void payResult(int code, Object data);
}
