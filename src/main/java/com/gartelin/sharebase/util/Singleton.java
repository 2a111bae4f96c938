package com.gartelin.sharebase.util;

// avoiding @NotNull,please override create method do not return null.
public abstract class Singleton<T> {

    public volatile T value;

    public abstract T create();

    public final T get() {
        if (value == null) {
            synchronized (this) {
                // Rechecked under the lock so create runs once; a null result is retried on the
                // next call.
                if (null == value) {
                    value = create();
                }
            }
        }
        return value;
    }

}
