package com.ralrilor.app.noxocean.Common.network;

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
import com.ralrilor.app.oss.model.OSSToken;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 网络服务
 */
public interface IOceanService {
    //获取用户资料 getProfile
    @POST("/userInfo/v1.3/getProfile")
    Call<Ret<User>> getProfile(@Body Map<String, Object> requestBody);

    //更新用户资料 updateProfile
    @POST("/userInfo/v1.3/updateProfile")
    Call<Ret> updateProfile(@Body Map<String, Object> requestBody);

    //备份数据
    @POST("/oceanData/v1.3/backup")
    Call<Ret<Map<String, BackupBean>>> backup(@Body Map<String, Object> requestBody);

    //恢复数据
    @POST("/oceanData/v1.3/recovery")
    Call<Ret<RecoveryBean>> recovery(@Body Map<String, Object> requestBody);

    //更新绑定信息
    @POST("/userInfo/v1.3/updateBindingAccountInfo")
    Call<Ret> updateBindingAccountInfo();

    //账号注销
    @POST("/userInfo/v1.3/deleteAccount")
    Call<Ret> deleteAccount();

    //提交用户反馈 createUserFeedback
    @POST("/focusAssistant/v1.3/createUserFeedback")
    Call<Ret> createUserFeedback(@Body Map requestBean);

    //获取反馈记录列表  getFeedbackList
    @POST("/focusAssistant/v1.3/getFeedbackList")
    Call<Ret<ListWrap<FeedbackRecord>>> getFeedbackList(@Body Map requestBean);

    //加入学习排行榜 joinRankingList
    @POST("/rankingList/v1.3/joinRankingList")
    Call<Ret<ListWrap<StudyRankBean>>> joinRankingList(@Body Map requestBean);

    //开始专注 startFocus
    @POST("/rankingList/v1.3/startFocus")
    Call<Ret> startFocus(@Body Map requestBean);

    //查看排行榜
    @POST("/rankingList/v1.3/viewRankingList")
    Call<Ret<ListWrap<StudyRankBean>>> viewRankingList(@Body Map requestBean);

    //获取专注信息
    @POST("/rankingList/v1.3/getFocusingUserInfo")
    Call<Ret<ListWrap<FocusingUser>>> getFocusingUserInfo(@Body Map requestBody);

    //查询自习室列表
    @POST("/focusAssistant/v1.3/getSelfStudyRoomList")
    Call<Ret<ListWrap<StudyHallBean>>> getSelfStudyRoomList(@Body Map requestBean);

    //获取个人自习室信息
    @POST("/focusAssistant/v1.3/getUserSelfStudyRoomInfo")
    Call<Ret<UserStudyRank>> getUserSelfStudyRoomInfo();

    //专注助手模块用户数量
    @POST("/focusAssistant/v1.3/getFocusAssistantModuleUserCount")
    Call<Ret<AssistantUserSize>> getFocusAssistantModuleUserCount();

    //获取产品列表 getProductList
    @POST("/shop/v1.3/getProductList")
    Call<Ret<ListWrap<StoreProduct>>> getProductList(@Body Map requestBody);

    //查询我的自习室列表
    @POST("/focusAssistant/v1.3/queryMySelfStudyRoomList")
    Call<Ret<ListWrap<StudyHallBean>>> queryMySelfStudyRoomList();

    //【查询反馈小红点信息】
    @POST("/focusAssistant/v1.3/getFeedbackRedPointInfo")
    Call<Ret<FeedbackNews>> getFeedbackRedPointInfo();

    //检查当月是否发放奖励 checkCurrentMonthIsHandOutReward
    @POST("/userInfo/v1.3/checkCurrentMonthIsHandOutReward")
    Call<Ret<FeedbackNews>> checkCurrentMonthIsHandOutReward(@Body Map requestBean);

    //获取OSS令牌
    @POST("/common/v1.3/oss/getToken")
    Call<Ret<OSSToken>> getToken();

    //创建自习室 createSelfStudyRoom
    @POST("/focusAssistant/v1.3/createSelfStudyRoom")
    Call<Ret<StudyHallBean>> createSelfStudyRoom(@Body Map requestBean);

    //修改自习室 updateSelfStudyRoom
    @POST("/focusAssistant/v1.3/updateSelfStudyRoom")
    Call<Ret<StudyHallBean>> updateSelfStudyRoom(@Body Map requestBean);

    //领取积分双倍卡
    @POST("/shop/v1.3/gainPointDoubleCard")
    Call<Ret<GetCard>> gainPointDoubleCard(@Body Map requestBean);

    //删除自习室
    @POST("/focusAssistant/v1.3/deleteSelfStudyRoom")
    Call<Ret> deleteSelfStudyRoom(@Body Map requestBean);

    //删除学习榜单
    @POST("/rankingList/v1.3/deleteRankingData")
    Call<Ret> deleteRankingData(@Body Map requestBean);

    //更新学习榜单
    @POST("/rankingList/v1.3/updateRankingData")
    Call<Ret> updateRankingData(@Body Map requestBean);

    //获取邀请处理信息
    @POST("/invite/v1.3/getTmpHandleInvitation")
    Call<Ret<GetCard>> getTmpHandleInvitation();

    //领取邀请建筑
    @POST("/invite/v1.3/receiveInvitationBuilding")
    Call<Ret<ProductBean>> receiveInvitationBuilding(@Body Map requestBean);

    //商品购买 buyProduct
    @POST("/shop/v1.3/buyProduct")
    Call<Ret<ProductBean>> buyProduct(@Body Map requestBody);
}
