/*
 * Static metadata for the FocusLabel entity that the store and queries read: its class, its names,
 * a numeric entity id, one Property per column, the id getter and the cursor factory, all exposed
 * through the EntityInfo getters. FocusLabelCursor takes its property ids from these Property
 * objects, so the ids here and the columns written in put must stay in step.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FocusLabel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FocusLabel_ implements EntityInfo<FocusLabel> {

    public static final Class<FocusLabel> __ENTITY_CLASS = FocusLabel.class;

    public static final String __DB_NAME = "FocusLabel";

    /**
     * Returned by getEntityId; the store tells entity types apart by this number.
     */
    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "FocusLabel";

    public static final CursorFactory<FocusLabel> __CURSOR_FACTORY = new FocusLabelCursor.Factory();
    @Internal
    public static final FocusLabelIdGetter __ID_GETTER = new FocusLabelIdGetter();

    /**
     * Shared descriptor passed to every Property below and to the cursor constructor. Static
     * fields initialise top to bottom, so it must stay above the properties or they would receive
     * null.
     */
    public final static FocusLabel_ __INSTANCE = new FocusLabel_();

    /**
     * Ordinal 0 and property id 1; the extra true and the name mark it as the id property, which
     * __ID_PROPERTY also names.
     */
    public final static Property<FocusLabel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Arguments are ordinal, property id, Java type and name; each id here is the ordinal plus
     * one, for example dataId has ordinal 1 and id 2.
     */
    public final static Property<FocusLabel> dataId = new Property<>(__INSTANCE, 1, 2, String.class, "dataId");

    public final static Property<FocusLabel> syncId = new Property<>(__INSTANCE, 2, 3, long.class, "syncId");

    public final static Property<FocusLabel> unionId = new Property<>(__INSTANCE, 3, 4, String.class, "unionId");

    public final static Property<FocusLabel> labelName = new Property<>(__INSTANCE, 4, 5, String.class, "labelName");

    public final static Property<FocusLabel> labelColorCode = new Property<>(__INSTANCE, 5, 6, String.class, "labelColorCode");

    public final static Property<FocusLabel> labelIconCode = new Property<>(__INSTANCE, 6, 7, String.class, "labelIconCode");

    public final static Property<FocusLabel> labelIsDelete = new Property<>(__INSTANCE, 7, 8, boolean.class, "labelIsDelete");

    public final static Property<FocusLabel> labelCreateTime = new Property<>(__INSTANCE, 8, 9, long.class, "labelCreateTime");

    public final static Property<FocusLabel> labelUseTime = new Property<>(__INSTANCE, 9, 10, long.class, "labelUseTime");

    public final static Property<FocusLabel> isDef = new Property<>(__INSTANCE, 10, 11, boolean.class, "isDef");

    /**
     * Lists every property in ordinal order, from 0 for id through 10 for isDef; getAllProperties
     * returns this array itself rather than a copy.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FocusLabel>[] __ALL_PROPERTIES = new Property[] {
            id,
            dataId,
            syncId,
            unionId,
            labelName,
            labelColorCode,
            labelIconCode,
            labelIsDelete,
            labelCreateTime,
            labelUseTime,
            isDef
    };

    public final static Property<FocusLabel> __ID_PROPERTY = id;

    @Override
    public Property<FocusLabel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FocusLabel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FocusLabel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FocusLabel> getCursorFactory() {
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
    public Class<FocusLabel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Internal
    public static final class FocusLabelIdGetter implements IdGetter<FocusLabel> {

        @Override
        public long getId(FocusLabel object) {
            return object.getId();
        }
    }

}
