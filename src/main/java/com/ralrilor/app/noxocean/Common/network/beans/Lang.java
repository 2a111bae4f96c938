/*
 * Pairs a language code with its text value, and ProductInfo keeps a list of these for its
 * translated names.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

public class Lang {
    public String langCode;
    public String langValue;

    public Lang(String langCode, String langValue) {
        this.langCode = langCode;
        this.langValue = langValue;
    }

    /**
     * The no-argument constructor leaves both fields null, for instances built by Gson, by field
     * assignment or by the setters.
     */
    public Lang() {
    }

    public String getLangCode() {
        return langCode;
    }

    public String getLangValue() {
        return langValue;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setLangValue(String langValue) {
        this.langValue = langValue;
    }
}
