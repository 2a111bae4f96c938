/*
 * Start screen for one focus mode, chosen by the focus_mode argument: types 0 and 1 get the
 * unlimit block with a time bar in five-minute steps, and type 2 gets the limit block and can
 * start on the sensor's face-down report. onCreate fetches a new FocusTime from the
 * activity-scoped view model. Every later handler reads or edits that one object before
 * addFocusTime2 hands it to the parent MainFragment. The user profile observer picks the bar
 * image, the label dialog sets the label id, and the start button may first show a give-up hint
 * whose dismissal starts the session. On resume, type 1 shows a permission popup and type 2
 * registers the sensor listener.
 */
package com.ralrilor.app.noxocean.ui.home;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogGiveupHintBinding;
import com.ralrilor.app.noxocean.databinding.FragmentComnModeStartBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.GiveupDialog;
import com.ralrilor.app.noxocean.ui.dialogs.SelectFishAndBuildingDialog;
import com.ralrilor.app.noxocean.ui.dialogs.SelectLabelTypeDialog;
import com.ralrilor.app.noxocean.ui.utils.BatteryUtil;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;
import com.ralrilor.app.noxocean.ui.views.TimeSeekBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@LayoutId(R.layout.fragment_comn_mode_start)
public class ComnFragment extends BaseFragment<FragmentComnModeStartBinding>
    implements View.OnClickListener {
  public MainViewModel viewModel;
  public FocusTime focusTime;
  /**
   * Five minutes, 300,000 ms; through updateProgress the bar's steps 1 to 24 span 5 to 120
   * minutes.
   */
  public static long stepMillis = 5 * 60 * 1000;

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.ivImage.setOnClickListener(this);

    // Type 2 gets the limit block and every other type the unlimit block. It is inflated before
    // setupViews because that method looks up tsb_bar, tv_start and the step buttons inside it.
    binding.vsStub.setLayoutResource(focusTime.getFocusType()
        == 2 ? R.layout.wrap_limit_start_block
        : R.layout.wrap_unlimit_start_block);
    binding.vsStub.inflate();

    setupViews();
    fixCurSelectLabelView();
    // Bound to this fragment's lifecycle, so the observer stops with it.
    ShellCenter.getUserProfileData().observe(this, userObserver);
  }

  public PermisPopu permisPopu;

  /**
   * Dismisses any earlier popup first so only one is on screen; the new one's click also navigates
   * the parent fragment to the permission detail page.
   */
  public final PermisPopu recreatePopu() {
    if (permisPopu != null) permisPopu.dismiss();
    return permisPopu = new PermisPopu(getContext()) {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        super.onClick(v);
        NavSwitcher.get(ComnFragment.this.getParentFragment())
            .navigate(R.id.action_mainFragment_to_permisDetailFragment);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    };
  }

  public Observer<User> userObserver = new Observer<User>() {
    @Override
    public void onChanged(User user) {
      if (user != null) {
        // Types 0 and 1 read their own config key; type 2 skips the bar image and only refreshes
        // the main image.
        if (focusTime.getFocusType() != 2) {
          String key;
          if (focusTime.getFocusType() == 0) {
            key = "SHOP_SMALL_FISH_BUTTON_0";
          } else {
            key = "SHOP_SMALL_FISH_BUTTON_1";
          }
          StoreProduct storeProduct = null;
          // With VIP enabled, a saved product under the key wins; otherwise the saved entry is
          // removed and the shell selection is the only source.
          if (VIPUserCenter.isVIPEnable()) {
            storeProduct = ConfigM.getObject(key, StoreProduct.class);
          } else {
            ConfigM.remove(key);
          }
          if (storeProduct == null) {
            storeProduct = ShellCenter.getSelect(key);
          }
          // When neither source has a product, nothing is loaded and the bar image stays as it
          // was.
          if (storeProduct != null) {
            loadBarImage(storeProduct.getProductCoverPhoto(), storeProduct.getConfigVersion());
          }
        }
        updateImage();
      }
    }
  };

  public final void updateImage() {
    // Type 2 shows the selected skin's cover if one exists; other types let the image view pick a
    // picture from the current time and type.
    if (focusTime.getFocusType() == 2) {
      StoreProduct product = SkinM.getSelect(focusTime.getFocusType());
      if (product != null) {
        GlideUtil.load(binding.ivImage, product.getProductCoverPhoto());
      }
    } else {
      binding.ivImage.setPicByTime(focusTime.getFocusTime(), focusTime.getFocusType());
    }
  }

  @Override
  public void expendStatusBar() {
    BarUtils.addMarginTopEqualStatusBarHeight(ct_title);
  }

  public void fixCurSelectLabelView() {
    // Styles the label item: 15dip white text, an 8 by 8 dp selector drawable on the right, and
    // clicks routed to onClick.
    TextView sender = binding.itemLabelType.getRoot();
    sender.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    sender.setCompoundDrawables(null, null
        , ResourceUtil.getDrawable(R.drawable.selector_label_type_main
            , ConvertUtils.dp2px(8)
            , ConvertUtils.dp2px(8)), null);
    sender.setTextColor(Color.WHITE);
    sender.setOnClickListener(this);
    SelectLabelTypeDialog.updateLabelView(
        FocusLabelM.getByDataIdOrPlaceDef(focusTime.getFocusLabelDataId())
        , sender
        , ConvertUtils.dp2px(10));
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // A fast repeat is still tracked before returning, so every click reaches the analytics call
    // once.
    if (ClickUtil.isFastClick(v.getId())) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    switch (v.getId()) {
      case R.id.iv_image:
        new SelectFishAndBuildingDialog(getContext(), focusTime.getFocusType()).show();
        break;
      case R.id.item_label_type:
        showSelectLabelType();
        break;
      case R.id.tv_start:
        String key;
        int giveupHint;
        // Deep mode (type 1) has its own hint text and its own skip flag; every other type shares
        // the plain ones.
        if (focusTime.getFocusType() == 1) {
          giveupHint = R.string.giveup_hint_deep;
          key = "ignore_hint_deep";
        } else {
          giveupHint = R.string.giveup_hint;
          key = "ignore_hint";
        }
        // Until the user ticks the box in the hint dialog, each start shows it and the session
        // begins when it closes.
        if (!ConfigM.getBoolean(key)) {
          showGiveupDialog(giveupHint, key, true);
        } else {
          addFocusTime2();
        }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public void showSelectLabelType() {
    TextView sender = binding.itemLabelType.getRoot();
    SelectLabelTypeDialog dialog = new SelectLabelTypeDialog(getContext(), true);
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialogInterface) {
        // The dialog's current type is copied on any dismissal, so closing it without a change
        // keeps the id passed in by setCurType below.
        focusTime.setFocusLabelDataId(dialog.getCurType());
        sender.setSelected(false);
        SelectLabelTypeDialog.updateLabelView(
            FocusLabelM.getByDataIdOrPlaceDef(
                ComnFragment.this.focusTime.getFocusLabelDataId())
            , sender
            , ConvertUtils.dp2px(10));
      }
    });
    dialog.setCurType(focusTime.getFocusLabelDataId());
    // The label stays selected while the dialog is open and is cleared on dismiss.
    sender.setSelected(true);
    dialog.show();
  }

  public void showGiveupDialog(@StringRes final int giveupHint
      , final String key, boolean addFocusAfterDismiss) {
    GiveupDialog dialog = new GiveupDialog(getActivity()) {

      @Override
      public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DialogGiveupHintBinding) binding).tvHint.setText(giveupHint);
      }

      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // A ticked box stores true under the key, so later starts skip the dialog.
        if (((DialogGiveupHintBinding) binding).srbButton.isChecked()) {
          ConfigM.put(key, true);
        }
        super.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    };
    // The listener runs on every dismissal, whichever button closed the dialog; with false there
    // is no listener and nothing starts.
    dialog.setOnDismissListener(addFocusAfterDismiss ?
        new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            addFocusTime2();
          }
        } : null);
    dialog.show();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Missing arguments default to type 0.
    int type = getArguments() != null ? getArguments().getInt("focus_mode") : 0;
    // Scoped to the activity, so fragments of the same activity share this view model.
    viewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
    focusTime = viewModel.getNewFocusTime(type);
    if (focusTime.getFocusType() == 2) {
      SensorControl.get().getStatusData()
          .observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean down) {
              // Starts the session only when the reported value is true and the sensor's faceDown
              // flag agrees.
              if (down && SensorControl.get().faceDown) {
                ((MainFragment) getParentFragment()).addFocusTime(focusTime);
              }
            }
          });
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    if (permisPopu != null) permisPopu.dismiss();
    // For type 2 the sensor keeps listening while the parent's current item is 2; otherwise it is
    // released here and registered again in onResume.
    if (focusTime.getFocusType() == 2 && ((MainFragment) getParentFragment()).getCurItem() != 2)
      SensorControl.get().unregisterListener();

  }

  @Override
  public void onResume() {
    super.onResume();
    if (focusTime.getFocusType() == 1)
      showPermisPopu();
    else if (focusTime.getFocusType() == 2)
      SensorControl.get().registerListener();
  }

  public final void showPermisPopu() {
    // The popup appears only when checkPermis returns true and the activity has an rg_group view
    // to anchor it.
    if (BatteryUtil.checkPermis()) {
      PermisPopu popu = recreatePopu();
      if (!popu.isShowing() && getActivity() != null) {
        View sender = getActivity()
            .findViewById(R.id.rg_group);
        if (sender != null)
          popu.showAsDropDown(sender);
      }
    }
  }

  public final void setupViews() {
    if (focusTime.getFocusType() == 2) {
      binding.clRoot.setBackgroundColor(Color.parseColor("#1D6FE4"));
      // The reward count is set only from updateProgress, which type 2 never reaches, so it is
      // hidden here.
      binding.dtvRewardShellCount.setVisibility(View.GONE);
    } else {
      TimeSeekBar tsb_bar = binding.getRoot().findViewById(R.id.tsb_bar);
      TextView tv_start = binding.getRoot().findViewById(R.id.tv_start);
      if (focusTime.getFocusType() == 0) {
        binding.clRoot.setBackgroundColor(Color.parseColor("#4A6FEF"));
        // Only type 0 sets a progress color; type 1 keeps the bar's own.
        tsb_bar.setProgressColor(Color.parseColor("#2CAAFE"));
        tsb_bar.setShaderColors(Color.parseColor("#3CE3FE"),
            Color.parseColor("#1F7EFE"));
        tv_start.setBackgroundResource(R.drawable.app_start_bg_comn);
      } else if (focusTime.getFocusType() == 1) {
        binding.clRoot.setBackgroundColor(Color.parseColor("#5955E7"));
        tsb_bar.setShaderColors(Color.parseColor("#92ABFF"),
            Color.parseColor("#5575EF"));
        tv_start.setBackgroundResource(R.drawable.app_start_bg_deep);
      }
      binding.getRoot().findViewById(R.id.iv_decrease)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              // One step down, or up below; setBarValue ignores results under 0 or over 120
              // minutes, so the buttons stop at the ends.
              setBarValue(focusTime.getFocusTime() - stepMillis);
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          });

      binding.getRoot().findViewById(R.id.iv_increase)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              setBarValue(focusTime.getFocusTime() + stepMillis);
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          });

      if (tsb_bar != null) {
        // Every progress report from the bar goes through updateProgress, which writes the time
        // back into focusTime.
        tsb_bar.setListener(new TimeSeekBar.ISeekBarListener() {
          @Override
          public void onProgress(int progress) {
            updateProgress(progress);
          }
        });
        setBarValue(focusTime.getFocusTime());
      }
      binding.getRoot().findViewById(R.id.tv_start)
          .setOnClickListener(this);
    }

  }

  public void updateProgress(int progress) {
    // Clamps to 1 to 24 steps; for example, progress 6 stores 6 × 300,000 = 1,800,000 ms (30
    // minutes) and refreshes the shell reward, the countdown text and the image.
    if (progress < 1) {
      progress = 1;
    } else if (progress > 24) {
      progress = 24;
    }
    focusTime.setFocusTime(progress * stepMillis);
    binding.dtvRewardShellCount.setText(ResourceUtil.getString(R.string.reward_shell
        , ShellCenter.realMeasureShell(focusTime.getFocusTime(), focusTime.getFocusType())));

    TextView tv_count_down = binding.getRoot().findViewById(R.id.tv_countdown);
    tv_count_down.setText(ComnUtil.formatTime(focusTime.getFocusTime()));
    updateImage();
  }

  public final void loadBarImage(String url, int version) {
    // Null when the inflated block has no tsb_bar, and then nothing is loaded.
    TimeSeekBar tsb_bar = binding.getRoot().findViewById(R.id.tsb_bar);
    if (tsb_bar != null) {
      GlideUtil.get(
          Glide.with(this), url, String.valueOf(version), true)
          .into(tsb_bar.getImageView());
    }
  }


  public final void setBarValue(long millis) {
    // Accepts 0 to 7,200,000 ms; 0 passes here, although updateProgress raises a reported 0 to 1.
    // For example, 1,500,000 ms sets step 5, and 7,500,000 ms is ignored.
    if (millis < 0 || millis > 24 * stepMillis) {
      return;
    }
    TimeSeekBar tsb_bar = binding.getRoot().findViewById(R.id.tsb_bar);
    if (tsb_bar != null) {
      // Integer division drops partial steps, so 1,700,000 ms becomes step 5.
      tsb_bar.setValue((int) (millis / stepMillis));
    }
  }

  /**
   * Requires the parent to be a MainFragment, or the cast fails.
   */
  public final void addFocusTime2() {
    ((MainFragment) getParentFragment()).addFocusTime(focusTime);
  }
}
