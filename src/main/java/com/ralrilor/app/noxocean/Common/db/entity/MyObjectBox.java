/*
 * Builds the ObjectBox schema for ten entities and gives it to a store builder. getModel creates a
 * ModelBuilder and records the highest entity, index and relation ids. It then calls one
 * buildEntity method per entity; each declares that entity's properties and closes it with
 * entityDone before the next entity starts, and the finished model comes back as bytes. builder
 * wraps those bytes in a BoxStoreBuilder and registers the matching generated companion instance
 * for each of the same ten entities. Each id is a pair of a small local number and a long unique
 * value, and these pairs must stay the same for stored data to keep mapping to the same entities
 * and properties.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Registers one companion instance for each entity that getModel declares, in the same order.
     * The builder is returned without building a store, so further configuration and the build
     * call are left to the caller.
     */
    public static BoxStoreBuilder builder() {
        // getModel runs again on each call, so every builder gets a freshly serialized model.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Config_.__INSTANCE);
        builder.entity(FocusAchievement_.__INSTANCE);
        builder.entity(FocusBuilding_.__INSTANCE);
        builder.entity(FocusCity_.__INSTANCE);
        builder.entity(FocusPointRecord_.__INSTANCE);
        builder.entity(FocusLabel_.__INSTANCE);
        builder.entity(FocusTime_.__INSTANCE);
        builder.entity(ClockInRecord_.__INSTANCE);
        builder.entity(FocusTarget_.__INSTANCE);
        builder.entity(User_.__INSTANCE);
        return builder;
    }

    public static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Each last-id value must be at least as high as every id declared below. Here entity 14,
        // with this same unique value, is ClockInRecord, the highest of the entity ids in use (1,
        // 2, 3, 5, 6, 7, 8, 11, 12 and 14).
        modelBuilder.lastEntityId(14, 6992956796638833769L);
        // Only index ids 1 (Config.key) and 2 (FocusAchievement.achievementCode) appear below, so
        // the recorded last index id of 4 is above every index in use.
        modelBuilder.lastIndexId(4, 7768734430377634042L);
        // No entity below declares a relation; the value only bounds relation ids and does not
        // require one to exist.
        modelBuilder.lastRelationId(2, 3303235184605689670L);
        // Each helper opens one entity and closes it with entityDone, so these calls must run one
        // after another and never interleave.
        buildEntityConfig(modelBuilder);
        buildEntityFocusAchievement(modelBuilder);
        buildEntityFocusBuilding(modelBuilder);
        buildEntityFocusCity(modelBuilder);
        buildEntityFocusPointRecord(modelBuilder);
        buildEntityFocusLabel(modelBuilder);
        buildEntityFocusTime(modelBuilder);
        buildEntityClockInRecord(modelBuilder);
        buildEntityFocusTarget(modelBuilder);
        buildEntityUser(modelBuilder);
        // The serialized bytes are what BoxStoreBuilder receives in builder().
        return modelBuilder.build();
    }

    /**
     * Config has three properties, and lastPropertyId repeats the id and unique value of "value",
     * the highest of them.
     */
    public static void buildEntityConfig(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Config");
        entityBuilder.id(1, 8505592004168780983L).lastPropertyId(3, 5480303728013046350L);
        entityBuilder.flags(1);
        // Every entity in this model declares its id property the same way: local property id 1
        // and flags 1.
        entityBuilder.property("id", 6).id(1, 1905590694330431919L).flags(1);
        // This flags value is used by no other property here, and indexId attaches model index 1
        // to key.
        entityBuilder.property("key", 9).id(2, 6695898338624092146L).flags(2080).indexId(1, 5906435283672213743L);
        entityBuilder.property("value", 9).id(3, 5480303728013046350L);
        entityBuilder.entityDone();
    }

    public static void buildEntityFocusAchievement(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FocusAchievement");
        entityBuilder.id(3, 5545258694594023506L).lastPropertyId(5, 8816322723794538299L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4175292610662969179L).flags(1);
        // achievementCode carries index 2, the only other index in the model. Its flags are 12,
        // while the other int and long columns use 4.
        entityBuilder.property("achievementCode", 5).id(2, 7141729901171238531L).flags(12).indexId(2, 1058198223110006752L);
        entityBuilder.property("conditionType", 5).id(3, 669536420594989056L).flags(4);
        entityBuilder.property("achievementLimit", 6).id(4, 3290270270370040595L).flags(4);
        entityBuilder.property("achievementProgress", 6).id(5, 8816322723794538299L).flags(4);
        entityBuilder.entityDone();
    }

    public static void buildEntityFocusBuilding(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FocusBuilding");
        // Property ids do not follow declaration order. dataId, syncId and unionId take 8 to 10,
        // and positionFlagTime takes 11, so lastPropertyId is 11 with positionFlagTime's unique
        // value.
        entityBuilder.id(7, 3680608630807777467L).lastPropertyId(11, 186789579865864271L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3471405075940251753L).flags(1);
        entityBuilder.property("dataId", 9).id(8, 4719396673869716506L);
        entityBuilder.property("syncId", 6).id(9, 3321967882894796870L).flags(4);
        entityBuilder.property("unionId", 9).id(10, 1459275724594260768L);
        entityBuilder.property("focusTimeDataId", 9).id(2, 8043357183492754002L);
        entityBuilder.property("focusCityDataId", 9).id(3, 5248613533610078963L);
        entityBuilder.property("buildingType", 5).id(4, 5580419351703638365L).flags(4);
        entityBuilder.property("buildingCode", 9).id(5, 1287943677426883051L);
        entityBuilder.property("buildingIsDelete", 1).id(6, 3141170406268390169L).flags(4);
        entityBuilder.property("createBuildingTime", 6).id(7, 2398740687202783136L).flags(4);
        entityBuilder.property("positionFlagTime", 6).id(11, 186789579865864271L).flags(4);
        entityBuilder.entityDone();
    }

    public static void buildEntityFocusCity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FocusCity");
        // The six properties use ids 1, 4, 5, 8, 9 and 10; ids 2, 3, 6 and 7 are absent.
        // lastPropertyId 10 matches unionId.
        entityBuilder.id(5, 8693677481439196473L).lastPropertyId(10, 7367851052115298683L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9153524562208369728L).flags(1);
        entityBuilder.property("dataId", 9).id(9, 2613372910970635394L);
        entityBuilder.property("syncId", 6).id(4, 3056268017150299731L).flags(4);
        entityBuilder.property("unionId", 9).id(10, 7367851052115298683L);
        entityBuilder.property("createCityTime", 6).id(8, 1592044053689266622L).flags(4);
        entityBuilder.property("isBuildingFull", 1).id(5, 2916246209155370458L).flags(4);
        entityBuilder.entityDone();
    }

    public static void buildEntityFocusLabel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FocusLabel");
        // Property ids run 1 to 11 in declaration order, so the last one, isDef, sets
        // lastPropertyId.
        entityBuilder.id(11, 8745746390397379007L).lastPropertyId(11, 2825061958711698361L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2257624560198072107L).flags(1);
        entityBuilder.property("dataId", 9).id(2, 2430306509489710082L);
        entityBuilder.property("syncId", 6).id(3, 4467052202714167451L).flags(4);
        entityBuilder.property("unionId", 9).id(4, 2571679586284772042L);
        entityBuilder.property("labelName", 9).id(5, 8984789018828376348L);
        entityBuilder.property("labelColorCode", 9).id(6, 8760181877035080981L);
        entityBuilder.property("labelIconCode", 9).id(7, 4520326140447964614L);
        entityBuilder.property("labelIsDelete", 1).id(8, 2913805572955947562L).flags(4);
        entityBuilder.property("labelCreateTime", 6).id(9, 2077606651703906445L).flags(4);
        entityBuilder.property("labelUseTime", 6).id(10, 6124792062704699299L).flags(4);
        entityBuilder.property("isDef", 1).id(11, 2825061958711698361L).flags(4);
        entityBuilder.entityDone();
    }

    public static void buildEntityFocusPointRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FocusPointRecord");
        // Property ids run 1 to 8 in order, and createRecordTime holds the highest.
        entityBuilder.id(8, 3212171335559801193L).lastPropertyId(8, 2511747441278730995L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4893561028399576156L).flags(1);
        entityBuilder.property("dataId", 9).id(2, 4884782726795513797L);
        entityBuilder.property("syncId", 6).id(3, 7628371094388534324L).flags(4);
        entityBuilder.property("unionId", 9).id(4, 2032837505093626269L);
        entityBuilder.property("focusPointType", 5).id(5, 6927464789162646625L).flags(4);
        entityBuilder.property("focusPointAmount", 5).id(6, 3013796852349710498L).flags(4);
        entityBuilder.property("focusPointRewardPunishType", 5).id(7, 3377817792170593285L).flags(4);
        entityBuilder.property("createRecordTime", 6).id(8, 2511747441278730995L).flags(4);
        entityBuilder.entityDone();
    }

    public static void buildEntityFocusTarget(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FocusTarget");
        // Property ids run 1 to 12 in order, ending with targetIsDelete.
        entityBuilder.id(12, 7654577697855331040L).lastPropertyId(12, 546586456985419580L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2641678476867090945L).flags(1);
        entityBuilder.property("dataId", 9).id(2, 4631847633324508815L);
        entityBuilder.property("syncId", 6).id(3, 5273725677354266583L).flags(4);
        entityBuilder.property("unionId", 9).id(4, 7088797564102655375L);
        entityBuilder.property("targetContent", 9).id(5, 6565143492467445901L);
        entityBuilder.property("focusLabelDataId", 9).id(6, 2191484388058430793L);
        entityBuilder.property("endDate", 6).id(7, 2136867290984384306L).flags(4);
        entityBuilder.property("targetTime", 6).id(8, 8998020838988081763L).flags(4);
        entityBuilder.property("reminderTime", 6).id(9, 1331099436625573154L).flags(4);
        entityBuilder.property("reminderType", 9).id(10, 5576295830281893563L);
        entityBuilder.property("targetCreateTime", 6).id(11, 3752537883376941405L).flags(4);
        entityBuilder.property("targetIsDelete", 1).id(12, 546586456985419580L).flags(4);
        entityBuilder.entityDone();
    }

    public static void buildEntityFocusTime(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FocusTime");
        // Ids 1 to 3 and 5 to 14 are used, and 4 is absent. The highest, 14, belongs to
        // focusLabelDataId, which is declared near the end but not last.
        entityBuilder.id(2, 7944191047351569759L).lastPropertyId(14, 6120979892904105324L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 557377561404320042L).flags(1);
        entityBuilder.property("dataId", 9).id(10, 2995468835022129206L);
        entityBuilder.property("syncId", 6).id(11, 4856761717439810311L).flags(4);
        entityBuilder.property("unionId", 9).id(13, 863584340989259900L);
        entityBuilder.property("startTime", 6).id(2, 5122285063001679186L).flags(4);
        entityBuilder.property("focusTime", 6).id(3, 8901637995606366514L).flags(4);
        entityBuilder.property("endTime", 6).id(9, 7779043165369534829L).flags(4);
        entityBuilder.property("focusType", 5).id(6, 4555430835210062102L).flags(4);
        entityBuilder.property("focusStatus", 5).id(5, 71915860161904155L).flags(4);
        entityBuilder.property("remarkLabel", 5).id(7, 7282303249267112320L).flags(4);
        entityBuilder.property("focusLabelDataId", 9).id(14, 6120979892904105324L);
        entityBuilder.property("remarkContent", 9).id(8, 6765191919264126223L);
        entityBuilder.property("focusCityDataId", 9).id(12, 5714865989823482968L);
        entityBuilder.entityDone();
    }

    public static void buildEntityClockInRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ClockInRecord");
        // This entity's id pair is the same one passed to lastEntityId in getModel, so a new
        // entity has to be given an id above 14.
        entityBuilder.id(14, 6992956796638833769L).lastPropertyId(7, 4334401482174343786L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5428138791546323105L).flags(1);
        entityBuilder.property("dataId", 9).id(2, 2093335146089917950L);
        entityBuilder.property("syncId", 6).id(3, 4781686722291668489L).flags(4);
        entityBuilder.property("unionId", 9).id(4, 500812394555194489L);
        entityBuilder.property("targetDataId", 9).id(5, 3469400891625340781L);
        entityBuilder.property("clockInDate", 6).id(6, 6744805519190041124L).flags(4);
        entityBuilder.property("clockInStatus", 5).id(7, 4334401482174343786L).flags(4);
        entityBuilder.entityDone();
    }

    public static void buildEntityUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("User");
        // Properties follow the field order of the User class. Ids 9 and 12 are absent, and
        // lastPropertyId 22 belongs to selectFishId_1, which is declared before productBuilding.
        entityBuilder.id(6, 6800367988842260995L).lastPropertyId(22, 7485206579019695308L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7867138534384103300L).flags(1);
        entityBuilder.property("nickName", 9).id(2, 6274773037227670092L);
        entityBuilder.property("avatar", 9).id(3, 231848680877241588L);
        entityBuilder.property("userSign", 9).id(4, 4008871739033298335L);
        entityBuilder.property("unionId", 9).id(5, 8133913551420505524L);
        // The int fields shell and card use type code 5 with flags 4, the long field time uses 6
        // like id, and the plain String fields use 9 with no flags.
        entityBuilder.property("shell", 5).id(6, 3316696804767509296L).flags(4);
        entityBuilder.property("card", 5).id(7, 1189651773141389384L).flags(4);
        entityBuilder.property("time", 6).id(8, 3341355174453566280L).flags(4);
        entityBuilder.property("succSize", 5).id(10, 8452269498459202636L).flags(4);
        entityBuilder.property("faildSize", 5).id(11, 8934161072755360925L).flags(4);
        // The list fields productBGM, productSmallFish and productBuilding carry the same type
        // code as the plain String fields, matching the String dbType of their @Convert
        // annotations in User.
        entityBuilder.property("productBGM", 9).id(13, 5423467546198873000L);
        entityBuilder.property("selectBGMId", 9).id(14, 1251186314667256855L);
        entityBuilder.property("productSmallFish", 9).id(15, 5544871115661472105L);
        entityBuilder.property("selectFishId", 9).id(16, 7493482073958690736L);
        entityBuilder.property("selectFishId_0", 9).id(21, 7588988388068916556L);
        entityBuilder.property("selectFishId_1", 9).id(22, 7485206579019695308L);
        entityBuilder.property("productBuilding", 9).id(17, 2749246280917499261L);
        entityBuilder.property("selectComnId", 9).id(18, 6163136484559941074L);
        entityBuilder.property("selectDeepId", 9).id(19, 7481881410848897833L);
        entityBuilder.property("selectLimitId", 9).id(20, 5286357529670811652L);
        entityBuilder.entityDone();
    }
}
