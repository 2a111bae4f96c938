/*
 * Chainable builder around one Android Bundle that carries event properties to every analytics
 * backend.
 */
package com.ralrilor.app.noxocean.Common.analytics;

import android.os.Bundle;

public class BundleWrapper {
    public Bundle bundle = new Bundle();

    public BundleWrapper() {

    }

    public BundleWrapper(String key, String value) {
        this();
        put(key, value);
    }

    /**
     * Stores the enum's id as the key and its label as the value, for example "open_vip_page"
     * mapped to its label.
     */
    public BundleWrapper(EventProperty property) {
        put(property.getId(), property.getName());
    }

    public BundleWrapper put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleWrapper put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Bundle toBundle() {
        return bundle;
    }
}
