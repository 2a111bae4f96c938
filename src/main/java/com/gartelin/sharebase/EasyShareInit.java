/*
 * Hooks EasyShare.init into androidx App Startup, so the library initializes with the application
 * context when the app starts and needs no other initializer to run first.
 */
package com.gartelin.sharebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * 初始化 {@link EasyShare#init(Context)}
 */
public class EasyShareInit implements Initializer<Void> {

    @NonNull
    @Override
    public Void create(@NonNull Context context) {
        EasyShare.init(context.getApplicationContext());
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No dependencies on other libraries.
        return Collections.emptyList();
    }

}
