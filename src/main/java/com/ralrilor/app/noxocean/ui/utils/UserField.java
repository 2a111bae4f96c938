/*
 * Collects field-name/value pairs for a user profile and applies them to a User entity. Callers
 * fill the map through the constructors and chained put calls, then pass a User to update.
 */
package com.ralrilor.app.noxocean.ui.utils;

import com.ralrilor.app.noxocean.Common.db.entity.User;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UserField {

    /**
     * A later put with the same key replaces the earlier value.
     */
    public Map<String, String> fields;

    public static final String nickName = "nickName";
    public static final String avatar = "avatar";
    public static final String userSign = "userSign";

    public UserField(String name, String value) {
        fields = new HashMap<>();
        put(name, value);
    }

    public Map<String, String> getMap() {
        return fields;
    }

    public UserField() {
        fields = new HashMap<>();
    }

    public UserField put(String name, String value) {
        fields.put(name, value);
        return this;
    }

    /**
     * Sets fields on the given User in place and returns that same object. Keys other than the
     * three constants are ignored, and a null value reaches the setter unchanged.
     */
    public User update(User user) {
        if (user == null)
            return null;
        Set<String> keys = fields.keySet();
        for (String key : keys) {
            String value = fields.get(key);
            switch (key) {
                case nickName:
                    user.setNickName(value);
                    break;
                case avatar:
                    user.setAvatar(value);
                    break;
                case userSign:
                    user.setUserSign(value);
                    break;
            }
        }
        return user;
    }
}
