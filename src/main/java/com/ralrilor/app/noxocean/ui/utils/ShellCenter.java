/*
 * Keeps the in-memory current User, with its shells, double cards, owned and selected products and
 * focus stats, and publishes every change through userProfileData. An observer on userProfileData
 * writes each published user to the database with UserM.put. The static block posts the starting
 * user and, on the main thread, rebuilds two ObjectBox observers whenever the last union id
 * changes. Those observers recompute total focus time and success and fail counts on a background
 * pool into a shared User, and pushUserStatsIfChanged copies them into currentUser only when they
 * differ. Reward shells come from focus duration counted in whole 5-minute units.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ThreadUtils;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.UserM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.GetCard;
import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;

import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存贝壳
 * */
public class ShellCenter {
    public static final int PRICE_COMN = 60; //commn fish
    public static final int PRICE_DEEP = 100; //deep ocean
    /**
     * Shells paid per whole 5-minute unit of focus, chosen by getRewradPriceByType from the focus
     * type.
     */
    public static final int REWARD_COUNT_COMN = 1;//commn fish
    public static final int REWARD_COUNT_DEEP = 2; //deep ocean
    public final static int REWARD_COUNT_LIMIT = 2;
    /**
     * Every change to currentUser is published here; the observer added in the static block
     * persists each value it receives.
     */
    public static UnRepeatLiveData<User> userProfileData = new UnRepeatLiveData<>();
    /**
     * Loaded or created for the last known union id when the class loads; removeUser and
     * updateUser replace it.
     */
    public static User currentUser = UserM.getAndCreateUser(TokenUtil.getLastUnionId());

    public static UserStatsObserver<FocusTime> focusTimeObserver = new UserStatsObserver<FocusTime>() {
        @Override
        public Query<FocusTime> buildQuery() {
            // The query is built from the union id current at the moment subscribe runs, so a
            // later id change needs a new subscribe.
            return FocusTimeM.wrapUserIdFilter(TokenUtil.getLastUnionId(), true).build();
        }

        @Override
        public void run() {
            // run is executed on ThreadUtils' single pool from onChanged, so these database reads
            // happen off the main thread.
            if (getSharedUser() != null) {
                List<FocusTime> focusTimes = FocusTimeM.getByUserId(getSharedUser().getUnionId());
                long totalTime = FocusTimeM.getSumFocusTime(focusTimes);
                getSharedUser().setTime(totalTime);
                pushUserStatsIfChanged();
            }
        }
    };

    public static UserStatsObserver<FocusBuilding> focusBuildingObserver = new UserStatsObserver<FocusBuilding>() {
        @Override
        public Query<FocusBuilding> buildQuery() {
            return FocusBuildingM.wrapUserIdFilter(TokenUtil.getLastUnionId(), true).build();
        }

        @Override
        public void run() {
            if (getSharedUser() != null) {
                List<FocusBuilding> list = FocusBuildingM.getByUserId(getSharedUser().getUnionId());

                int succsCount = 0;
                int failCount = 0;
                for (FocusBuilding fb : list) {
                    if (fb.getBuildingCode() != null) {
                        // Building codes ending in "05" count as failures, every other non-null
                        // code as a success, and null codes count toward neither. For example,
                        // codes "A01", "A05" and null give 1 success and 1 failure.
                        if (!fb.getBuildingCode().endsWith("05")) {
                            succsCount++;
                        } else {
                            failCount++;
                        }
                    }
                }
                getSharedUser().setSuccSize(succsCount);
                getSharedUser().setFaildSize(failCount);
                pushUserStatsIfChanged();
            }
        }
    };

