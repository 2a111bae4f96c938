/*
 * Writes FocusTarget objects into the ObjectBox store using property ids copied from FocusTarget_.
 * Its five strings, five longs and one boolean do not fit in one native call, so put spreads them
 * over three. The first call opens the put with four strings, the second adds the last string,
 * three longs and the boolean, and the third adds two more longs, completes the put and returns
 * the id.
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
public final class FocusTargetCursor extends Cursor<FocusTarget> {
    @Internal
    public static final class Factory implements CursorFactory<FocusTarget> {
        @Override
        public Cursor<FocusTarget> createCursor(Transaction tx,
                                                long cursorHandle, BoxStore boxStoreForEntities) {
            return new FocusTargetCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final FocusTarget_.FocusTargetIdGetter ID_GETTER = FocusTarget_.__ID_GETTER;

    /**
     * Property ids taken from FocusTarget_; put pairs each one with its value so the native side
     * knows which column it fills.
     */
    public final static int __ID_dataId = FocusTarget_.dataId.id;
    public final static int __ID_syncId = FocusTarget_.syncId.id;
    public final static int __ID_unionId = FocusTarget_.unionId.id;
    public final static int __ID_targetContent = FocusTarget_.targetContent.id;
    public final static int __ID_focusLabelDataId = FocusTarget_.focusLabelDataId.id;
    public final static int __ID_endDate = FocusTarget_.endDate.id;
    public final static int __ID_targetTime = FocusTarget_.targetTime.id;
    public final static int __ID_reminderTime = FocusTarget_.reminderTime.id;
    public final static int __ID_reminderType = FocusTarget_.reminderType.id;
    public final static int __ID_targetCreateTime = FocusTarget_.targetCreateTime.id;
    public final static int __ID_targetIsDelete = FocusTarget_.targetIsDelete.id;

    public FocusTargetCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FocusTarget_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FocusTarget entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(FocusTarget entity) {
        String dataId = entity.getDataId();
        int __id1 = dataId != null ? __ID_dataId : 0;
        String unionId = entity.getUnionId();
        int __id3 = unionId != null ? __ID_unionId : 0;
        String targetContent = entity.getTargetContent();
        int __id5 = targetContent != null ? __ID_targetContent : 0;
        String focusLabelDataId = entity.getFocusLabelDataId();
        // A null string passes slot id 0 and is skipped rather than stored; for example, a target
        // without a focusLabelDataId sends 0 with null.
        int __id6 = focusLabelDataId != null ? __ID_focusLabelDataId : 0;

        // Values are collected over several native calls; only the last one completes the put.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, dataId, __id3, unionId, __id5, targetContent, __id6, focusLabelDataId);

        String reminderType = entity.getReminderType();
        int __id7 = reminderType != null ? __ID_reminderType : 0;

        // Middle call: key 0 and flags 0 mark it as neither the start nor the end, so it only adds
        // values to the put opened above.
        collect313311(cursor, 0, 0,
                __id7, reminderType, 0, null, 0, null, 0, null,
                __ID_syncId, entity.getSyncId(),
                __ID_endDate, entity.getEndDate(), 
                __ID_targetTime, entity.getTargetTime(), 
                __ID_targetIsDelete, (entity.isTargetIsDelete() ? 1 : 0),
                0, 0, 0, 0,  0, 0, 0, 0);

        // Only this call carries PUT_FLAG_COMPLETE and the entity's id, so it must stay last; the
        // id it returns is copied onto the entity.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_reminderTime, entity.getReminderTime(), 
                __ID_targetCreateTime, entity.getTargetCreateTime(), 
                0, 0, 0, 0);
        entity.setId(id);
        return id;
    }
}
