/*
 * Describes the User entity to ObjectBox: its names, numeric entity id, one Property per stored
 * field, which property is the id, and where to get the cursor factory and id getter. The single
 * __INSTANCE is passed to every Property and to UserCursor, so queries and puts share the same
 * metadata. The EntityInfo getters return these static fields or literals equal to them.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import com.ralrilor.app.noxocean.Common.db.converters.ListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * entity 注解限制生成的类
 */
public final class User_ implements EntityInfo<User> {

    public static final String __DB_NAME = "User";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "User";

    public final static User_ __INSTANCE = new User_();
    //生成Property ，Box使用该对象进行查询
    public final static Property<User> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Arguments are the entity info, the ordinal (its index in __ALL_PROPERTIES), the stored
     * property id, the Java type and the name. UserCursor writes with the id. The ids do not
     * follow ordinal order: 9 and 12 are unused here, and 21 and 22 sit at ordinals 14 and 15.
     */
    public final static Property<User> nickName = new Property<>(__INSTANCE, 1, 2, String.class, "nickName");
    public final static Property<User> avatar = new Property<>(__INSTANCE, 2, 3, String.class, "avatar");
    public final static Property<User> userSign = new Property<>(__INSTANCE, 3, 4, String.class, "userSign");
    public final static Property<User> unionId = new Property<>(__INSTANCE, 4, 5, String.class, "unionId");
    public final static Property<User> shell = new Property<>(__INSTANCE, 5, 6, int.class, "shell");
    public final static Property<User> card = new Property<>(__INSTANCE, 6, 7, int.class, "card");
    public final static Property<User> time = new Property<>(__INSTANCE, 7, 8, long.class, "time");
    public final static Property<User> succSize = new Property<>(__INSTANCE, 8, 10, int.class, "succSize");
    public final static Property<User> faildSize = new Property<>(__INSTANCE, 9, 11, int.class, "faildSize");
    /**
     * List properties are stored as String: the extra arguments name ListConverter as the
     * converter and List as the type the entity field holds, and false marks them as not the id.
     */
    public final static Property<User> productBGM = new Property<>(__INSTANCE, 10, 13, String.class, "productBGM", false, "productBGM", ListConverter.class, List.class);
    public final static Property<User> selectBGMId = new Property<>(__INSTANCE, 11, 14, String.class, "selectBGMId");
    public final static Property<User> productSmallFish = new Property<>(__INSTANCE, 12, 15, String.class, "productSmallFish", false, "productSmallFish", ListConverter.class, List.class);
    public final static Property<User> selectFishId = new Property<>(__INSTANCE, 13, 16, String.class, "selectFishId");
    public final static Property<User> selectFishId_0 = new Property<>(__INSTANCE, 14, 21, String.class, "selectFishId_0");
    public final static Property<User> selectFishId_1 = new Property<>(__INSTANCE, 15, 22, String.class, "selectFishId_1");
    public final static Property<User> productBuilding = new Property<>(__INSTANCE, 16, 17, String.class, "productBuilding", false, "productBuilding", ListConverter.class, List.class);
    public final static Property<User> selectComnId = new Property<>(__INSTANCE, 17, 18, String.class, "selectComnId");
    public final static Property<User> selectDeepId = new Property<>(__INSTANCE, 18, 19, String.class, "selectDeepId");
    public final static Property<User> selectLimitId = new Property<>(__INSTANCE, 19, 20, String.class, "selectLimitId");
    /**
     * Listed in ordinal order, from id at 0 to selectLimitId at 19, so array index and ordinal
     * agree.
     */
    @SuppressWarnings("Anonymous2MethodRef")
    public final static Property<User>[] __ALL_PROPERTIES = new Property[]{
            id,
            nickName,
            avatar,
            userSign,
            unionId,
            shell,
            card,
            time,
            succSize,
            faildSize,
            productBGM,
            selectBGMId,
            productSmallFish,
            selectFishId,
            selectFishId_0,
            selectFishId_1,
            productBuilding,
            selectComnId,
            selectDeepId,
            selectLimitId
    };
    public final static Property<User> __ID_PROPERTY = id;
    public final static Class<User> __ENTITY_CLASS = User.class;
    /**
     * This factory is how ObjectBox reaches UserCursor for this entity.
     */
    public final static CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

    @Internal
    public static final UserIdGetter __ID_GETTER = new UserIdGetter();

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns the same text as __ENTITY_NAME; getDbName and getEntityId likewise return
        // literals equal to __DB_NAME and __ENTITY_ID, so changing one means changing the other.
        return "User";
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "User";
    }

    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    @SuppressWarnings("Convert2MethodRef")
    @Internal
    public static final class UserIdGetter implements IdGetter<User> {
        @Override
        public long getId(User object) {
            return object.getId();
        }
    }
}