    static {
        // postValue delivers later on the main thread, which also lets the persisting observer
        // registered below receive this first value.
        getUserProfileData().postValue(currentUser);

        // observeForever must be called on the main thread, which is why the registrations are
        // wrapped in ensureMainThreadTask.
        ComnUtil.ensureMainThreadTask(new Runnable() {
            @Override
            public void run() {
                TokenUtil.lastUnionIdData.observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(String unionId) {
                        try {
                            // On each union id change both queries are rebuilt for the new user
                            // and the shared user is reloaded; an exception from one subscribe
                            // skips the other.
                            getFocusTimeObserver().subscribe(!TextUtils.isEmpty(unionId));
                            getFocusBuildingObserver().subscribe(!TextUtils.isEmpty(unionId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                getUserProfileData().observeForever(new Observer<User>() {
                    @Override
                    public void onChanged(User user) {
                        // Persists every value that reaches userProfileData, whichever method
                        // posted it.
                        UserM.put(user);
                    }
                });
            }
        });

    }

    public static UserStatsObserver getFocusTimeObserver() {
        return focusTimeObserver;
    }

    /**
     * A negative count spends cards and the result is clamped at zero; for example 3 cards plus -5
     * gives 0. A zero count changes nothing and posts nothing.
     */
    public static void addDoubleCard(int count) {
        if (count != 0) {
            currentUser.setCard(Math.max(currentUser.getCard() + count, 0));
            userProfileData.postValue(currentUser);
        }
    }

    /**
     * The product is added only when the list does not already contain it by ProductInfo equality;
     * a duplicate neither stores nor publishes anything.
     */
    public static void addProduct(String type, ProductInfo info) {
        if (info != null) {
            List<ProductInfo> products = currentUser.getProducts(type);
            if (products == null) {
                products = new ArrayList<>();
            }
            if (!products.contains(info)) {
                products.add(info);
                currentUser.setProducts(type, products);
                getUserProfileData().postValue(currentUser);
            }
        }
    }

    public static void addShell(int count) {
        if (count != 0) {
            // Same rule as for cards: the new total never drops below zero.
            currentUser.setShell(Math.max(currentUser.getShell() + count, 0));
            userProfileData.postValue(currentUser);
        }
    }

    public static UserStatsObserver getFocusBuildingObserver() {
        return focusBuildingObserver;
    }

    public static User getCachedUser() {
        return currentUser;
    }

    /**
     * Reads the user stored under a null name through UserM, not currentUser, and returns null
     * rather than an empty list when there are no products.
     */
    public static List<String> getConfigId(String configType2nd) {
        List<String> ids = null;
        User user = UserM.getUser(null);
        if (user != null) {
            List<ProductInfo> infos = user.getProducts(configType2nd);
            if (infos != null && infos.size() > 0) {
                ids = new ArrayList<>();
                for (ProductInfo info : infos) {
                    ids.add(info.getConfigId());
                }
            }
        }
        return ids;
    }

    public static int getCurDoubleCard() {
        return currentUser.getCard();
    }

    public static int getCurShell() {
        return currentUser.getShell();
    }

    /**
     * The ConfigM default, when present, always comes first, followed by the user's own products.
     * For types starting with SHOP_CORAL_BUILDING, only products whose third-level type equals
     * typePro exactly are added. An unknown username falls back to currentUser.
     */
    public static List<ProductInfo> getProducts(String typePro, String username) {
        List<ProductInfo> list = new ArrayList<>();
        ProductInfo def = ConfigM.getObject(typePro, ProductInfo.class);
        if (def != null) {
            list.add(def);
        }
        User user = UserM.getUser(username);
        if (user == null) {
            user = currentUser;
        }
        List<ProductInfo> selfProducts = user.getProducts(typePro);
        if (selfProducts != null && selfProducts.size() > 0) {

            if (typePro != null && typePro.startsWith("SHOP_CORAL_BUILDING")) {
                for (ProductInfo info : selfProducts) {
                    if (TextUtils.equals(info.getConfigType3rd(), typePro)) {
                        list.add(info);
                    }
                }
            } else {
                list.addAll(selfProducts);
            }
        }
        return list;
    }

    /**
     * Returns the owned product matching the saved selection, otherwise the ConfigM default. All
     * types starting with SHOP_SMALL_FISH_BUTTON share a single default key.
     */
    public static ProductInfo getSelect(String type) {
        List<ProductInfo> products = currentUser.getProducts(type);
        if (products != null) {
            String selectId = currentUser.getSelectId(type);
            if (selectId != null) {
                for (ProductInfo info : products) {
                    if (TextUtils.equals(info.getConfigId(), selectId)) {
                        return info;
                    }
                }
            }
        }

        if (type != null && type.startsWith("SHOP_SMALL_FISH_BUTTON")) {
            type = "SHOP_SMALL_FISH_BUTTON";
        }

        return ConfigM.getObject(type, ProductInfo.class);
    }

    public static void getTmpHandleInvitation() {
        // Nothing is requested when ClickUtil reports a fast click or when the user is not logged
        // in with a token.
        if (!ClickUtil.isFastClick(999, 2000L) && TokenUtil.isLoginAndTokenExist()) {
            OceanAPI.getTmpHandleInvitation(new APICallback<GetCard>() {
                @Override
                public void onSuccess(GetCard card) {
                    super.onSuccess(card);
                    if (card != null) {
                        // Cards granted are amount times reward number; for example 2 and 3 add 6
                        // cards.
                        int totalCount = card.getPointDoubleCardAmount()
                                * card.getRewardPointDoubleCardNumber();
                        addDoubleCard(totalCount);
                    }
                }
            });
        }
    }

    public static User getUser() {
        return currentUser;
    }

    public static UnRepeatLiveData<User> getUserProfileData() {
        return userProfileData;
    }

    public static boolean isPurched(String type, String configId) {
        List<ProductInfo> products = currentUser.getProducts(type);
        if (products != null && products.size() > 0) {
            for (ProductInfo info : products) {
                if (TextUtils.equals(info.getConfigId(), configId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int measureRewardShell(FocusTime time) {
        // Only focus type 2 or focus status 2 earns shells; any other record or null gives 0.
        if (time != null && (time.getFocusType() == 2 || time.getFocusStatus() == 2)) {
            long time1 = FocusTimeM.getFocusTime(time);
            return realMeasureShell(time1, time.getFocusType());
        }
        return 0;
    }

    /**
     * 计算表奖励贝壳
     */
    public static int realMeasureShell(long time, int type) {
        // The duration in milliseconds is floored into whole 5-minute units. For example, 17
        // minutes is 1,020,000 ms, which gives 3.4 and floors to 3 units; type 1 pays 2 per unit,
        // so the result is 6 shells.
        double fishCount = Math.floor((time * 1f / (5 * 60 * 1000)));
        return (int) (fishCount * getRewradPriceByType(type));
    }

    public static void removeUser() {
        currentUser = UserM.getAndCreateUser(TokenUtil.getLastUnionId());
        // setValue is synchronous and LiveData requires the main thread for it, so removeUser must
        // be called there.
        getUserProfileData().setValue(currentUser);
    }

    /**
     * Stores and publishes only when the selection actually changes; a null product or config id
     * does nothing. Like removeUser, it uses setValue and needs the main thread.
     */
    public static void saveSelect(String type, StoreProduct storeProduct) {
        if (storeProduct != null) {
            String configId = storeProduct.getConfigId();
            if (configId != null) {
                String selectId = currentUser.getSelectId(type);
                if (TextUtils.equals(selectId, configId)) {
                    return;
                } else {
                    currentUser.setSelectId(type, configId);
                    getUserProfileData().setValue(currentUser);
                }
            }
        }
    }

    public static void set(int shell, int card) {
        // Publishes only when setInitialAssets seeded new values.
        if (setInitialAssets(shell, card)) {
            getUserProfileData().postValue(currentUser);
        }
    }

    /**
     * Copies profile fields from the server user and switches currentUser when the token's union
     * id differs. Shells and cards are seeded only if both are zero locally, then the shells and
     * cards of any record stored under a null name are added and that record is removed. The user
     * is published once: a post from pushUserStatsIfChanged replaces the one here.
     */
    public static void updateUser(User user) {
        String uid = TokenUtil.getUnionId();
        if (uid != null && user != null) {
            if (currentUser == null || !TextUtils.equals(currentUser.getUnionId(), uid)) {
                currentUser = UserM.getAndCreateUser(TokenUtil.getUnionId());
            }
            currentUser.setAvatar(user.getAvatar());
            currentUser.setNickName(user.getNickName());
            currentUser.setUserSign(user.getUserSign());
            currentUser.setProductBGM(user.getProductBGM());
            currentUser.setProductSmallFish(user.getProductSmallFish());
            currentUser.setProductBuilding(user.getProductBuilding());

            setInitialAssets(user.getShell(), user.getCard());
            User emptyUser = UserM.getUser(null);
            if (emptyUser != null) {
                currentUser.setShell(currentUser.getShell() + emptyUser.getShell());
                currentUser.setCard(currentUser.getCard() + emptyUser.getCard());
                UserM.remove(null);
            }

            if (!UserStatsObserver.pushUserStatsIfChanged()) {
                getUserProfileData().postValue(currentUser);
            }
        }
    }

    /**
     * Seeds only when both local amounts are zero and at least one incoming amount is positive.
     * For example, a local 0/0 with incoming 50/-1 becomes 50 shells and 0 cards, because max(-1,
     * 0) is 0.
     */
    public static boolean setInitialAssets(int shell, int card) {
        if (currentUser.getShell() == 0 && currentUser.getCard() == 0
                && (shell > 0 || card > 0)) {
            currentUser.setShell(Math.max(shell, currentUser.getShell()));
            currentUser.setCard(Math.max(card, currentUser.getCard()));
            return true;
        }
        return false;
    }

    /**
     * Types 1 and 2 both pay the deep-ocean rate; any other type pays nothing.
     */
    public static int getRewradPriceByType(int type) {
        if (type == 0) {
            return REWARD_COUNT_COMN;
        } else if (type == 1) {
            return REWARD_COUNT_DEEP;
        } else if (type == 2) {
            return REWARD_COUNT_DEEP;
        }
        return 0;
    }

    /**
     * Base for both stat observers. It watches an ObjectBox query, and each change in the result
     * schedules run on the single pool.
     */
    public abstract static class UserStatsObserver<T> implements Runnable, Observer<List<T>> {

        public ObjectBoxLiveData<T> liveData;
        /**
         * Static, so both observers write into the same User object, which refreshUser replaces on
         * every subscribe.
         */
        public static volatile User sharedUser;

        public static boolean pushUserStatsIfChanged() {
            // Copies are made only when the shared user has the cached user's union id, or when
            // the cached user has none. The method returns true only when it posted a value.
            if (sharedUser != null && ShellCenter.getCachedUser() != null
                    && (TextUtils.equals(sharedUser.getUnionId(), ShellCenter.getCachedUser().getUnionId())
                    || ShellCenter.getCachedUser().getUnionId() == null)) {
                if (sharedUser.getTime() != ShellCenter.getCachedUser().getTime()
                        || sharedUser.getSuccSize() != ShellCenter.getCachedUser().getSuccSize()
                        || sharedUser.getFaildSize() != ShellCenter.getCachedUser().getFaildSize()) {
                    ShellCenter.getCachedUser().setTime(sharedUser.getTime());
                    ShellCenter.getCachedUser().setSuccSize(sharedUser.getSuccSize());
                    ShellCenter.getCachedUser().setFaildSize(sharedUser.getFaildSize());
                    ShellCenter.getUserProfileData().postValue(ShellCenter.getCachedUser());
                    return true;
                }
            }
            return false;
        }

        public final void refreshUser() {
            sharedUser = UserM.getAndCreateUser(TokenUtil.getLastUnionId());
        }

        public User getSharedUser() {
            return sharedUser;
        }

        /**
         * Reloads the shared user, detaches the previous LiveData so the old query stops
         * triggering runs, then watches the new query.
         */
        public void subscribe(boolean watch) {
            refreshUser();
            if (liveData != null) {
                liveData.removeObserver(this);
            }
            liveData = new ObjectBoxLiveData<T>(buildQuery());
            liveData.observeForever(this);
        }

        public abstract Query<T> buildQuery();

        @Override
        public void onChanged(List<T> ts) {
            // The single pool runs recomputations one at a time and off the main thread.
            ThreadUtils.getSinglePool().execute(this);
        }
    }
}
