package com.ralrilor.app.paylibrary.network.response.entity;

/**
 * Result of a payment check (Google, WeChat or Alipay): status 0 is paid.
 */
public class GoogleCheckUpInfo {

    public int status;

    public int getStatus() {
        return status;
    }
}
