/*
 * ObjectBox cursor that writes FocusCity records, with property ids taken from FocusCity_. There
 * are only two strings, two longs and one boolean to store, so put writes the whole record in one
 * native call.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class FocusCityCursor extends Cursor<FocusCity> {
    public final static int __ID_dataId = FocusCity_.dataId.id;
    public final static int __ID_syncId = FocusCity_.syncId.id;
    public final static int __ID_unionId = FocusCity_.unionId.id;
    public final static int __ID_createCityTime = FocusCity_.createCityTime.id;
    public final static int __ID_isBuildingFull = FocusCity_.isBuildingFull.id;
    public final static FocusCity_.FocusCityIdGetter ID_GETTER = FocusCity_.__ID_GETTER;

    @Override
    public final long getId(FocusCity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(FocusCity entity) {
        String dataId = entity.getDataId();
        // Null strings get property id 0, so their slots are skipped instead of written; unionId
        // follows the same rule.
        int __id_dataId = dataId != null ? __ID_dataId : 0;
        String unionId = entity.getUnionId();
        int __id_unionId = unionId != null ? __ID_unionId : 0;
        // Flag 3 makes this call both the first and the final part of the put. isBuildingFull is
        // passed as 1 or 0 in the third long slot, and all int, float and double slots are unused.
        // The id the store returns is written back to the entity.
        long id = collect313311(cursor, entity.getId(), 3, __id_dataId, dataId, __id_unionId, unionId, 0, null, 0, null, __ID_syncId, entity.getSyncId(), __ID_createCityTime, entity.getCreateCityTime(), __ID_isBuildingFull, entity.isBuildingFull() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    public FocusCityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FocusCity_.__INSTANCE, boxStore);
    }

    @Internal
    public static final class Factory implements CursorFactory<FocusCity> {
        @Override
        public Cursor<FocusCity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FocusCityCursor(tx, cursor, boxStore);
        }
    }
}
