/*
 * Static wrappers around the IOceanService Retrofit interface. Each method packs its arguments
 * into a String-to-Object map under the field names the server expects, gets the service from
 * NetBase and enqueues the call, so the result reaches the caller's APICallback asynchronously.
 * Some requests first pass the map through NetBase.wrappSign, and backup also reads the current
 * shell, double-card and user totals from ShellCenter. Paged list requests share PAGE_SIZE.
 * getTokenSync is the only method that blocks: it runs the call on the current thread and returns
 * the OSS token directly.
 */
package com.ralrilor.app.noxocean.Common.network;

import android.text.TextUtils;

import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.Common.network.beans.AssistantUserSize;
import com.ralrilor.app.noxocean.Common.network.beans.BackupBean;
import com.ralrilor.app.noxocean.Common.network.beans.FeedbackNews;
import com.ralrilor.app.noxocean.Common.network.beans.FeedbackRecord;
import com.ralrilor.app.noxocean.Common.network.beans.FocusingUser;
import com.ralrilor.app.noxocean.Common.network.beans.GetCard;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.Common.network.beans.ProductBean;
import com.ralrilor.app.noxocean.Common.network.beans.RecoveryBean;
import com.ralrilor.app.noxocean.Common.network.beans.Ret;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.Common.network.beans.StudyRankBean;
import com.ralrilor.app.noxocean.Common.network.beans.UserStudyRank;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.oss.model.OSSToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class OceanAPI {
    /**
     * Page length sent as "pageSize" by every paged request here (feedback, study rooms, ranking),
     * so callers can treat a page with fewer than 20 items as the last one.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * 同步上传/同步服务接口
     */
    public static void backup(String event, List<Object> beans, APICallback<Map<String, BackupBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        // The list key is built from the event name, so event "focusTime" is sent under
        // "focusTimeList"; the server side must use the same naming.
        params.put(event + "List", beans);
        // The current point and double-card balances go with every backup, so the server receives
        // the local counts alongside the synced records.
        params.put("pointAmount", ShellCenter.getCurShell());
        params.put("pointDoubleCardAmount", ShellCenter.getCurDoubleCard());
        User user = ShellCenter.getUser();
        // With no local user the focus time and building success and fail counts are left out, and
        // the request still goes out with only the list and balances.
        if (user != null) {
            params.put("focusTime", user.getTime());
            params.put("buildingSuccessCount", user.getSuccSize());
            params.put("buildingFailCount", user.getFaildSize());
        }
        // Signing runs after all fields, including the optional user totals, have been put into
        // the map.
        NetBase.wrappSign(params);
        NetBase.getService(IOceanService.class).backup(params).enqueue(callback);
    }

    /**
     * 兑换商品
     */
    public static void buyProduct(String itemId, String type, APICallback<ProductBean> callback) {
        // Here the map is returned by wrappSign and filled afterwards, so the item fields are
        // added after signing.
        Map<String, Object> params = NetBase.wrappSign(new HashMap<>());
        params.put("configType2nd", type);
        params.put("configId", itemId);
        NetBase.getService(IOceanService.class).buyProduct(params).enqueue(callback);
    }

    /**
     * 检测当前月份是否已经发放奖励
     */
    public static void checkCurrentMonthIsHandOutReward(APICallback<FeedbackNews> callback) {
        NetBase.getService(IOceanService.class).checkCurrentMonthIsHandOutReward(NetBase.wrappSign(new HashMap<>())).enqueue(callback);
    }

    /**
     * 创建自习室(已有roomId时更新)
     */
    public static void createSelfStudyRoom(StudyHallBean params, APICallback<StudyHallBean> callback) {
        Map<String, Object> map = NetBase.wrappSign(new HashMap<>());
        // The flag is true when roomId is empty. An empty id means the room is new and is sent to
        // the create endpoint without a roomId; a non-empty id is put into the map and goes to the
        // update endpoint.
        boolean edit = TextUtils.isEmpty(params.roomId);
        if (!edit) map.put("roomId", params.roomId);
        map.put("roomName", params.roomName);
        map.put("roomCoverPhoto", params.roomCoverPhoto);
        // The bean's totalUserCount is sent under the server name "userCount".
        map.put("userCount", params.totalUserCount);
        map.put("isPublic", params.isPublic);
        if (edit) {
            NetBase.getService(IOceanService.class).createSelfStudyRoom(map).enqueue(callback);
        } else {
            NetBase.getService(IOceanService.class).updateSelfStudyRoom(map).enqueue(callback);
        }
    }

    /**
     * 用户反馈-新建
     */
    public static void createUserFeedback(String content, List<String> imgUrls, APICallback callback) {
        // Request map is built without wrappSign, unlike buyProduct and backup.
        HashMap<String, Object> map = new HashMap<>();
        map.put("feedbackContent", content);
        map.put("feedbackImgList", imgUrls);
        NetBase.getService(IOceanService.class).createUserFeedback(map).enqueue(callback);
    }

    /**
     * 删除用户账号
     */
    public static void deleteAccount(APICallback callback) {
        NetBase.getService(IOceanService.class).deleteAccount().enqueue(callback);
    }

    /**
     * 退出排行榜
     */
    public static void deleteRankingData(String rankingId, APICallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rankingId", rankingId);
        NetBase.getService(IOceanService.class).deleteRankingData(map).enqueue(callback);
    }

    /**
     * 删除自习室
     */
    public static void deleteSelfStudyRoom(String roomId, APICallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        NetBase.getService(IOceanService.class).deleteSelfStudyRoom(map).enqueue(callback);
    }

    /**
     * 领取双倍卡
     */
    public static void gainPointDoubleCard(APICallback<GetCard> callback) {
        NetBase.getService(IOceanService.class).gainPointDoubleCard(NetBase.wrappSign(new HashMap<>())).enqueue(callback);
    }

    /**
     * 反馈意见-列表
     */
    public static void getFeedbackList(int pageNo, APICallback<ListWrap<FeedbackRecord>> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // pageNo is passed through unchanged; which number is the first page is decided by the
        // server.
        map.put("currentPage", pageNo);
        map.put("pageSize", PAGE_SIZE);
        NetBase.getService(IOceanService.class).getFeedbackList(map).enqueue(callback);
    }

    /**
     * 我的-意见反馈,红点状态信息
     */
    public static void getFeedbackRedPointInfo(APICallback<FeedbackNews> callback) {
        NetBase.getService(IOceanService.class).getFeedbackRedPointInfo().enqueue(callback);
    }

    /**
     * 获取工作人数,多人助力成长
     */
    public static void getFocusAssistantModuleUserCount(APICallback<AssistantUserSize> callback) {
        NetBase.getService(IOceanService.class).getFocusAssistantModuleUserCount().enqueue(callback);
    }

    /**
     * 获取多人专注需要的用户信息
     */
    public static void getFocusingUserInfo(String rankingId, String distinction, APICallback<ListWrap<FocusingUser>> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rankingId", rankingId);
        map.put("rankingType", distinction);
        NetBase.getService(IOceanService.class).getFocusingUserInfo(map).enqueue(callback);
    }

    /**
     * 查询商品列表
     */
    public static void getProductList(String type2nd, String type3rd, APICallback<ListWrap<StoreProduct>> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("configType2nd", type2nd);
        map.put("configType3rd", type3rd);
        // The app's language code is added so the product list comes back for the current UI
        // language.
        map.put("langCode", ComnUtil.getAppLanguage());
        NetBase.getService(IOceanService.class).getProductList(map).enqueue(callback);
    }

    /**
     * 拉取用户信息
     */
    public static void getProfile(List<String> bgmIds, List<String> fishIds, List<String> simIds, APICallback<User> callback) {
        // The three id lists are sent as they are, null included, under the server's product list
        // keys.
        Map<String, Object> map = new HashMap<>();
        map.put("productBGMIdList", bgmIds);
        map.put("productSmallFishIdList", fishIds);
        map.put("productBuildingIdList", simIds);
        NetBase.getService(IOceanService.class).getProfile(map).enqueue(callback);
    }

    /**
     * 自习室-列表
     */
    public static void getSelfStudyRoomList(String keyword, int pageNo, APICallback<ListWrap<StudyHallBean>> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("languageCode", ComnUtil.getAppLanguage());
        map.put("currentPage", pageNo);
        map.put("pageSize", PAGE_SIZE);
        map.put("keyword", keyword);
        NetBase.getService(IOceanService.class).getSelfStudyRoomList(map).enqueue(callback);
    }

    /**
     * 获取临时持有的邀请信息
     */
    public static void getTmpHandleInvitation(APICallback<GetCard> callback) {
        NetBase.getService(IOceanService.class).getTmpHandleInvitation().enqueue(callback);
    }

    /**
     * Blocking call, meant to run off the main thread because Retrofit's execute() does the
     * request on the calling thread.
     */
    public static OSSToken getTokenSync() {
        try {
            Response<Ret<OSSToken>> execute = NetBase.getService(IOceanService.class).getToken().execute();
            Ret<OSSToken> body = execute.body();
            // A missing body throws inside the try. That failure, like a network error, is printed
            // and ends in the null return below.
            return body.getD();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void updateBindingAccountInfo(APICallback callback){
        NetBase.getService(IOceanService.class).updateBindingAccountInfo().enqueue(callback);
    }

    /**
     * 用户自习室信息
     */
    public static void getUserSelfStudyRoomInfo(APICallback<UserStudyRank> callback) {
        NetBase.getService(IOceanService.class).getUserSelfStudyRoomInfo().enqueue(callback);
    }

    /**
     * 加入自习室
     */
    public static void joinRankingList(String code, APICallback<ListWrap<StudyRankBean>> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomCode", code);
        NetBase.getService(IOceanService.class).joinRankingList(map).enqueue(callback);
    }

    /**
     * 我创建的自习室-列表
     */
    public static void queryMySelfStudyRoomList(APICallback<ListWrap<StudyHallBean>> callback) {
        NetBase.getService(IOceanService.class).queryMySelfStudyRoomList().enqueue(callback);
    }

    /**
     * 领取邀请建筑
     */
    public static void receiveInvitationBuilding(String configId, APICallback<ProductBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("buildingId", configId);
        NetBase.getService(IOceanService.class).receiveInvitationBuilding(map).enqueue(callback);
    }

    /**
     * The caller builds the whole map. Nothing is added or signed here.
     */
    public static void updateProfile(Map<String, Object> params, APICallback callback) {
        NetBase.getService(IOceanService.class).updateProfile(params).enqueue(callback);
    }

    /**
     * 恢复同步
     */
    public static void recovery(String mode, long time, APICallback<RecoveryBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("dataType", mode);
        // The time value is sent as "syncId", the point from which the server should return data
        // of the given type.
        params.put("syncId", time);
        NetBase.getService(IOceanService.class).recovery(params).enqueue(callback);
    }

    /**
     * 开始专注-排行榜
     */
    public static void startFocus(String rankingId, String type, APICallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rankingId", rankingId);
        map.put("rankingType", type);
        NetBase.getService(IOceanService.class).startFocus(map).enqueue(callback);
    }

    /**
     * 更新上报基础数据
     */
    public static void updateRankingData(String rankingId, String rankingType, long dateTime, String userSkinList, APICallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rankingId", rankingId);
        map.put("rankingType", rankingType);
        // The timestamp is the value the ranking is sorted on, and the skin list string goes along
        // as extra ranking info.
        map.put("sortField", dateTime);
        map.put("rankingOtherInfo", userSkinList);
        NetBase.getService(IOceanService.class).updateRankingData(map).enqueue(callback);
    }

    /**
     * 排行榜-列表(分页)
     */
    public static void viewRankingList(String rankingId, String type, int pageNo, APICallback<ListWrap<StudyRankBean>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("currentPage", pageNo);
        params.put("pageSize", PAGE_SIZE);
        params.put("rankingId", rankingId);
        params.put("rankingType", type);
        NetBase.getService(IOceanService.class).viewRankingList(params).enqueue(callback);
    }
}
