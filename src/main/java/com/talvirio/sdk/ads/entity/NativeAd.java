package com.talvirio.sdk.ads.entity;

public class NativeAd extends NoxAd {
    /**
     * -1 is a custom template (CustomNoxNativeView); other values are fixed templates.
     */
    public int templateType = 0;

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }
}
