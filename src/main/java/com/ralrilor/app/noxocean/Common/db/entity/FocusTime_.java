/*
 * Describes to ObjectBox how FocusTime is stored. The Property constants give each field its
 * ordinal, model id and type, and the EntityInfo methods return the entity name, entity id,
 * property array, id property, id getter and the factory for FocusTimeCursor. FocusTimeCursor
 * copies its property ids from these constants, so editing one of them changes where the cursor
 * writes that field.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FocusTime". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FocusTime_ implements EntityInfo<FocusTime> {

    // Constants for java fields mapped by this entity.
    public final static Class<FocusTime> __ENTITY_CLASS = FocusTime.class;
    public final static String __DB_NAME = "FocusTime";
    /**
     * Must agree with the entity id in the model the store was created from.
     */
    public final static int __ENTITY_ID = 2;
    public final static String __ENTITY_NAME = "FocusTime";
    public final static CursorFactory<FocusTime> __CURSOR_FACTORY = new FocusTimeCursor.Factory();
    @Internal
    public static final FocusTimeIdGetter __ID_GETTER = new FocusTimeIdGetter();
    /**
     * Declared before the Property constants, which receive it as their owner during static
     * initialization.
     */
    public final static FocusTime_ __INSTANCE = new FocusTime_();

    /**
     * Arguments are the ordinal, the model property id, the type and the name; true marks the id
     * property and the last argument is its DB name.
     */
    public final static Property<FocusTime> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Model ids here do not follow the ordinals: dataId is ordinal 1 but id 10, and startTime is
     * ordinal 4 but id 2. Ordinals only index __ALL_PROPERTIES, while the id selects the stored
     * property.
     */
    public final static Property<FocusTime> dataId = new Property<>(__INSTANCE, 1, 10, String.class, "dataId");

    public final static Property<FocusTime> syncId = new Property<>(__INSTANCE, 2, 11, long.class, "syncId");

    public final static Property<FocusTime> unionId = new Property<>(__INSTANCE, 3, 13, String.class, "unionId");

    public final static Property<FocusTime> startTime = new Property<>(__INSTANCE, 4, 2, long.class, "startTime");

    public final static Property<FocusTime> focusTime = new Property<>(__INSTANCE, 5, 3, long.class, "focusTime");

    public final static Property<FocusTime> endTime = new Property<>(__INSTANCE, 6, 9, long.class, "endTime");

    public final static Property<FocusTime> focusType = new Property<>(__INSTANCE, 7, 6, int.class, "focusType");

    public final static Property<FocusTime> focusStatus = new Property<>(__INSTANCE, 8, 5, int.class, "focusStatus");

    /**
     * Values reach the store through FocusTime.getRemarkLabel, so a 0 in the field is written as
     * 1.
     */
    public final static Property<FocusTime> remarkLabel = new Property<>(__INSTANCE, 9, 7, int.class, "remarkLabel");

    public final static Property<FocusTime> focusLabelDataId = new Property<>(__INSTANCE, 10, 14, String.class, "focusLabelDataId");

    public final static Property<FocusTime> remarkContent = new Property<>(__INSTANCE, 11, 8, String.class, "remarkContent");

    public final static Property<FocusTime> focusCityDataId = new Property<>(__INSTANCE, 12, 12, String.class, "focusCityDataId");

    @SuppressWarnings("unchecked")
    public final static Property<FocusTime>[] __ALL_PROPERTIES = new Property[]{
            id,
            dataId,
            syncId,
            unionId,
            startTime,
            focusTime,
            endTime,
            focusType,
            focusStatus,
            remarkLabel,
            focusLabelDataId,
            remarkContent,
            focusCityDataId
    };

    /**
     * The same object as id, which is the only Property here constructed with the id flag set.
     */
    public final static Property<FocusTime> __ID_PROPERTY = id;

    @Override
    public Property<FocusTime>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FocusTime> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FocusTime> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FocusTime> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<FocusTime> getEntityClass() {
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
    public static final class FocusTimeIdGetter implements IdGetter<FocusTime> {
        @Override
        public long getId(FocusTime object) {
            // FocusTimeCursor.getId delegates here, so the cursor and the metadata read the id the
            // same way.
            return object.getId();
        }
    }

}
