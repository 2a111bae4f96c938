/*
 * Shows the user-center screen: the profile header, shell and card counts, focus statistics and a
 * three-column grid of achievements. onCreate takes the activity-scoped LoginViewModel and a
 * fragment-scoped AchievementViewModel, shows the activity's loading indicator and starts an
 * achievement load. onViewCreated then wires the click handlers, builds the grid adapter and
 * subscribes two observers. The achievement observer hides that indicator and fills the adapter.
 * The user observer fills the header and statistics, with defaults when there is no user or union
 * id. Taps on the header and on the title's right button go to the login dialog or to other
 * destinations, depending on login state.
 */
package com.ralrilor.app.noxocean.ui.login;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.Common.analytics.BundleWrapper;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.entity.FocusAchievement;
import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentUserCenterBinding;
import com.ralrilor.app.noxocean.databinding.ItemEmptyFocusProgressBinding;
import com.ralrilor.app.noxocean.ui.achievement.AchievementBean;
import com.ralrilor.app.noxocean.ui.achievement.AchievementViewModel;
import com.ralrilor.app.noxocean.ui.adapters.SuccessAchievementCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialog;
import com.ralrilor.app.noxocean.ui.dialogs.SuccessProgressDialog;
import com.ralrilor.app.noxocean.ui.feature.GetShellFragment;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@LayoutId(R.layout.fragment_user_center)
public class UserCenterFragment extends BaseFragment<FragmentUserCenterBinding> implements View.OnClickListener {

    /**
     * Created in onViewCreated and read by the span lookup, the click listener and
     * achievementObserver. LiveData only delivers to an observer once its owner is started, which
     * is after this field has been assigned.
     */
    public ComnAdapter<FocusAchievement> adapter;


