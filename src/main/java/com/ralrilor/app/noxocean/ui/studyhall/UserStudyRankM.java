/*
 * Holds the user's current study room as static state, persisted through ConfigM and published on
 * userRankData for the UI. The object is restored from ConfigM when the class loads. A static
 * block registers, on the main thread, an observer that writes each published value back to
 * ConfigM (or removes it on null) and one that fetches the room from the server on login or leaves
 * it on logout. switchRoom, exit and checkFetchServer are the ways the room changes. Focus start
 * and time updates report to the server under the current room id.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.Common.network.beans.StudyRankBean;
import com.ralrilor.app.noxocean.Common.network.beans.UserStudyRank;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogWhetherGiveupBinding;
import com.ralrilor.app.noxocean.ui.dialogs.TwoActionDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

public class UserStudyRankM {
    /**
     * Every value set here is persisted by the observer in the static block, so posting null also
     * removes the stored room.
     */
    public static UnRepeatLiveData<UserStudyRank> userRankData = new UnRepeatLiveData<>();


    public static UserStudyRank userStudyRank = ConfigM.getObject(UserStudyRank.class.getSimpleName(), UserStudyRank.class);


    static {
        ComnUtil.ensureMainThreadTask(new Runnable() {
            @Override
            public void run() {
                userRankData.observeForever(new Observer<UserStudyRank>() {
                    @Override
                    public void onChanged(UserStudyRank data) {
                        if (data != null) {
                            ConfigM.put(UserStudyRank.class.getSimpleName(), data);
                        } else {
                            ConfigM.remove(UserStudyRank.class.getSimpleName());
                        }
                    }
                });
                TokenUtil.lastUnionIdData.observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            checkFetchServer();
                        } else {
                            exit(true);
                        }
                    }
                });
            }
        });
    }

    public static APICallback createRoomFailCallback() {
        return new APICallback() {
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // 90004: room does not exist
                if (code == 90004) {
                    if (UserStudyRankM.getRoom() != null) {
                        ToastUtils.showShort(R.string.room_not_exist);
                        UserStudyRankM.exit(false);
                    }
                }
            }
        };
    }

    public static void checkExistRoom(final StudyHallBean roomInfo, final boolean navAnim) {
        final StudyHallBean room = UserStudyRankM.getRoom();
        if (room != null && !TextUtils.equals(room.roomId, roomInfo.roomId)) {
            // Another room is already held, so the user must confirm the switch; the dialog cannot
            // be dismissed any other way. roomInfo must be non-null on this path.
            new TwoActionDialog(ActivityUtils.getTopActivity()) {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_sure) {
                        UserStudyRankM.switchRoom(roomInfo);
                        if (!navAnim) {
                            StudyRankFragment.switchMe();
                        } else {
                            StudyRankFragment.switchMeWithOptions("", NavSwitcher.getAnimNavBuilder(R.id.studyHallFragment, false).build());
                        }
                    } else if (v.getId() == R.id.tv_cancel) {
                        // Without navAnim, cancelling only closes the dialog; with it, the ranking
                        // page opens for the room already held.
                        if (navAnim) {
                            UserStudyRankM.switchRoom(room);
                            StudyRankFragment.switchMeWithOptions("", NavSwitcher.getAnimNavBuilder(R.id.studyHallFragment, false).build());
                        }
                    }
                    super.onClick(v);
                }

                @Override
                public void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    setCancelable(false);
                    ((DialogWhetherGiveupBinding) binding).tvTitle.setVisibility(View.INVISIBLE);
                    ((DialogWhetherGiveupBinding) binding).tvHint.setText(ResourceUtil.getString(R.string.has_exist_room, room.roomName));
                }
            }.show();
        } else {
            // No room or the same room: switchRoom ignores a matching id, and the ranking page
            // opens either way.
            UserStudyRankM.switchRoom(roomInfo);
            if (!navAnim) {
                StudyRankFragment.switchMe();
            } else {
                StudyRankFragment.switchMeWithOptions("", NavSwitcher.getAnimNavBuilder(R.id.studyHallFragment, false).build());
            }
        }
    }

    public static void checkFetchServer() {
        // Throttled through ClickUtil, so a second call within 2000 ms returns without a request.
        if (ClickUtil.isFastClick(90004, 2000L)) {
            return;
        }
        // Captured before the request so the not-found branch only clears and warns when a room
        // was known at call time.
        final boolean CHECK_EXIST_ROOM = userStudyRank != null;
        OceanAPI.getUserSelfStudyRoomInfo(new APICallback<UserStudyRank>() {
            @Override
            public void onSuccess(UserStudyRank data) {
                super.onSuccess(data);
                userStudyRank = data;
                // setValue rather than postValue, so the title observer and persistence run at
                // once.
                userRankData.setValue(userStudyRank);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);

                if (code == 90004) {
                    if (CHECK_EXIST_ROOM) {
                        ToastUtils.showShort(R.string.room_not_exist);
                        userStudyRank = null;
                        userRankData.setValue(userStudyRank);
                    }
                }
            }
        });
    }

    public static void exit(boolean remote) {
        if (remote) {
            String roomId = UserStudyRankM.getRoomId();
            if (!TextUtils.isEmpty(roomId)) {
                // The delete uses the id read before the local state is cleared below, and its
                // result is ignored.
                OceanAPI.deleteRankingData(roomId, new APICallback<>());
            }
        }
        userStudyRank = null;
        // postValue delivers null later on the main thread; userStudyRank is already null here, so
        // getRoomId reads null at once.
        userRankData.postValue(null);
    }

    public static StudyHallBean getRoom() {
        if (userStudyRank != null) {
            if (userStudyRank.selfStudyRoomInfo != null) {
                return userStudyRank.selfStudyRoomInfo;
            }
        }
        return null;
    }

    public static String getRoomId() {
        StudyHallBean roomInfo = null;
        if (userStudyRank != null) {
            if (userStudyRank.selfStudyRoomInfo != null) {
                roomInfo = userStudyRank.selfStudyRoomInfo;
            }
        }
        return roomInfo != null ? roomInfo.roomId : null;
    }

    public static void notifyStudyStart(int focusMode) {
        if (TokenUtil.getLastUnionId() == null) return;
        OceanAPI.startFocus(getRoomId(), String.valueOf(focusMode), createRoomFailCallback());
    }

    public static void switchRoom(StudyHallBean room) {
        // Null rooms, rooms without an id and the room already held are ignored, so no value is
        // posted for them.
        if (room == null || room.roomId == null || TextUtils.equals(getRoomId(), room.roomId))
            return;
        if (userStudyRank == null) {
            userStudyRank = new UserStudyRank();
        }
        userStudyRank.selfStudyRoomInfo = room;
        userRankData.postValue(userStudyRank);
    }

    public static void updateTime(long duration, String curTime, int focusType, int quitCount) {
        if (TokenUtil.getLastUnionId() == null) return;
        // Focus type and quit count are sent as one JSON string built from
        // StudyRankBean.OtherInfo.
        OceanAPI.updateRankingData(getRoomId(), curTime, duration, GsonUtils.toJson(new StudyRankBean.OtherInfo(focusType, quitCount)), createRoomFailCallback());
    }
}
