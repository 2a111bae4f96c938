/*
 * Describes the FocusCity entity to ObjectBox: its id, the dataId, syncId and unionId inherited
 * from BaseSync, the creation time and the full flag. FocusCityCursor copies the model property
 * ids from these fields. The store reads names, ids, the id getter and the cursor factory through
 * the EntityInfo methods.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FocusCity_ implements EntityInfo<FocusCity> {

    // Leave INSTANCE and INSTANCE fields before any properties
    public static final FocusCity_ __INSTANCE = new FocusCity_();

    public static final Property<FocusCity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position 1 with model id 9. Model ids here do not follow position order (syncId 4,
     * isBuildingFull 5, createCityTime 8), so code must use the id field of each Property, not its
     * position.
     */
    public static final Property<FocusCity> dataId = new Property<>(__INSTANCE, 1, 9, String.class, "dataId");

    public static final Property<FocusCity> syncId = new Property<>(__INSTANCE, 2, 4, long.class, "syncId");

    public static final Property<FocusCity> unionId = new Property<>(__INSTANCE, 3, 10, String.class, "unionId");

    public static final Property<FocusCity> createCityTime = new Property<>(__INSTANCE, 4, 8, long.class, "createCityTime");

    public static final Property<FocusCity> isBuildingFull = new Property<>(__INSTANCE, 5, 5, boolean.class, "isBuildingFull");

    /**
     * Order must follow the position numbers 0 to 5, with the id property first.
     */
    public static final Property<FocusCity>[] __ALL_PROPERTIES = new Property[]{
            id,
            dataId,
            syncId,
            unionId,
            createCityTime,
            isBuildingFull
    };
    public static final Property<FocusCity> __ID_PROPERTY = id;
    public static final Class<FocusCity> __ENTITY_CLASS = FocusCity.class;
    public static final String __DB_NAME = "FocusCity";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "FocusCity";
    /**
     * getCursorFactory returns this factory, and the store uses it to open a FocusCityCursor on a
     * given transaction.
     */
    public static final CursorFactory<FocusCity> __CURSOR_FACTORY = new FocusCityCursor.Factory();
    /**
     * The getter holds no state, so one instance is shared; FocusCityCursor keeps it as its
     * ID_GETTER.
     */
    @Internal
    public static final FocusCityIdGetter __ID_GETTER = new FocusCityIdGetter();

    @Override
    public Property<FocusCity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FocusCity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<FocusCity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<FocusCity> getCursorFactory() {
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
    public IdGetter<FocusCity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    public static final class FocusCityIdGetter implements IdGetter<FocusCity> {
        public long getId(FocusCity object) {
            return object.getId();
        }
    }
}
