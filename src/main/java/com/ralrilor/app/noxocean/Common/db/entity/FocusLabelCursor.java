/*
 * Writes FocusLabel objects into the ObjectBox store. The Factory builds one cursor per
 * transaction, the static __ID_ constants copy property ids from FocusLabel_, and put hands each
 * value to native code paired with its property id. A put spans two native calls: the first
 * carries four strings, and the completing one carries the last string, three longs and two
 * booleans. The id the store assigns is then written back to the entity.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for accessing and modifying data from the data entity.
 *
 * @see Cursor
 */
public final class FocusLabelCursor extends Cursor<FocusLabel> {
    /**
     * Handed out by FocusLabel_.getCursorFactory so the store can create a cursor bound to a
     * transaction and a native cursor handle.
     */
    @Internal
    public static final class Factory implements CursorFactory<FocusLabel> {
        @Override
        public Cursor<FocusLabel> createCursor(Transaction tx,
                                               long cursorHandle, BoxStore boxStoreForEntities) {
            return new FocusLabelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final FocusLabel_.FocusLabelIdGetter ID_GETTER = FocusLabel_.__ID_GETTER;

    /**
     * Property ids read from FocusLabel_; for example, labelName resolves to 5, the third argument
     * of its Property.
     */
    public final static int __ID_dataId = FocusLabel_.dataId.id;
    public final static int __ID_syncId = FocusLabel_.syncId.id;
    public final static int __ID_unionId = FocusLabel_.unionId.id;
    public final static int __ID_labelName = FocusLabel_.labelName.id;
    public final static int __ID_labelColorCode = FocusLabel_.labelColorCode.id;
    public final static int __ID_labelIconCode = FocusLabel_.labelIconCode.id;
    public final static int __ID_labelIsDelete = FocusLabel_.labelIsDelete.id;
    public final static int __ID_labelCreateTime = FocusLabel_.labelCreateTime.id;
    public final static int __ID_labelUseTime = FocusLabel_.labelUseTime.id;
    public final static int __ID_isDef = FocusLabel_.isDef.id;

    public FocusLabelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FocusLabel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FocusLabel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(FocusLabel entity) {
        String dataId = entity.getDataId();
        // A null string gets slot id 0, which leaves the column unset instead of storing a value;
        // for example, a label with no unionId passes 0 and null for that slot.
        int __id1 = dataId != null ? __ID_dataId : 0;
        String unionId = entity.getUnionId();
        int __id3 = unionId != null ? __ID_unionId : 0;
        String labelName = entity.getLabelName();
        int __id5 = labelName != null ? __ID_labelName : 0;
        String labelColorCode = entity.getLabelColorCode();
        int __id6 = labelColorCode != null ? __ID_labelColorCode : 0;

        // Values are collected over several native calls; only the last one completes the put.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, dataId, __id3, unionId, __id5, labelName, __id6, labelColorCode);

        String labelIconCode = entity.getLabelIconCode();
        int __id7 = labelIconCode != null ? __ID_labelIconCode : 0;

        // Completes the put started above, with entity.getId() as the key; slots passed with id 0
        // are unused, and booleans go in as 1 or 0.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id7, labelIconCode, 0, null, 0, null, 0, null,
                __ID_syncId, entity.getSyncId(),
                __ID_labelCreateTime, entity.getLabelCreateTime(), 
                __ID_labelUseTime, entity.getLabelUseTime(), 
                __ID_labelIsDelete, (entity.isLabelIsDelete() ? 1 : 0),
                __ID_isDef, (entity.isDef() ? 1 : 0),
                0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(id);
        return id;
    }
}
