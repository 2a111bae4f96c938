/*
 * Fragment for the limit-mode start page, slot 2 of the parent MainFragment's pager. It registers
 * the sensor listener on every resume and unregisters it on pause only when the pager has moved
 * off slot 2. Once the view exists it watches the user profile and shows the cover photo of the
 * product SkinM has selected for index 2. Tapping that image opens a SelectFishAndBuildingDialog
 * for the same index, and pause closes it.
 */
package com.ralrilor.app.noxocean.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentLimitModeStartBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.SelectFishAndBuildingDialog;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

@LayoutId(R.layout.fragment_limit_mode_start)
public class LimitFragment extends BaseFragment<FragmentLimitModeStartBinding> implements Observer<Boolean> {
    /**
     * Null until the first tap; each tap replaces it, so only the latest dialog is dismissed in
     * onPause.
     */
    public SelectFishAndBuildingDialog dialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the fragment's own lifecycle, so delivery stops after onDestroy without an
        // explicit removeObserver.
        SensorControl.get().getStatusData().observe(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keep the sensor listener while the parent pager still shows this page
        if (((MainFragment) getParentFragment()).getCurItem() != 2) {
            SensorControl.get().unregisterListener();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume registers again, so this pairs with the conditional unregister in onPause.
        SensorControl.get().registerListener();
    }

    @Override
    public void onChanged(Boolean isFlip) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the fragment rather than its view lifecycle as owner, so the observer lives until
        // onDestroy.
        ShellCenter.getUserProfileData().observe(this, userObserver);
        binding.civBg.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View view) {
                // Index 2 matches the SkinM.getSelect(2) lookup in userObserver, tying the dialog
                // to this page's selection.
                dialog = new SelectFishAndBuildingDialog(getContext(), 2);
                dialog.show();
            }
        });

    }

    public Observer<User> userObserver = new Observer<User>() {
        @Override
        public void onChanged(User userInfosBean) {
            // A null user or a null selection loads nothing and leaves whatever image civBg
            // already shows.
            if (userInfosBean != null) {
                StoreProduct product = SkinM.getSelect(2);
                if (product != null) {
                    GlideUtil.load(binding.civBg, product.getProductCoverPhoto());
                }
            }
        }
    };

}
