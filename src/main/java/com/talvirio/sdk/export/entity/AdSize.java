package com.talvirio.sdk.export.entity;

/**
 * Ad size in dp, e.g. 320x50 for a standard banner.
 */
public class AdSize {
    public Integer width;
    public Integer height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
