/*
 * Shows a paged, searchable list of study halls and leads the user into joining, creating or
 * managing one. onViewCreated wires the adapter, the search box and the refresh layout to
 * loadList, which asks StudyHallViewModel for the current page. The observer registered in
 * onCreate drops any result whose keyword no longer matches searchKeyword, then replaces or
 * appends rows and advances page. When no login token exists, a need-login dialog opens at
 * creation and closes once the activity's LoginViewModel publishes a user.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogNeedLoginBinding;
import com.ralrilor.app.noxocean.databinding.DialogWhetherGiveupBinding;
import com.ralrilor.app.noxocean.databinding.FragmentLoginBinding;
import com.ralrilor.app.noxocean.databinding.FragmentStudyHallBinding;
import com.ralrilor.app.noxocean.ui.adapters.StudyHallCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.dialogs.HallActionDialog;
import com.ralrilor.app.noxocean.ui.dialogs.JoinHallDialog;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialog;
import com.ralrilor.app.noxocean.ui.dialogs.NeedLoginDialog;
import com.ralrilor.app.noxocean.ui.dialogs.TwoActionDialog;
import com.ralrilor.app.noxocean.ui.feature.GetShellFragment;
import com.ralrilor.app.noxocean.ui.feature.VIPFragment;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;
import com.ralrilor.app.noxocean.ui.views.SearchEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StudyHallFragment extends BaseFragment<FragmentStudyHallBinding> {
    public StudyHallViewModel viewModel;
    public ComnAdapter<StudyHallBean> adapter;
    public NeedLoginDialog needLoginDialog;
    /**
     * Next page to request: set to 1 by a refresh and advanced only when a non-empty page arrives,
     * so load-more asks for the page after the last one shown.
     */
    public int page;
    /**
     * Null until the first search; sent with every request and compared with the keyword echoed
     * back in each result.
     */
    public String searchKeyword;

    /**
     * Opens the rank screen for roomCode, but first asks for confirmation in a non-cancelable
     * dialog when UserStudyRankM reports a current room with a different code. For example, in
     * room A, entering A navigates at once, while entering B shows the prompt and navigates only
     * on the sure button.
     */
    public static void checkExistRoom(String roomCode) {
        StudyHallBean room = UserStudyRankM.getRoom();
        if (room != null && !TextUtils.equals(room.roomCode, roomCode)) {
            //已在其他自习室时，先确认
            new TwoActionDialog(ActivityUtils.getTopActivity()) {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    setCancelable(false);
                    ((DialogWhetherGiveupBinding) binding).tvTitle.setVisibility(View.INVISIBLE);
                    ((DialogWhetherGiveupBinding) binding).tvHint
                            .setText(ResourceUtil.getString(R.string.has_exist_room, room.roomName));
                }

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_sure) {
                        StudyRankFragment.switchMeWithParams(roomCode);
                    }
                    super.onClick(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }.show();
        } else {
            StudyRankFragment.switchMeWithParams(roomCode);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(StudyHallViewModel.class);
        viewModel.studyHallData.observe(this, data -> {
            // Drops stale results: if the user searched "math" and then "art", a late reply for
            // "math" carries "math" and is ignored. A null list changes no rows but still ends the
            // refresh and load-more indicators below.
            if (data == null || !TextUtils.equals(data.first, searchKeyword)) return;
            if (data.second != null) {
                if (!data.second.isEmpty()) {
                    // Page 1 replaces the rows and later pages append; page is advanced only here,
                    // after a non-empty page.
                    if (page == 1) adapter.setDatas(data.second);
                    else {
                        adapter.addDatas(data.second);
                    }
                    page++;
                } else {
                    // An empty page stops further load-more and leaves page unchanged.
                    binding.srlLayout.setNoMoreData(true);
                }
            }

            binding.srlLayout.finishRefresh();
            binding.srlLayout.finishLoadMore();
        });

        // needLoginDialog stays null when already logged in, which is why the observer below
        // checks it before dismissing.
        showNeedLoginDialog();
        ViewModelProviders.of(getActivity()).get(LoginViewModel.class).getUserVoData()
                .observe(this, userVo -> {
                    if (userVo != null && needLoginDialog != null) {
                        needLoginDialog.dismiss();
                    }
                });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ct_title.getHeadRight().setOnClickListener(v -> {
            showHallActionDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(adapter = new ComnAdapter<StudyHallBean>()
                .registCell(new StudyHallCell())
                .setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View view, int position, ComnHolder holder) {
                        // Repeated taps on the same view id in quick succession are ignored.
                        if (ClickUtil.isFastClick(view.getId())) return;
                        StudyHallBean roomBean = (StudyHallBean) holder.getAdapter().getData(position);
                        UserStudyRankM.checkExistRoom(roomBean, false);
                    }
                }));


        setupSearch();

        binding.srlLayout.setEnableLoadMore(true);
        // Load-more keeps the page the observer already advanced, while pull-to-refresh starts
        // again from page 1; the initial call below loads page 1 with the current keyword.
        binding.srlLayout.setOnLoadMoreListener(refreshLayout -> loadList(true));
        binding.srlLayout.setOnRefreshListener(refreshLayout -> loadList(false));
        loadList(false);
    }

    public final void setupSearch() {
        //不监听文本变化
        binding.includeSearch.etSearch.setNeedListenTextChanged(false);
        binding.includeSearch.etSearch.setHint(R.string.search_study_hall);
        binding.includeSearch.etSearch.setDrawableEnd(R.drawable.ic_delete_building);
        binding.includeSearch.etSearch.attachSearchView(binding.includeSearch.ivIcon);
        // A search runs only through this callback: it stores the keyword and reloads from page 1,
        // clearing the old rows.
        binding.includeSearch.etSearch.setSearchCallback(new SearchEditText.ISearchCallback() {
            @Override
            public void search(String text) {
                KeyboardUtils.hideSoftInput(binding.includeSearch.etSearch);
                searchKeyword = text;
                loadList(false);
            }
        });
    }

    public final void showHallActionDialog() {
        new HallActionDialog(getActivity()) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // super.onClick runs before routing on the clicked id.
                super.onClick(v);
                int viewID = v.getId();
                switch (viewID) {
                    case R.id.tv_join_hall:
                        showJoinDialog();
                        break;
                    case R.id.tv_create_hall:
                        showCreateHallDialog();
                        break;
                    case R.id.tv_manage_hall:
                        NavSwitcher.get(StudyHallFragment.this).navigate(R.id.action_studyHallFragment_to_manageHallFragment);
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }.show();
    }

    /**
     * Non-VIP users get a prompt where sure opens the VIP screen and cancel is the shell option.
     * With at least 150 shells, cancel reads use_shell, sets CreateHallViewModel.isConsumeShell
     * and opens hall creation; with fewer, it reads get_shell and opens the shell screen. For
     * example, 120 shells leads to the shell screen and 200 leads to creation. VIP users go
     * straight to creation.
     */
    public final void showCreateHallDialog() {
        if (!VIPUserCenter.isVIPEnable())
            new TwoActionDialog(getActivity()) {
                // Set in onCreate while the labels are built and read in onClick, so the action
                // always matches the label shown.
                public boolean isEnough;

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    int vId = v.getId();
                    if (vId == R.id.tv_sure) {
                        VIPFragment.switchMe();
                    } else if (vId == R.id.tv_cancel) {
                        if (isEnough) {
                            CreateHallViewModel.isConsumeShell = true;
                            NavSwitcher.get(StudyHallFragment.this).navigate(R.id.action_studyHallFragment_to_createHallFragment);
                        } else {
                            GetShellFragment.switchMe();
                        }
                    }
                    super.onClick(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

                @Override
                public void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);

                    ((DialogWhetherGiveupBinding) binding).tvTitle.setVisibility(View.INVISIBLE);
                    int shell = ShellCenter.getCurShell();
                    ((DialogWhetherGiveupBinding) binding).tvHint.setText(ResourceUtil.getString(R.string.create_hall_desc, shell));
                    ((DialogWhetherGiveupBinding) binding).tvCancel.setText((isEnough = shell >= 150) ? R.string.use_shell : R.string.get_shell);
                    ((DialogWhetherGiveupBinding) binding).tvSure.setText(R.string.join);
                }
            }.show();
        else {
            NavSwitcher.get(this).navigate(R.id.action_studyHallFragment_to_createHallFragment);
        }
    }

    /**
     * The login dialog's back arrow closes both the login and the need-login dialogs, then leaves
     * this screen, so the hall list is never shown without a login.
     */
    public final void showLoginDialog() {
        new LoginDialog(getActivity()) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                ((FragmentLoginBinding) binding).ctTitle.getHeadLeft().setOnClickListener(v -> {
                    dismiss();
                    if (needLoginDialog != null) {
                        needLoginDialog.dismiss();
                    }
                    NavSwitcher.get(StudyHallFragment.this).navigateUp();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }.show();

    }

    public final void showNeedLoginDialog() {
        if (!TokenUtil.isLoginAndTokenExist()) {
            needLoginDialog = new NeedLoginDialog(getActivity()) {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // Buttons are matched by view identity against the binding rather than by id.
                    if (v == ((DialogNeedLoginBinding) binding).tvAction) {
                        showLoginDialog();
                    } else if (v == ((DialogNeedLoginBinding) binding).ivCancel) {
                        // Cancelling the need-login prompt also leaves this screen.
                        dismiss();
                        NavSwitcher.get(StudyHallFragment.this).navigateUp();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            needLoginDialog.show();
        }
    }

    public void showJoinDialog() {
        new JoinHallDialog(getActivity()) {
            @Override
            public void onAction(String text) {
                super.onAction(text);
                // The entered text is used as the room code and goes through the same other-room
                // confirmation.
                checkExistRoom(text);
            }
        }.show();
    }

    /**
     * A refresh resets page to 1, re-enables load-more and clears the rows before the request, so
     * the list stays empty until the reply arrives.
     */
    public final void loadList(boolean loadMore) {
        if (!loadMore) {
            page = 1;
            binding.srlLayout.resetNoMoreData();
            adapter.clearDatas();
        }

        //获取学习空间列表
        viewModel.loadFromServer(searchKeyword, page);

    }
}
