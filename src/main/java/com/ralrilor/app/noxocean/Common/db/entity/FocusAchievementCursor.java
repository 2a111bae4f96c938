/*
 * ObjectBox cursor that writes FocusAchievement records. It takes its property ids from
 * FocusAchievement_ and reads the entity's id through that class's id getter. The nested factory
 * is what FocusAchievement_ hands to the store to create this cursor inside a transaction.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class FocusAchievementCursor extends Cursor<FocusAchievement> {

    public final static int __ID_achievementCode = FocusAchievement_.achievementCode.id;
    public final static int __ID_conditionType = FocusAchievement_.conditionType.id;
    public final static int __ID_achievementLimit = FocusAchievement_.achievementLimit.id;
    public final static int __ID_achievementProgress = FocusAchievement_.achievementProgress.id;
    public final static FocusAchievement_.FocusAchievementIdGetter ID_GETTER = FocusAchievement_.__ID_GETTER;

    @Override
    public final long getId(FocusAchievement entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(FocusAchievement entity) {
        // All four properties are numbers, so the whole record goes in one call; flag 3 makes this
        // call both the first and the completing part of the put, unlike the two-call put of
        // FocusBuildingCursor.
        long id = collect004000(cursor, entity.getId(), 3, __ID_achievementLimit, entity.getAchievementLimit(), __ID_achievementProgress, entity.getAchievementProgress(), __ID_achievementCode, entity.getAchievementCode(), __ID_conditionType, entity.getConditionType());
        // The id returned by the store is written back, so later puts of the same object update
        // this record instead of inserting another.
        entity.setId(id);
        return id;
    }

    public FocusAchievementCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FocusAchievement_.__INSTANCE, boxStore);
    }

    @Internal
    public static final class Factory implements CursorFactory<FocusAchievement> {
        @Override
        public Cursor<FocusAchievement> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FocusAchievementCursor(tx, cursor, boxStore);
        }
    }
}
