/*
 * Describes the FocusAchievement entity to ObjectBox: one Property per stored field, the id
 * property, the entity name and model id, the id getter and the cursor factory. The store reads
 * these through the EntityInfo methods. FocusAchievementCursor copies the property ids from the
 * static fields here when it writes.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FocusAchievement_ implements EntityInfo<FocusAchievement> {

    // Leave INSTANCE and INSTANCE fields before any properties
    public static final FocusAchievement_ __INSTANCE = new FocusAchievement_();

    /**
     * Property arguments are the position in __ALL_PROPERTIES, the model property id used by the
     * cursor, the Java type and the name; the extra true and name mark id as the id property.
     */
    public static final Property<FocusAchievement> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<FocusAchievement> achievementCode = new Property<>(__INSTANCE, 1, 2, int.class, "achievementCode");
    public static final Property<FocusAchievement> conditionType = new Property<>(__INSTANCE, 2, 3, int.class, "conditionType");
    public static final Property<FocusAchievement> achievementLimit = new Property<>(__INSTANCE, 3, 4, long.class, "achievementLimit");
    public static final Property<FocusAchievement> achievementProgress = new Property<>(__INSTANCE, 4, 5, long.class, "achievementProgress");


    @Internal
    public static final class FocusAchievementIdGetter implements IdGetter<FocusAchievement> {
        public long getId(FocusAchievement object) {
            return object.getId();
        }
    }

    /**
     * The getter holds no state, so this single instance is shared; FocusAchievementCursor keeps
     * it as its ID_GETTER.
     */
    @Internal
    public static final FocusAchievement_.FocusAchievementIdGetter __ID_GETTER = new FocusAchievement_.FocusAchievementIdGetter();

    /**
     * Entries must stay in the same order as the position numbers given to each Property, 0 to 4.
     */
    public static final Property<FocusAchievement>[] __ALL_PROPERTIES = new Property[]{
            id,
            achievementCode,
            conditionType,
            achievementLimit,
            achievementProgress
    };
    public static final Property<FocusAchievement> __ID_PROPERTY = id;
    public static final Class<FocusAchievement> __ENTITY_CLASS = FocusAchievement.class;
    public static final String __DB_NAME = "FocusAchievement";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "FocusAchievement";
    /**
     * getCursorFactory returns this factory, and the store uses it to create
     * FocusAchievementCursor instances bound to a transaction.
     */
    public static final CursorFactory<FocusAchievement> __CURSOR_FACTORY = new FocusAchievementCursor.Factory();

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<FocusAchievement>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FocusAchievement> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<FocusAchievement> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<FocusAchievement> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FocusAchievement> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
