/*
 * Writes FocusPointRecord objects into the ObjectBox store through a cursor made by its Factory,
 * using property ids copied from FocusPointRecord_. Its two strings, two longs and three ints all
 * fit in one native call, so put starts and completes in a single step. The returned id is then
 * stored on the entity.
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
public final class FocusPointRecordCursor extends Cursor<FocusPointRecord> {
    @Internal
    public static final class Factory implements CursorFactory<FocusPointRecord> {
        @Override
        public Cursor<FocusPointRecord> createCursor(Transaction tx,
                                                     long cursorHandle, BoxStore boxStoreForEntities) {
            return new FocusPointRecordCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Shared id getter from FocusPointRecord_, used by getId to read the entity's id.
     */
    public static final FocusPointRecord_.FocusPointRecordIdGetter ID_GETTER = FocusPointRecord_.__ID_GETTER;

    /**
     * Each constant is the property id from the metadata class; for example, focusPointAmount
     * resolves to 6.
     */
    public final static int __ID_dataId = FocusPointRecord_.dataId.id;
    public final static int __ID_syncId = FocusPointRecord_.syncId.id;
    public final static int __ID_unionId = FocusPointRecord_.unionId.id;
    public final static int __ID_focusPointType = FocusPointRecord_.focusPointType.id;
    public final static int __ID_focusPointAmount = FocusPointRecord_.focusPointAmount.id;
    public final static int __ID_focusPointRewardPunishType = FocusPointRecord_.focusPointRewardPunishType.id;
    public final static int __ID_createRecordTime = FocusPointRecord_.createRecordTime.id;

    public FocusPointRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FocusPointRecord_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FocusPointRecord entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(FocusPointRecord entity) {
        String dataId = entity.getDataId();
        int __id1 = dataId != null ? __ID_dataId : 0;
        String unionId = entity.getUnionId();
        // A null dataId or unionId is sent with id 0 so that column is skipped; the three int
        // columns have no null case and are always written.
        int __id3 = unionId != null ? __ID_unionId : 0;

        // A single call both starts and completes the put.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, dataId, __id3, unionId, 0, null, 0, null,
                __ID_syncId, entity.getSyncId(),
                __ID_createRecordTime, entity.getCreateRecordTime(), 
                __ID_focusPointType, entity.getFocusPointType(), 
                __ID_focusPointAmount, entity.getFocusPointAmount(), 
                __ID_focusPointRewardPunishType, entity.getFocusPointRewardPunishType(), 0, 0, 0, 0.0F, 0, 0.0);
        // The store returns the id it used, which is a new one when the entity's id was 0. It is
        // copied back so that a later put of the same object updates that row.
        entity.setId(id);
        return id;
    }
}
