/*
 * Describes to ObjectBox how FocusTarget is stored. The static Property constants give each stored
 * field its ordinal, model property id, Java type and name. The EntityInfo methods return the
 * entity name, the numeric entity id, the property array, the id property, the id getter and the
 * factory that builds FocusTargetCursor, which performs the actual reads and writes.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FocusTarget". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FocusTarget_ implements EntityInfo<FocusTarget> {

    // Constants for java fields mapped by this entity.
    public final static Class<FocusTarget> __ENTITY_CLASS = FocusTarget.class;
    public final static String __DB_NAME = "FocusTarget";
    /**
     * Numeric entity id in the ObjectBox model; it must agree with the model the store was created
     * from.
     */
    public final static int __ENTITY_ID = 12;
    public final static String __ENTITY_NAME = "FocusTarget";
    /**
     * ObjectBox calls this factory whenever it needs a cursor for FocusTarget, so this constant
     * links the entity to its write code.
     */
    public final static CursorFactory<FocusTarget> __CURSOR_FACTORY = new FocusTargetCursor.Factory();
    @Internal
    public static final FocusTargetIdGetter __ID_GETTER = new FocusTargetIdGetter();
    /**
     * Singleton passed to every Property below as its owning entity; static initializers run top
     * to bottom, so it has to be declared before them.
     */
    public final static FocusTarget_ __INSTANCE = new FocusTarget_();

    /**
     * Arguments are the ordinal (index in __ALL_PROPERTIES), the model property id, the Java type
     * and the field name; true marks this as the id property and the last argument is its DB name.
     */
    public final static Property<FocusTarget> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * In this entity, ordinal and model id advance together: ordinal 1 pairs with id 2, up to
     * ordinal 11 with id 12.
     */
    public final static Property<FocusTarget> dataId = new Property<>(__INSTANCE, 1, 2, String.class, "dataId");

    public final static Property<FocusTarget> syncId = new Property<>(__INSTANCE, 2, 3, long.class, "syncId");

    public final static Property<FocusTarget> unionId = new Property<>(__INSTANCE, 3, 4, String.class, "unionId");

    public final static Property<FocusTarget> targetContent = new Property<>(__INSTANCE, 4, 5, String.class, "targetContent");

    public final static Property<FocusTarget> focusLabelDataId = new Property<>(__INSTANCE, 5, 6, String.class, "focusLabelDataId");

    public final static Property<FocusTarget> endDate = new Property<>(__INSTANCE, 6, 7, long.class, "endDate");

    public final static Property<FocusTarget> targetTime = new Property<>(__INSTANCE, 7, 8, long.class, "targetTime");

    public final static Property<FocusTarget> reminderTime = new Property<>(__INSTANCE, 8, 9, long.class, "reminderTime");

    public final static Property<FocusTarget> reminderType = new Property<>(__INSTANCE, 9, 10, String.class, "reminderType");

    public final static Property<FocusTarget> targetCreateTime = new Property<>(__INSTANCE, 10, 11, long.class, "targetCreateTime");

    /**
     * The one boolean field, with ordinal 11, the last entry of the array below.
     */
    public final static Property<FocusTarget> targetIsDelete = new Property<>(__INSTANCE, 11, 12, boolean.class, "targetIsDelete");

    @SuppressWarnings("unchecked")
    public final static Property<FocusTarget>[] __ALL_PROPERTIES = new Property[]{
            id,
            dataId,
            syncId,
            unionId,
            targetContent,
            focusLabelDataId,
            endDate,
            targetTime,
            reminderTime,
            reminderType,
            targetCreateTime,
            targetIsDelete
    };

    /**
     * The same object as id, so reference comparison with id holds.
     */
    public final static Property<FocusTarget> __ID_PROPERTY = id;

    @Override
    public Property<FocusTarget>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FocusTarget> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FocusTarget> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FocusTarget> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<FocusTarget> getEntityClass() {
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

    @Internal
    public static final class FocusTargetIdGetter implements IdGetter<FocusTarget> {
        @Override
        public long getId(FocusTarget object) {
            return object.getId();
        }
    }

}
