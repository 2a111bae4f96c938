/*
 * Edits one user-profile field, named by the "user_field" argument, and submits the trimmed text
 * through the activity-scoped LoginViewModel. onViewCreated reads the field name first, then
 * configureEditor sets limits and text watchers, and only then fills in the current value. Because
 * of that order, the watcher runs once on load and disables the header's right button while the
 * text equals the stored value. Pressing that button shows loading and calls updateProfile.
 * modifyObserver then hides loading and leaves the screen only when the update reports true.
 */
package com.ralrilor.app.noxocean.ui.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentEditUserInfoBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.CompoundDrawClickListener;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.ralrilor.app.noxocean.ui.utils.UserField;
import com.ralrilor.app.noxocean.ui.views.TextWatcherWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@LayoutId(R.layout.fragment_edit_user_info)
public class EditUserinfoFragment extends BaseFragment<FragmentEditUserInfoBinding> {
    public LoginViewModel viewModel;
    public String userField;
    public String originalValue;

    @Override
    public void onStop() {
        super.onStop();
        // Closes the soft keyboard opened for the edit box whenever the fragment stops.
        KeyboardUtils.hideSoftInput(getView());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        // A fresh instance replaces any earlier one before observing, so a result held by a
        // previous instance is not delivered to this observer.
        viewModel.modifyData = new UnRepeatLiveData<>();
        viewModel.modifyData.observe(this, modifyObserver);
        binding.etText.setOnTouchListener(new CompoundDrawClickListener() {
            @Override
            public void onClick(View v, int where) {
                // 2 is the right-hand compound drawable (the clear icon)
                if (where == 2) {
                    binding.etText.setText(null);
                }
            }
        });
        userField = getArguments() != null ? getArguments().getString("user_field") : "";
        // Must run after userField is set and before the setText below, so its watcher sees the
        // initial value.
        configureEditor();
        if (viewModel.getUserProfileData().getValue() != null) {
            // read the current value of the edited profile field by name
            originalValue = (String) ReflectUtils.reflect(viewModel.getUserProfileData().getValue()).field(userField).get();
            binding.etText.setText(originalValue);
        }
        ct_title.getHeadRight().setTextColor(getResources().getColorStateList(R.color.selector_dark_black_tv_color));
        ct_title.getHeadRight().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The trimmed text is what gets sent; blank input sends nothing, but the tap is
                // still tracked.
                String text = binding.etText.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    mActivity.show();
                    viewModel.updateProfile(new UserField(userField, text));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only the two known field names get a length limit and a watcher. For any other name the box
     * keeps its layout defaults, and the right button's enabled state is never changed here.
     */
    public final void configureEditor() {
        if (TextUtils.equals(userField, "nickName")) {
            binding.etText.setSingleLine(true);
            binding.etText.setMaxLines(1);
            binding.etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            binding.etText.addTextChangedListener(new TextWatcherWrapper() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    String text = binding.etText.getText().toString().trim();
                    // The button is enabled only for a non-blank value that differs from the
                    // stored one. The trimmed text is compared, so "Tom " against a stored "Tom"
                    // stays disabled.
                    ct_title.getHeadRight().setEnabled(!TextUtils.isEmpty(text) && !TextUtils.equals(text, originalValue));
                    if (!TextUtils.isEmpty(text)) {
                        // The clear icon is set only if no right-hand drawable is present, and it
                        // is removed once the text is blank.
                        if (binding.etText.getCompoundDrawables()[2] == null) {
                            binding.etText.setCompoundDrawables(null, null,
                                    ComnUtil.setDrawBound(EditUserinfoFragment.this.getResources().getDrawable(R.drawable.ic_clear), -1, -1), null);
                        }
                    } else binding.etText.setCompoundDrawables(null, null, null, null);
                }
            });
        }else if (TextUtils.equals(userField, "userSign")){
            binding.tvLimit.setVisibility(View.VISIBLE);
            binding.etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            binding.etText.setMinHeight((int) getResources().getDimension(R.dimen._92pt));
            binding.etText.addTextChangedListener(new TextWatcherWrapper() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    String text = binding.etText.getText().toString().trim();
                    ct_title.getHeadRight().setEnabled(!TextUtils.isEmpty(text) && !TextUtils.equals(text, originalValue));

                    // The counter shows the trimmed length, while the filter caps the raw text at
                    // 20, so "  hi " displays "2/20".
                    binding.tvLimit.setText(text.length()+"/20");
                }
            });
        }
    }

    public Observer modifyObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            // Loading is hidden for any result, but the screen is left only on true; false or null
            // keeps the user here.
            mActivity.hide();
            if (aBoolean != null && aBoolean) {
                NavSwitcher.get(EditUserinfoFragment.this).navigateUp();
            }
        }
    };

}
