/*
 * Static metadata for the FocusPointRecord entity: its class, database and entity names, entity id
 * 8, one Property per column, the id getter and the cursor factory, all returned through the
 * EntityInfo getters. FocusPointRecordCursor reads its property ids from the Property objects
 * here.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FocusPointRecord". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FocusPointRecord_ implements EntityInfo<FocusPointRecord> {

    public static final Class<FocusPointRecord> __ENTITY_CLASS = FocusPointRecord.class;

    public static final String __DB_NAME = "FocusPointRecord";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "FocusPointRecord";

    /**
     * Handed to the store through getCursorFactory so it can create one FocusPointRecordCursor per
     * transaction.
     */
    public static final CursorFactory<FocusPointRecord> __CURSOR_FACTORY = new FocusPointRecordCursor.Factory();
    @Internal
    public static final FocusPointRecordIdGetter __ID_GETTER = new FocusPointRecordIdGetter();

    /**
     * Passed to each Property and to the cursor constructor; it must be initialised before the
     * properties below because static fields are set in textual order.
     */
    public final static FocusPointRecord_ __INSTANCE = new FocusPointRecord_();

    /**
     * The id property, with ordinal 0 and property id 1; the true flag marks it as the object id.
     */
    public final static Property<FocusPointRecord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<FocusPointRecord> dataId = new Property<>(__INSTANCE, 1, 2, String.class, "dataId");

    public final static Property<FocusPointRecord> syncId = new Property<>(__INSTANCE, 2, 3, long.class, "syncId");

    public final static Property<FocusPointRecord> unionId = new Property<>(__INSTANCE, 3, 4, String.class, "unionId");

    /**
     * Ordinal 4 and property id 5; the cursor writes this int from the value it reads with
     * getFocusPointType.
     */
    public final static Property<FocusPointRecord> focusPointType = new Property<>(__INSTANCE, 4, 5, int.class, "focusPointType");

    public final static Property<FocusPointRecord> focusPointAmount = new Property<>(__INSTANCE, 5, 6, int.class, "focusPointAmount");

    public final static Property<FocusPointRecord> focusPointRewardPunishType = new Property<>(__INSTANCE, 6, 7, int.class, "focusPointRewardPunishType");

    public final static Property<FocusPointRecord> createRecordTime = new Property<>(__INSTANCE, 7, 8, long.class, "createRecordTime");

    /**
     * Holds the eight properties in ordinal order, 0 to 7; getAllProperties returns this same
     * array rather than a copy.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FocusPointRecord>[] __ALL_PROPERTIES = new Property[] {
            id,
            dataId,
            syncId,
            unionId,
            focusPointType,
            focusPointAmount,
            focusPointRewardPunishType,
            createRecordTime
    };

    public final static Property<FocusPointRecord> __ID_PROPERTY = id;

    @Override
    public Property<FocusPointRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FocusPointRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FocusPointRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FocusPointRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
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
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<FocusPointRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Internal
    public static final class FocusPointRecordIdGetter implements IdGetter<FocusPointRecord> {

        /**
         * Reads the long id inherited from BaseSync; the cursor's getId goes through this method.
         */
        @Override
        public long getId(FocusPointRecord object) {
            return object.getId();
        }
    }

}