    /**
     * Taken from the activity's ViewModel store, so every fragment of the same activity that asks
     * for it, such as UserinfoFragment, gets this same instance.
     */
    public LoginViewModel loginViewModel;
    /**
     * Scoped to this fragment, so each fragment instance gets its own achievement state.
     */
    public AchievementViewModel achievementViewModel;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both handled ids depend on TokenUtil.isLoginAndTokenExist. Any other id falls through to
        // the analytics call only.
        switch (v.getId()) {
            case R.id.cl_user:
                // A logged-out tap on the header opens the login dialog instead of navigating.
                if(!TokenUtil.isLoginAndTokenExist()) {
                    new LoginDialog(getActivity()).show();
                } else {
                    NavSwitcher.get(this).navigate(R.id.action_userCenterFragment_to_userinfoFragment);
                }
                break;
            case R.id.right:
                // When logged out, the right title button does nothing here; userObserver also
                // makes it invisible in that state.
                if (TokenUtil.isLoginAndTokenExist()) {
                    NavSwitcher.get(this).navigate(R.id.action_userCenterFragment_to_loginStatusFragment);
                }
                break;
            default:
        }
        // Runs after every branch, including default, so each click is reported to the Sensors
        // analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the view models are fetched; its return value is discarded.
        ShellCenter.getTmpHandleInvitation();
        loginViewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        achievementViewModel = ViewModelProviders.of(this).get(AchievementViewModel.class);
        // The loading indicator stays up until achievementObserver's first delivery, which hides
        // it even when that delivery is null.
        mActivity.show();
        // Starts the achievement request before the view exists; its result arrives through
        // getData(), which is observed in onViewCreated.
        achievementViewModel.load(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both observers use the fragment itself as lifecycle owner.
        loginViewModel.getUserProfileData().observe(this,userObserver);
        achievementViewModel.getData().observe(this,achievementObserver);

        // ct_title comes from BaseFragment. Its right button is the R.id.right case in onClick.
        ct_title.getHeadRight().setOnClickListener(this);
        binding.clUser.setOnClickListener(this);
        // These four tiles share one layout. Only the bottom labels are fixed here; userObserver
        // fills the top values.
        binding.itemTime.tvBottom.setText(R.string.time_period);
        binding.itemSizeSum.tvBottom.setText(R.string.buildings);
        binding.itemSizeSucc.tvBottom.setText(R.string.complete);
        binding.itemSizeFailed.tvBottom.setText(R.string.abandon);
        binding.ssvShell.setTextColor(ResourceUtil.getColor(R.color.color_333333));
        binding.ssvDoubleCard.setTextColor(ResourceUtil.getColor(R.color.color_333333));

        // One listener is shared by the shell and double-card counters, so both open
        // GetShellFragment through its static switchMe.
        CheckFastClickListener onClick = new CheckFastClickListener() {
            @Override
            public void click(View v) {
                GetShellFragment.switchMe();
            }
        };
        binding.ssvShell.setOnClickListener(onClick);
        binding.ssvDoubleCard.setOnClickListener(onClick);


        // Three columns, which matches the full-row span of 3 returned by the span lookup below.
        binding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter is assigned inline, so the anonymous callbacks below can read it through the
        // field.
        binding.rvList.setAdapter( adapter = new ComnAdapter<FocusAchievement>() {

            @Override
            public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
                // The lookup is installed when the adapter is attached, because by then the grid
                // layout manager set above is in place. With any other layout manager no lookup is
                // set.
                RecyclerView.LayoutManager lm =  recyclerView.getLayoutManager();
                if(lm instanceof GridLayoutManager){
                    // the empty cell takes the whole row
                    ((GridLayoutManager) lm).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // With an empty list, the single empty cell spans all 3 columns.
                            // Otherwise each achievement takes one column, so 7 achievements lay
                            // out as rows of 3, 3 and 1.
                            if(adapter.getDatas().size() == 0)
                                return 3;
                            return 1;
                        }
                    });
                }
            }
        }
                .registCell(new SuccessAchievementCell())
                .registEmptyCell(new ICell<FocusAchievement, ItemEmptyFocusProgressBinding>() {

                    @Override
                    public void bindViewHolder(int position, ComnHolder<ItemEmptyFocusProgressBinding> holder, ComnAdapter<FocusAchievement> adapter) {
                        // The placeholder is disabled so it does not behave like a clickable
                        // achievement.
                        holder.itemView.setEnabled(false);
                        // The icon goes in the top slot, placing it above the text.
                        holder.binding.dtvView.setCompoundDrawables(null, holder.mContext.getResources().getDrawable(R.drawable.ic_empty_achievement),null, null);
                        holder.binding.dtvView.setText(R.string.empty_achievement);
                        holder.binding.dtvView.setTextColor(getResources().getColor(R.color.color_888888));
                    }

                    @Override
                    public boolean isCurType(int position, ComnAdapter<FocusAchievement> adapter) {
                        // The empty cell is chosen only while the data list has no entries,
                        // matching the span rule above.
                        return adapter.getDatas().size() == 0;
                    }
                })
                .setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View view, int position, ComnHolder holder) {
                        // A second tap within 500 ms, keyed on the item view's id, is ignored.
                        if(ClickUtil.isFastClick(holder.itemView.getId(), 500L)){
                            return;
                        }
                        // position indexes the adapter's data, which only holds achievements when
                        // this cell type is shown.
                        FocusAchievement achievement = (FocusAchievement) adapter.getData(position);
                        // The achievement code is logged as a string before its progress dialog
                        // opens.
                        DataAnalytics.get().sendEventLog(EventProperty.CLICK_ACHIEVEMENT_PAGE_ANY_ONE_ACHIEVEMENT_ROW.getId(), new BundleWrapper("achievementCode", String.valueOf(achievement.getAchievementCode())));
                        SuccessProgressDialog successProgressDialog = new SuccessProgressDialog(getActivity(), achievement);
                        successProgressDialog.show();
                    }
                }));

    }

    public Observer achievementObserver = new Observer<AchievementBean>() {

        @Override
        public void onChanged(AchievementBean achievementBean) {
            // Hidden before the null check, so the indicator shown in onCreate is dismissed
            // whatever arrives.
            mActivity.hide();
            if(achievementBean != null) {
                // For example, 4 successes out of 12 achievements are passed as the two arguments
                // of has_collect_achievement.
                binding.tvFindAll.setText(getString(R.string.has_collect_achievement, achievementBean.getSuccessCount(), achievementBean.getSumCount()));
                adapter.setDatas(achievementBean.getData());
            }
        }
    };

    public Observer userObserver = new Observer<User>() {
        @Override
        public void onChanged(User user) {
            // A missing union id also counts as logged out, even when a User object is present.
            if(user == null || TokenUtil.getUnionId() == null) {
                Glide.with(UserCenterFragment.this)
                        .load(R.drawable.ic_default_avatar)
                        .apply(GlideUtil.getAvatarOptions())
                        .into(binding.ivAvatar);
                // The fixed suffix "_1001" is appended to the localized logged-out name.
                binding.tvNickname.setText(ResourceUtil.getString(R.string.unlogin_user_name) + "_1001");
                binding.tvUserSign.setText(R.string.defalut_sign);
            } else {
                Glide.with(UserCenterFragment.this)
                        .load(user.getAvatar())
                        .apply(GlideUtil.getAvatarOptions())
                        .into(binding.ivAvatar);

                binding.tvNickname.setText(user.getNickName());
                binding.tvUserSign.setText(user.getUserSign());
            }


            // Visibility depends only on the login token, not on the user passed in.
            ct_title.getHeadRight().setVisibility(TokenUtil.isLoginAndTokenExist() ? View.VISIBLE : View.INVISIBLE);
            // Each counter below falls back to 0 when user is null.
            binding.ssvShell.setText(String.valueOf(user != null ? user.getShell() : 0));
            binding.ssvDoubleCard.setText(String.valueOf(user != null ? user.getCard() : 0));

            binding.ivVip.setVisibility(VIPUserCenter.isVIPEnable() ? View.VISIBLE : View.INVISIBLE);

            // A null user formats 0L as the focus time.
            binding.itemTime.tvTop.setText(DateFormatUtil.formatTime(user != null ? user.getTime() : 0L));

            // The total is successes plus failures; for example, 5 and 2 show 7.
            binding.itemSizeSum.tvTop.setText(String.valueOf(user != null ? user.getSuccSize() + user.getFaildSize():0));
            binding.itemSizeSucc.tvTop.setText(String.valueOf(user != null ? user.getSuccSize() : 0));
            binding.itemSizeFailed.tvTop.setText(String.valueOf(user != null ? user.getFaildSize() : 0));

        }
    };

}
