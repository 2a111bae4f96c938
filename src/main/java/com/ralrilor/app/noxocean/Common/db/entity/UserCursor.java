/*
 * Writes a User entity into the ObjectBox store through a native cursor. put reads each field and
 * passes it to native collect calls in four batches. The first batch opens the put and the middle
 * two add more values. The last supplies the entity id, completes the write and returns the stored
 * id, which is written back into the entity. Property ids come from User_, and the three list
 * fields go through ListConverter instances held by this cursor.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import com.ralrilor.app.noxocean.Common.db.converters.ListConverter;
import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * CURSOR 通常用来操作数据 ，初始化相关Property属性
 */
public final class UserCursor extends Cursor<User> {
    /**
     * Binds the cursor to User_.__INSTANCE so the base class has this entity's metadata; tx and
     * cursor are the native transaction and handle given by the Factory.
     */
    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(User entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * One converter per list property: each turns a List<ProductInfo> into the String value the
     * store keeps, as declared for these properties in User_.
     */
    public final ListConverter productBGMConverter = new ListConverter();
    public final ListConverter productSmallFishConverter = new ListConverter();
    public final ListConverter productBuildingConverter = new ListConverter();

    @Override
    public final long put(User entity) {

        String nickName = entity.getNickName();
        // A property id of 0 tells the native collect call to skip that pair, so a null field is
        // left out of the write instead of being stored.
        int __id6 = nickName != null ? __ID_nickName : 0;
        String avatar = entity.getAvatar();
        int __id7 = avatar != null ? __ID_avatar : 0;
        String userSign = entity.getUserSign();
        int __id8 = userSign != null ? __ID_userSign : 0;
        String unionId = entity.getUnionId();
        int __id9 = unionId != null ? __ID_unionId : 0;

        // PUT_FLAG_FIRST starts the put; the key argument is 0 because only the completing call
        // carries the entity id.
        Cursor.collect400000(
                this.cursor, 0, PUT_FLAG_FIRST,
                __id6, nickName,
                __id7, avatar,
                __id8, userSign,
                __id9, unionId);

        List<ProductInfo> productBGM = entity.getProductBGM();
        int __id10 = productBGM != null ? __ID_productBGM : 0;
        String selectBGMId = entity.getSelectBGMId();
        int __id12 = selectBGMId != null ? __ID_selectBGMId : 0;
        List<ProductInfo> productSmallFish = entity.getProductSmallFish();
        int __id13 = productSmallFish != null ? __ID_productSmallFish : 0;
        String selectFishId = entity.getSelectFishId();
        int __id14 = selectFishId != null ? __ID_selectFishId : 0;

        // Middle batch with flags 0. Each list is converted only when its id is non-zero, so a
        // null list never reaches the converter.
        Cursor.collect400000(
                this.cursor, 0, 0,
                __id10, __id10 != 0 ? productBGMConverter.convertToDatabaseValue(productBGM) : null,
                __id12, selectBGMId,
                __id13, __id13 != 0 ? productSmallFishConverter.convertToDatabaseValue(productSmallFish) : null,
                __id14, selectFishId
        );

        String selectFishId_0 = entity.getSelectFishId_0();
        int __id16 = selectFishId_0 != null ? __ID_selectFishId_0 : 0;
        String selectFishId_1 = entity.getSelectFishId_1();
        int __id17 = selectFishId_1 != null ? __ID_selectFishId_1 : 0;
        List<ProductInfo> productBuilding = entity.getProductBuilding();
        int __id18 = productBuilding != null ? __ID_productBuilding : 0;
        String selectComnId = entity.getSelectComnId();
        int __id19 = selectComnId != null ? __ID_selectComnId : 0;

        Cursor.collect400000(
                this.cursor, 0, 0,
                __id16, selectFishId_0,
                __id17, selectFishId_1,
                __id18, __id18 != 0 ? productBuildingConverter.convertToDatabaseValue(productBuilding) : null,
                __id19, selectComnId
        );

        String selectDeepId = entity.getSelectDeepId();
        int __id20 = selectDeepId != null ? __ID_selectDeepId : 0;
        String selectLimitId = entity.getSelectLimitId();
        int __id21 = selectLimitId != null ? __ID_selectLimitId : 0;

        // Completing call: PUT_FLAG_COMPLETE ends the write and entity.getId() is the key; an id
        // of 0 makes the store assign a new one. Pairs with id 0 fill slots this entity has no
        // property for. The number fields have no null check and are always written.
        long __assignedId = Cursor.collect313311(
                this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id20, selectDeepId,
                __id21, selectLimitId,
                0, null,
                0, null,
                __ID_time, entity.getTime(),
                __ID_shell, entity.getShell(),
                __ID_card, entity.getCard(),
                __ID_succSize, entity.getSuccSize(),
                __ID_faildSize, entity.getFaildSize(),
                0, 0,
                0, 0,
                0, 0);

        // Writing the id back lets a later put of the same object update the stored row instead of
        // inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

    /**
     * These are stored property ids, not ordinals: selectFishId_0 uses id 21 although its ordinal
     * in User_ is 14.
     */
    public static final int __ID_nickName = User_.nickName.id;
    public static final int __ID_avatar = User_.avatar.id;
    public static final int __ID_userSign = User_.userSign.id;
    public static final int __ID_unionId = User_.unionId.id;
    public static final int __ID_productBGM = User_.productBGM.id;
    public static final int __ID_selectBGMId = User_.selectBGMId.id;
    public static final int __ID_productSmallFish = User_.productSmallFish.id;
    public static final int __ID_selectFishId = User_.selectFishId.id;
    public static final int __ID_selectFishId_0 = User_.selectFishId_0.id;
    public static final int __ID_selectFishId_1 = User_.selectFishId_1.id;
    public static final int __ID_productBuilding = User_.productBuilding.id;
    public static final int __ID_selectComnId = User_.selectComnId.id;
    public static final int __ID_selectDeepId = User_.selectDeepId.id;
    public static final int __ID_selectLimitId = User_.selectLimitId.id;
    public static final int __ID_shell = User_.shell.id;
    public static final int __ID_card = User_.card.id;
    public static final int __ID_time = User_.time.id;
    public static final int __ID_succSize = User_.succSize.id;
    public static final int __ID_faildSize = User_.faildSize.id;


    /**
     * Reached by ObjectBox through User_.__CURSOR_FACTORY; it wraps a native cursor handle of a
     * transaction in a new UserCursor.
     */
    @Internal
    public static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
