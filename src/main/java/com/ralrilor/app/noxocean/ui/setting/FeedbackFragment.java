package com.ralrilor.app.noxocean.ui.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentFeedbackBinding;
import com.ralrilor.app.noxocean.databinding.ToastLabelHintBinding;
import com.ralrilor.app.noxocean.ui.adapters.FeedbackImageCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.dialogs.LargeImageDialog;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.PicFetcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.views.BadgeHelper;
import com.ralrilor.app.noxocean.ui.views.TextWatcherWrapper;

import java.util.List;

public class FeedbackFragment extends BaseFragment<FragmentFeedbackBinding> {
    private ComnAdapter<String> adapter;
    /**
     * Newly uploaded URLs are added after the images already picked; a null or empty result leaves
     * the grid unchanged.
     */
    private Observer<List<String>> urlsObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> urls) {
            if (urls != null && urls.size() > 0) {
                adapter.getDatas().addAll(urls);
                adapter.notifyDataSetChanged();
            }
        }
    };

    private FeedbackViewModel viewModel;
    private BadgeHelper badgeHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);

        // Submit result: true shows a thank-you toast and leaves the screen, false shows a failure
        // toast, and null is ignored.
        viewModel.get(Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null) {
                    if (aBoolean) {
                        ToastLabelHintBinding hintBinding = ToastLabelHintBinding.inflate(getLayoutInflater());
                        hintBinding.tvInfo.setText(R.string.we_will_do_it);
                        ToastUtils.getDefaultMaker().setDurationIsLong(false).show(hintBinding.getRoot());
                        NavSwitcher.get(FeedbackFragment.this).navigateUp();
                    } else {
                        ToastUtils.showShort(R.string.send_failed);
                    }
                }
            }
        });

        viewModel.get("news", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean news) {
                // The badge can only be set once onViewCreated has built badgeHelper.
                if (news && ct_title != null && badgeHelper != null) {
                    badgeHelper.setBadgeNumber(1);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when leaving, so it does not stay open over the next screen.
        KeyboardUtils.hideSoftInput(binding.etText);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        ct_title.getHeadRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the record list clears the unread badge.
                if(badgeHelper != null){
                    badgeHelper.setBadgeNumber(0);
                }

                NavSwitcher.get(FeedbackFragment.this).navigate(R.id.action_feedbackFragment_to_feedbackRecordFragment);
            }
        });

        // The badge sits on the title's right view, offset by that view's right padding so it
        // lines up with the content.
        badgeHelper = new BadgeHelper(getContext())
                .setBadgeType(0)
                .setBadgeOverlap(true, true)
                .setBadgeMargins(0, ResourceUtil.getDimension(R.dimen._8pt), ct_title.getHeadRight().getPaddingRight(), 0)
                .setBadgeColor(Color.RED)
                .bindToTargetView(ct_title.getHeadRight());

        viewModel.urlsData.observe(this, urlsObserver);

        binding.tvCancel.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                NavSwitcher.get(FeedbackFragment.this).navigateUp();
            }
        });

        binding.tvOk.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                // The text is sent trimmed; the adapter data are the uploaded image URLs.
                viewModel.feedback(binding.etText.getText().toString().trim(), adapter.getDatas());
            }
        });

        binding.etText.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Send is enabled only while the text has some non-whitespace content.
                binding.tvOk.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });

        binding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rvList.setAdapter(adapter = new ComnAdapter<String>() {
            @Override
            public int getItemCount() {
                // Picked images plus one trailing add cell, capped at 4. For example, 2 images
                // give 3 cells, while 4 images give 4 cells and no add cell.
                return Math.min(4, adapter.getDatas().size() + 1);
            }
        }.registCell(new FeedbackImageCell(true)).setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position, ComnHolder holder) {
                // Repeated taps on the same view id in quick succession are dropped.
                if (ClickUtil.isFastClick(view.getId())) return;
                if (view == holder.itemView) {
                    String data = (String) adapter.getData(position);
                    // Only the trailing add cell has no data, so a null item opens the picker.
                    if (data == null) {
                        pickImages();
                    } else {
                        new LargeImageDialog(getContext(), data).show();
                    }
                } else if (view.getId() == R.id.iv_delete) {
                    adapter.removeData(position);
                }
            }
        }));

        viewModel.checkFeedBackNews();
    }

    private void pickImages() {
        try {
            // Asks only for the free slots: 4 minus those already picked, so 1 picked allows up to
            // 3 more. On an exception the picker is not opened and the error is only logged.
            PicFetcher.getPicFetcher(getActivity(), viewModel).getTakePhoto().onPickMultiple(4 - adapter.getDatas().size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
