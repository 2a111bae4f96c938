package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;

/**
 * One key/value setting (ConfigM). Stored by ObjectBox; ConfigCursor and Config_ describe the
 * stored layout: id, key (unique, hash index), value.
 */
@Entity
public class Config {

    @Id
    public long id;

    @Unique
    public String key;

    public String value;

    public Config() {
    }

    public Config(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
