// Stand-in for the QQ (Tencent Connect) SDK's com.tencent.tauth.UiError: a failed QQ login.
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
