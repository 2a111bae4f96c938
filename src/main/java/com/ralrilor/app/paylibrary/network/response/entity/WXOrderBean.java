package com.ralrilor.app.paylibrary.network.response.entity;

/**
 * A WeChat pre-order (/iap/wechat/payment/unifiedOrder), or an Alipay order string carried in
 * sign; serviceOrderNum is the pay server's order number for the later payment check.
 */
public class WXOrderBean {

    public String sign;
    public String serviceOrderNum;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getServiceOrderNum() {
        return serviceOrderNum;
    }

    public void setServiceOrderNum(String serviceOrderNum) {
        this.serviceOrderNum = serviceOrderNum;
    }
}
