/*
 * Simple holder that pairs a language's display text with an integer language id, used as a plain
 * bean with getters and setters.
 */
package com.ralrilor.app.noxocean.ui.setting;

public class LanguageBean {

    private int lanId;
    private String text;

    public int getLanId() {
        return lanId;
    }

    public String getText() {
        return text;
    }

    public void setLanId(int lanId) {
        this.lanId = lanId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public LanguageBean() {
    }

    /**
     * Note the argument order: the text comes first, then the id.
     */
    public LanguageBean(String text, int lanId) {
        this.text = text;
        this.lanId = lanId;
    }
}
