// Stand-in for StarrySky 2.x (com.lzx.starrysky): player configuration (only the cache switch is set).
package com.lzx.starrysky;

public class StarrySkyConfig {
    public boolean openCache;

    public Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean openCache;

        public Builder isOpenCache(boolean openCache) {
            this.openCache = openCache;
            return this;
        }

        public StarrySkyConfig build() {
            StarrySkyConfig config = new StarrySkyConfig();
            config.openCache = openCache;
            return config;
        }
    }
}
