/*
 * Form screen for creating or editing a study hall. It edits one StudyHallBean taken from the view
 * model. The name field, the size field, the privacy radio group and an uploaded cover image each
 * write into that bean and then re-check whether the submit button in the title bar may be
 * enabled. Submitting shows a loading indicator and sends the bean. The result observer hides the
 * indicator, deducts shells when the view model's flag asks for it and passes the saved room to
 * UserStudyRankM; a null result only hides the indicator.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentCreateHallBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.views.TextWatcherWrapper;

public class CreateHallFragment extends BaseFragment<FragmentCreateHallBinding> {

    public CreateHallViewModel viewModel;
    public StudyHallBean hallBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(CreateHallViewModel.class);
        // getBean returns the pending bean if one was set, otherwise a new empty bean. A bean that
        // already has a name is treated below as an edit.
        hallBean = viewModel.getBean();
        viewModel.imageUrlData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                hallBean.roomCoverPhoto = url;
                updateSubmitState();
                Glide.with(CreateHallFragment.this).load(url).apply(GlideUtil.getRoundOptions(ResourceUtil.getDimension(R.dimen._3pt))).into(((FragmentCreateHallBinding) binding).includeImage.ivImage);
            }
        });

        viewModel.get(StudyHallBean.class).observe(this, new Observer<StudyHallBean>() {
            @Override
            public void onChanged(StudyHallBean studyHallBean) {
                mActivity.hide();
                if (studyHallBean != null) {
                    // The flag is cleared before deducting, so the 150 shells are taken once for
                    // each time the flag is set. onDestroy also clears it, so a flag left from a
                    // closed screen does not carry over.
                    if (CreateHallViewModel.isConsumeShell) {
                        CreateHallViewModel.isConsumeShell = false;
                        ShellCenter.addShell(-150);
                    }
                    UserStudyRankM.checkExistRoom(studyHallBean, true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CreateHallViewModel.isConsumeShell = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtils.hideSoftInput(binding.getRoot());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((FragmentCreateHallBinding) binding).etHallName.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                hallBean.roomName = editable.toString().trim();
                updateSubmitState();
            }
        });
        // A bean that already has a name gets the edit title; a new bean defaults to public. The
        // name is put into the field after the watcher is attached, so the watcher copies it back
        // into the bean and updates the submit state.
        if (!TextUtils.isEmpty(hallBean.roomName)) {
            ct_title.setHeadText(ct_title.getHeadMiddle(), R.string.eidt_hall);
        } else {
            hallBean.isPublic = 1;
        }
        ((FragmentCreateHallBinding) binding).etHallName.setText(hallBean.roomName);

        ((FragmentCreateHallBinding) binding).includeImage.getRoot().setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                viewModel.selectAndUploadImage(getActivity());
            }
        });

        ((FragmentCreateHallBinding) binding).includeImage.ivDelete.setVisibility(View.INVISIBLE);
        // The delete icon stays hidden. An existing cover is shown with the same rounded corners
        // as a fresh upload.
        if (!TextUtils.isEmpty(hallBean.roomCoverPhoto)) {
            Glide.with(this).load(hallBean.roomCoverPhoto).apply(GlideUtil.getRoundOptions(ResourceUtil.getDimension(R.dimen._3pt))).into(((FragmentCreateHallBinding) binding).includeImage.ivImage);
        }


        ((FragmentCreateHallBinding) binding).etSize.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Empty text gives 0, which keeps submit disabled. Text that fails to parse, such
                // as a number too large for an int, gives 1. Anything above 100 is capped at 100.
                // When the text of the cleaned value differs from what was typed, the field is
                // rewritten: "250" becomes "100" and "007" becomes "7". That rewrite fires this
                // watcher again, but the text then matches, so the loop stops.
                Integer value;
                if (TextUtils.isEmpty(s)) {
                    value = 0;
                } else {
                    try {
                        value = Integer.valueOf(s.toString());
                    } catch (Exception e) {
                        value = 1;
                    }
                }
                if (value > 100) value = 100;
                hallBean.totalUserCount = value;
                if (!TextUtils.isEmpty(s) && !TextUtils.equals(String.valueOf(value), s)) {
                    ((FragmentCreateHallBinding) binding).etSize.setText(String.valueOf(hallBean.totalUserCount));
                }
                updateSubmitState();
            }
        });
        // Only a positive saved size is written into the field, so a new room starts with an empty
        // field rather than 0.
        if (hallBean.totalUserCount > 0) {
            ((FragmentCreateHallBinding) binding).etSize.setText(String.valueOf(hallBean.totalUserCount));
        }
        ((FragmentCreateHallBinding) binding).rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_priv maps to 0 and any other button maps to 1. The initial check below
                // selects the child at index isPublic, so the group's first child must be rb_priv
                // for the index and the value to agree.
                int id = group.getCheckedRadioButtonId();
                hallBean.isPublic = (id == R.id.rb_priv ? 0 : 1);
            }
        });
        ((RadioButton) ((FragmentCreateHallBinding) binding).rgGroup.getChildAt(hallBean.isPublic)).setChecked(true);

        ct_title.getHeadRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result observer set in onCreate hides the indicator again, on success or
                // failure.
                mActivity.show();
                viewModel.createHall(hallBean);
            }
        });
    }

    public final void updateSubmitState() {
        boolean enable = true;
        // Submit is allowed only with a non-empty name, a cover photo and a size from 1 to 100.
        // For example, a named room with a cover and size 0 stays disabled.
        if (TextUtils.isEmpty(hallBean.roomName) || TextUtils.isEmpty(hallBean.roomCoverPhoto) || hallBean.totalUserCount <= 0 || hallBean.totalUserCount > 100) {
            enable = false;
        }
        ct_title.getHeadRight().setEnabled(enable);
    }

}
