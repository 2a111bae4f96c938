/*
 * Runs a task until a boolean key in ConfigM is set: check runs it only while the stored flag is
 * false, and the task must call setTrue itself to stop later runs.
 */
package com.ralrilor.app.noxocean.ui.utils;

import com.ralrilor.app.noxocean.Common.db.ConfigM;

public abstract class CheckKeyTask implements Runnable {

    public String key;
    public boolean defaultValue;

    public CheckKeyTask(String key, boolean defaultFalse) {
        this.key = key;
        this.defaultValue = defaultFalse;
    }

    public void check() {
        if (!ConfigM.getBoolean(key, defaultValue)) {
            run();
        }
    }

    public void setTrue() {
        ConfigM.put(key, true);
    }
}
