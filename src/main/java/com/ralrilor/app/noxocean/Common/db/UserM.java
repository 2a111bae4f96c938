/*
 * Keeps User rows in ObjectBox keyed by unionId, where a null uid means the row whose unionId is
 * null. getUser and remove work on the first match. getAndCreateUser builds an unsaved User when
 * none exists, so the caller must pass it to put to store it.
 */
package com.ralrilor.app.noxocean.Common.db;

import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.Common.db.entity.User_;
import com.ralrilor.app.noxocean.ui.MApp;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

public class UserM {
    public static Box<User> box() {
        return MApp.getContext().getBoxStore().boxFor(User.class);
    }

    public static User getUser(String uid) {
        QueryBuilder<User> builder = box().query();
        if (uid != null) {
            builder.equal(User_.unionId, uid);
        } else {
            builder.isNull(User_.unionId);
        }
        return builder.build().findFirst();
    }

    public static synchronized User getAndCreateUser(String uid) {
        User user = getUser(uid);
        // The new object has ObjectBox id 0 and is not stored yet.
        if (user == null) {
            user = new User();
            user.setUnionId(uid);
        }
        return user;
    }


    public static void put(User user) {
        if (user != null) {
            box().put(user);
        }
    }

    public static void clear() {
        // Deletes every User row, for all accounts.
        box().removeAll();
    }

    public static void remove(String userId) {
        User user = getUser(userId);
        if (user != null) {
            box().remove(user);
        }
    }

}
