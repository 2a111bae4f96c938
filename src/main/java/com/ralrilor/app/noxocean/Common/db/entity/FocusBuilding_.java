/*
 * Describes the FocusBuilding entity to ObjectBox, covering its own fields and the id, dataId,
 * syncId and unionId it inherits from BaseSync. Each Property pairs a position in __ALL_PROPERTIES
 * with a model property id. The two numbering schemes differ here, and FocusBuildingCursor uses
 * the model ids when writing. The EntityInfo methods return the static fields, and the nested id
 * getter reads the entity's id for the store and the cursor.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FocusBuilding_ implements EntityInfo<FocusBuilding> {

    // Leave INSTANCE and INSTANCE fields before any properties
    public static final FocusBuilding_ __INSTANCE = new FocusBuilding_();
    public static final Property<FocusBuilding> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position 1 but model id 8: the inherited fields carry model ids 8 to 10, above most building
     * fields (2 to 7), so positions cannot be used in place of property ids.
     */
    public static final Property<FocusBuilding> dataId = new Property<>(__INSTANCE, 1, 8, String.class, "dataId");

    public static final Property<FocusBuilding> syncId = new Property<>(__INSTANCE, 2, 9, long.class, "syncId");

    public static final Property<FocusBuilding> unionId = new Property<>(__INSTANCE, 3, 10, String.class, "unionId");

    public static final Property<FocusBuilding> focusTimeDataId = new Property<>(__INSTANCE, 4, 2, String.class, "focusTimeDataId");

    public static final Property<FocusBuilding> focusCityDataId = new Property<>(__INSTANCE, 5, 3, String.class, "focusCityDataId");

    public static final Property<FocusBuilding> buildingType = new Property<>(__INSTANCE, 6, 4, int.class, "buildingType");

    public static final Property<FocusBuilding> buildingCode = new Property<>(__INSTANCE, 7, 5, String.class, "buildingCode");

    public static final Property<FocusBuilding> buildingIsDelete = new Property<>(__INSTANCE, 8, 6, boolean.class, "buildingIsDelete");

    public static final Property<FocusBuilding> createBuildingTime = new Property<>(__INSTANCE, 9, 7, long.class, "createBuildingTime");

    /**
     * Last position, 10, but model id 11, the highest model id of this entity.
     */
    public static final Property<FocusBuilding> positionFlagTime = new Property<>(__INSTANCE, 10, 11, long.class, "positionFlagTime");

    /**
     * Order must match each Property's position number, 0 to 10, with the id property first.
     */
    public static final Property<FocusBuilding>[] __ALL_PROPERTIES = new Property[]{
            id,
            dataId,
            syncId,
            unionId,
            focusTimeDataId,
            focusCityDataId,
            buildingType,
            buildingCode,
            buildingIsDelete,
            createBuildingTime,
            positionFlagTime
    };
    public static final Property<FocusBuilding> __ID_PROPERTY = id;
    public static final Class<FocusBuilding> __ENTITY_CLASS = FocusBuilding.class;
    public static final String __DB_NAME = "FocusBuilding";
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "FocusBuilding";
    /**
     * getCursorFactory returns this factory, and the store uses it to create a FocusBuildingCursor
     * bound to a given transaction.
     */
    public static final CursorFactory<FocusBuilding> __CURSOR_FACTORY = new FocusBuildingCursor.Factory();
    /**
     * The getter holds no state, so one instance is shared; FocusBuildingCursor copies it into its
     * ID_GETTER.
     */
    @Internal
    public static final FocusBuildingIdGetter __ID_GETTER = new FocusBuildingIdGetter();

    @Override
    public Property<FocusBuilding>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FocusBuilding> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<FocusBuilding> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<FocusBuilding> getCursorFactory() {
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
    public IdGetter<FocusBuilding> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    public static final class FocusBuildingIdGetter implements IdGetter<FocusBuilding> {
        public long getId(FocusBuilding object) {
            return object.getId();
        }
    }
}
