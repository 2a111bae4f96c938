/*
 * ObjectBox cursor that writes FocusBuilding records, including the fields inherited from
 * BaseSync. put splits the write into two calls on the same native cursor. The first call carries
 * the four id strings. The second carries buildingCode with the numeric and boolean fields, sets
 * the id and finishes the record.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class FocusBuildingCursor extends Cursor<FocusBuilding> {
    public final static int __ID_dataId = FocusBuilding_.dataId.id;
    public final static int __ID_syncId = FocusBuilding_.syncId.id;
    public final static int __ID_unionId = FocusBuilding_.unionId.id;
    public final static int __ID_focusTimeDataId = FocusBuilding_.focusTimeDataId.id;
    public final static int __ID_focusCityDataId = FocusBuilding_.focusCityDataId.id;
    public final static int __ID_buildingType = FocusBuilding_.buildingType.id;
    public final static int __ID_buildingCode = FocusBuilding_.buildingCode.id;
    public final static int __ID_buildingIsDelete = FocusBuilding_.buildingIsDelete.id;
    public final static int __ID_createBuildingTime = FocusBuilding_.createBuildingTime.id;
    public final static int __ID_positionFlagTime = FocusBuilding_.positionFlagTime.id;
    public final static FocusBuilding_.FocusBuildingIdGetter ID_GETTER = FocusBuilding_.__ID_GETTER;

    public FocusBuildingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FocusBuilding_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FocusBuilding entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(FocusBuilding entity) {
        String dataId = entity.getDataId();
        // A property id of 0 marks a slot as unused, so a null string is skipped rather than
        // written; the same rule covers the three strings below.
        int __id_dataId = dataId != null ? __ID_dataId : 0;
        String unionId = entity.getUnionId();
        int __id_unionId = unionId != null ? __ID_unionId : 0;
        String focusTimeDataId = entity.getFocusTimeDataId();
        int __id_focusTimeDataId = focusTimeDataId != null ? __ID_focusTimeDataId : 0;
        String focusCityDataId = entity.getFocusCityDataId();
        int __id_focusCityDataId = focusCityDataId != null ? __ID_focusCityDataId : 0;

        // first partial put with the string properties, completed by the call below
        collect400000(cursor, 0, 1, __id_dataId, dataId, __id_unionId, unionId, __id_focusTimeDataId, focusTimeDataId, __id_focusCityDataId, focusCityDataId);
        // The completing call must come after the first one, because only it carries the entity id
        // and flag 2. buildingCode takes its first string slot, and the other string and
        // byte-array slots are unused.
        String buildingCode = entity.getBuildingCode();
        int __id_buildingCode = buildingCode != null ? __ID_buildingCode : 0;
        // The three long slots take syncId and the two timestamps. The int slots take buildingType
        // and the delete flag as 1 or 0, and the float and double slots are unused. An entity id
        // of 0 gets a new id from the store, which is then written back to the entity.
        long id = collect313311(cursor, entity.getId(), 2, __id_buildingCode, buildingCode, 0, null, 0, null, 0, null, __ID_syncId, entity.getSyncId(), __ID_createBuildingTime, entity.getCreateBuildingTime(), __ID_positionFlagTime, entity.getPositionFlagTime(), __ID_buildingType, entity.getBuildingType(), __ID_buildingIsDelete, entity.isBuildingIsDelete() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<FocusBuilding> {
        @Override
        public Cursor<FocusBuilding> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FocusBuildingCursor(tx, cursor, boxStore);
        }
    }
}
