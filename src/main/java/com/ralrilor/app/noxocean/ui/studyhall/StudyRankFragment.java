/*
 * Shows the ranking of users in the current self-study room, filtered by a focus type picked with
 * three radio buttons, and lets the user start focusing or leave the room. On view creation it
 * either joins the room id passed as the argument or loads page one for the room already held in
 * UserStudyRankM. StudyRankViewModel publishes each result as a (code, list) pair that
 * dataObserver turns into adapter rows and refresh-layout state. Radio changes, pull-to-refresh
 * and load-more all go through loadRanking. The room title and banner follow
 * UserStudyRankM.userRankData, which joining, leaving and failed requests update.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavOptions;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.Common.analytics.BundleWrapper;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.Common.network.beans.StudyRankBean;
import com.ralrilor.app.noxocean.Common.network.beans.UserStudyRank;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogWhetherGiveupBinding;
import com.ralrilor.app.noxocean.databinding.FragmentStudyRankBinding;
import com.ralrilor.app.noxocean.ui.adapters.StudyRankCell;
import com.ralrilor.app.noxocean.ui.adapters.StudyRankTopCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.dialogs.TwoActionDialog;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.views.dividers.LineItemDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StudyRankFragment extends BaseFragment<FragmentStudyRankBinding>
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * Its rows are replaced on a first page and appended on later pages.
     */
    public ComnAdapter adapter;
    public StudyRankViewModel viewModel;
    /**
     * Room id read from the navigation arguments; when non-empty the page joins that room instead
     * of loading the current one.
     */
    public String pendingRoomId;
    /**
     * Selected focus type: 0, 1 or 2, matching the radio buttons in onCheckedChanged, and 0 until
     * one is checked.
     */
    public int focusType;
    /**
     * Set when the focus type changes, so that an empty answer for the new type clears the old
     * rows instead of leaving them shown.
     */
    public boolean reloading;


    public static void switchMe() {
        switchMeWithOptions("", null);
    }

    public static void switchMeWithParams(String roomUid) {
        switchMeWithOptions(roomUid, null);
    }

    /**
     * The room uid is appended to the page deep link and comes back as the fragment arguments; an
     * empty uid makes onViewCreated load the current room rather than join one.
     */
    public static void switchMeWithOptions(String roomUid, NavOptions navOptions) {
        NavSwitcher.switchByDeepLink(ResourceUtil.getPageLinkAppendParam(R.string.page_study_rank, roomUid), navOptions);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_comn:
                switchFocusType(0);
                break;
            case R.id.rb_deep:
                switchFocusType(1);
                break;
            case R.id.rb_limit:
                switchFocusType(2);
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(StudyRankViewModel.class);
        DataAnalytics.get().sendEventLog(EventProperty.OPEN_SELF_STUDY_ROOM_PAGE.getId(), null);

        // Keeps the title and banner in step with the room in UserStudyRankM, including changes
        // made after a join succeeds.
        UserStudyRankM.userRankData.observe(this, new Observer<UserStudyRank>() {
            @Override
            public void onChanged(UserStudyRank userStudyRank) {
                if (userStudyRank != null&&userStudyRank.selfStudyRoomInfo!=null){
                    if (userStudyRank.selfStudyRoomInfo!=null&&userStudyRank.selfStudyRoomInfo!=null){
                        ct_title.setHeadText(ct_title.getHeadLeft(), userStudyRank.selfStudyRoomInfo.roomName);
                        GlideUtil.load(binding.ivBanner, userStudyRank.selfStudyRoomInfo.roomBannerPhoto);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        switchFocusType(focusType);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here, before the branch at the end of this method that decides between joinRoom and
        // loadRanking.
        pendingRoomId = ComnUtil.getStr(getArguments());
        viewModel.data.observe(this, dataObserver);
        ct_title.getHeadLeft().setEnabled(false);
        ct_title.getHeadRight().setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View view) {
                showLeaveDialog();
            }
        });
        // The drawables need bounds set because setCompoundDrawables draws with each drawable's
        // own bounds.
        binding.rbComn.setCompoundDrawables(null, loadTintedDrawable(R.drawable.ic_comn_checked), null, null);
        binding.rbDeep.setCompoundDrawables(null, loadTintedDrawable(R.drawable.ic_deep_checked), null, null);
        binding.rbLimit.setCompoundDrawables(null, loadTintedDrawable(R.drawable.ic_limit_checked), null, null);
        binding.rgGroup.setOnCheckedChangeListener(this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.addItemDecoration(new LineItemDivider(ResourceUtil.getResources().getDrawable(R.drawable.shape_divider_h_dark)));
        binding.rvList.setAdapter(adapter = new ComnAdapter()
                .registCell(new StudyRankTopCell())
                .registCell(new StudyRankCell()));

        binding.tvAction.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View view) {
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_SELF_STUDY_START_FOCUS_BUTTON.getId(), null);
                // The chosen focus type is saved in ConfigM under cur_focus_mode before returning
                // to mainFragment, which stays on the back stack because inclusive is false.
                ConfigM.put("cur_focus_mode", focusType);
                NavSwitcher.get(StudyRankFragment.this).popBackStack(R.id.mainFragment, false);
            }
        });
        binding.srlLayout.setEnableRefresh(true);
        binding.srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets the view model to page 1; load-more keeps its page counter.
                loadRanking(false);
            }
        });
        binding.srlLayout.setEnableAutoLoadMore(true);
        binding.srlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRanking(true);
            }
        });

        // Only one of the two requests is sent, so a join is not followed by a separate load of
        // the old room.
        if (!TextUtils.isEmpty(pendingRoomId)) {
            joinRoom(pendingRoomId);
        } else {
            loadRanking(false);
        }
    }

    public Observer dataObserver = new Observer<Pair<Integer, ListWrap<StudyRankBean>>>() {
        @Override
        public void onChanged(final Pair<Integer, ListWrap<StudyRankBean>> data) {
            // Pairs with the show call in joinRoom and loadRanking, and runs for failures as well
            // as successes.
            mActivity.hide();
            int CNT = 0;
            if (data != null) {
                // 90001: room is full, 90004: room does not exist
                if (data.first == 90001 || data.first == 90004) {
                    // Both codes end the stay on this page: the room is left remotely and the page
                    // is closed.
                    ToastUtils.showShort(data.first == 90001 ? R.string.room_person_full : R.string.room_not_exist);
                    UserStudyRankM.exit(true);
                    NavSwitcher.get(StudyRankFragment.this).navigateUp();
                    return;
                }
                if (data.second != null && data.second.getList() != null && !data.second.getList().isEmpty()) {
                    // Counted before the top rows are moved out, so CNT is the number of rows the
                    // server sent.
                    CNT = data.second.getList().size();
                    try {
                        // A first row ranked 1 marks the start of the list, so the adapter is
                        // replaced; any other first rank is a later page and is appended. Example:
                        // ranks 1 to 5 give topCnt 3, so rows 1 to 3 move into topHead and the
                        // adapter gets [topHead, row 4, row 5].
                        if (data.second.getList().get(0).rank == 1) {
                            int topCnt = Math.min(3, data.second.getList().size());
                            List<StudyRankBean> topHead = new ArrayList<>(topCnt);
                            for (; topCnt > 0; topCnt--) {
                                // remove(0) changes the list held in the LiveData value itself, so
                                // the same value cannot be rebuilt a second time.
                                topHead.add(data.second.getList().remove(0));
                            }
                            List finalList = data.second.getList();
                            // The raw List lets the sublist of top rows sit at index 0 among the
                            // StudyRankBean rows.
                            finalList.add(0, topHead);
                            adapter.setDatas(finalList);
                        } else {
                            adapter.addDatas(data.second.getList());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reloading = false;
                } else if (reloading) {
                    reloading = false;
                    adapter.setDatas(null);
                }
                if (data.second != null && data.second.currentUser != null) {
                    // Shows the current user's own rank whenever the server returns it, on any
                    // page.
                    binding.tvInfo.setText(ComnUtil.expandNum(ResourceUtil.getString(R.string.study_order, data.second.currentUser.rank)));
                }
            }
            binding.srlLayout.finishRefresh();
            // A successful page with fewer than 20 rows is taken as the last one and load-more is
            // turned off. A failure has a non-zero code, so it only ends the load-more animation
            // and the user can retry.
            if (CNT < 20 && data != null && data.first == 0) {
                binding.srlLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.srlLayout.finishLoadMore();
            }
        }
    };

    public final void showLeaveDialog() {
        new TwoActionDialog(getActivity()) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                ((DialogWhetherGiveupBinding) binding).tvTitle.setText(R.string.leave_room);
                ((DialogWhetherGiveupBinding) binding).tvHint.setText(R.string.leave_room_hint);
                ((DialogWhetherGiveupBinding) binding).tvCancel.setTextColor(StudyRankFragment.this.getResources().getColor(R.color.color_999999));
                ((DialogWhetherGiveupBinding) binding).tvSure.setTextColor(StudyRankFragment.this.getResources().getColor(R.color.color_E02020));
            }

            @Override
            public void onClick(View v) {
                // Only the confirm button leaves: exit(true) asks the server to delete this user's
                // ranking data for the room, then the page closes. Cancel just dismisses through
                // super.onClick.
                if (v.getId() == R.id.tv_sure) {
                    UserStudyRankM.exit(true);
                    NavSwitcher.get(StudyRankFragment.this).navigateUp();
                }
                super.onClick(v);
            }
        }.show();
    }

    public final void switchFocusType(int focusType) {
        // Re-selecting the same type does nothing, so no event is logged and nothing is reloaded.
        if (this.focusType != focusType) {
            this.focusType = focusType;
            DataAnalytics.get().sendEventLog(EventProperty.CLICK_SELF_STUDY_ROOM_FOCUS_TYPE_BUTTON.getId(), new BundleWrapper("focusType", String.valueOf(this.focusType)));
            reloading = true;
            // A list for the previous type may have disabled load-more in dataObserver, so this
            // turns it back on before page 1 is fetched.
            binding.srlLayout.resetNoMoreData();
            loadRanking(false);
        }
    }

    public final void joinRoom(final String roomId) {
        mActivity.show();
        viewModel.joinRankingList(roomId);
    }

    public final void loadRanking(boolean loadMore) {
        mActivity.show();
        // The room id is not passed here; the view model reads it from UserStudyRankM when the
        // request is built.
        viewModel.load(this.focusType, loadMore);
    }

    public final Drawable loadTintedDrawable(@DrawableRes int res) {
        Drawable drawable = ResourceUtil.getDrawable(res);
        // The color selector tints the icon by the button's checked state.
        DrawableCompat.setTintList(drawable, ResourceUtil.getColorStateList(R.color.selector_check_white_dark_tv_color));
        ComnUtil.setDrawBound(drawable, -1, -1);
        return drawable;
    }


    /**
     * Consumes the back key on this page.
     */
    @Override
    public boolean onBackPressed() {
        // Because the back key is consumed, the page is left through the leave dialog or the
        // start-focus button; the left title button is disabled in onViewCreated.
        return true;
    }


}
