/*
 * Writes FocusTime objects through the native ObjectBox cursor. put reads every field through the
 * entity getters and sends the values in three collect calls: the first opens the record, and the
 * last completes it and returns the id. Property ids are copied from FocusTime_, so these two
 * classes must change together.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "FocusTime". Do not touch.
 */
public final class FocusTimeCursor extends Cursor<FocusTime> {

    public final static FocusTime_.FocusTimeIdGetter ID_GETTER = FocusTime_.__ID_GETTER;

    /**
     * These are model property ids, not ordinals: dataId is written under id 10 and startTime
     * under id 2.
     */
    public final static int __ID_dataId = FocusTime_.dataId.id;
    public final static int __ID_syncId = FocusTime_.syncId.id;
    public final static int __ID_unionId = FocusTime_.unionId.id;
    public final static int __ID_startTime = FocusTime_.startTime.id;
    public final static int __ID_focusTime = FocusTime_.focusTime.id;
    public final static int __ID_endTime = FocusTime_.endTime.id;
    public final static int __ID_focusType = FocusTime_.focusType.id;
    public final static int __ID_focusStatus = FocusTime_.focusStatus.id;
    public final static int __ID_remarkLabel = FocusTime_.remarkLabel.id;
    public final static int __ID_focusLabelDataId = FocusTime_.focusLabelDataId.id;
    public final static int __ID_remarkContent = FocusTime_.remarkContent.id;
    public final static int __ID_focusCityDataId = FocusTime_.focusCityDataId.id;

    /**
     * cursor is the native handle; FocusTime_.__INSTANCE supplies the entity metadata.
     */
    public FocusTimeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FocusTime_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FocusTime entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(FocusTime entity) {
        String dataId = entity.getDataId();
        // A null string is sent with id 0 so that the field is skipped rather than written. For
        // example, a null dataId sends 0 together with null.
        int __id1 = dataId != null ? __ID_dataId : 0;
        String unionId = entity.getUnionId();
        int __id4 = unionId != null ? __ID_unionId : 0;
        String focusLabelDataId = entity.getFocusLabelDataId();
        int __id6 = focusLabelDataId != null ? __ID_focusLabelDataId : 0;
        String remarkContent = entity.getRemarkContent();
        int __id11 = remarkContent != null ? __ID_remarkContent : 0;

        // Flag 1 marks this as the first call of the put; it must come before the other collect
        // calls, which add to the same record.
        collect400000(cursor, 0, 1,
                __id1, dataId, __id4, unionId, __id6, focusLabelDataId, __id11, remarkContent);

        String focusCityDataId = entity.getFocusCityDataId();
        int __id12 = focusCityDataId != null ? __ID_focusCityDataId : 0;

        // The slots are three strings (only focusCityDataId is used), one unused byte array, three
        // longs, three ints, and an unused float and double, with unused slots passing id 0.
        // remarkLabel goes through getRemarkLabel, so 0 is stored as 1.
        collect313311(cursor, 0, 0,
                __id12, focusCityDataId, 0, null, 0, null, 0, null,
                __ID_syncId, entity.getSyncId(), __ID_startTime, entity.getStartTime(), __ID_focusTime, entity.getFocusTime(),
                __ID_focusType, entity.getFocusType(), __ID_focusStatus, entity.getFocusStatus(), __ID_remarkLabel, entity.getRemarkLabel(),
                0, 0, 0, 0);

        // Flag 2 completes the record. The entity's current id is passed as the key, the store
        // returns the id it used, and endTime is the only long left to send.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __ID_endTime, entity.getEndTime(), 0, 0, 0, 0, 0, 0);
        // Written back so the object carries its stored id and a later put targets the same
        // record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<FocusTime> {
        @Override
        public Cursor<FocusTime> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FocusTimeCursor(tx, cursor, boxStore);
        }
    }
}
