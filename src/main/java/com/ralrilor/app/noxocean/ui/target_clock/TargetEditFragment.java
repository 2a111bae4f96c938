/*
 * Lets the user create or edit one focus target. onCreate fetches the target from
 * TargetEditViewModel using the optional "data_id" argument, and onViewCreated fills every field
 * from it. Each control writes straight into that in-memory target and then calls the matching
 * update method to redraw its text. The target reaches FocusTargetM only through saveTarget,
 * called by the header's right button before navigating up, or through deleteTarget, called after
 * the delete dialog is confirmed; each also updates the alarm through TargetReminder.
 */
package com.ralrilor.app.noxocean.ui.target_clock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.Common.db.FocusTargetM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogWhetherGiveupBinding;
import com.ralrilor.app.noxocean.databinding.FragmentTargetEditBinding;
import com.ralrilor.app.noxocean.databinding.ItemWeekBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.dialogs.DateTimePickerDialog;
import com.ralrilor.app.noxocean.ui.dialogs.SelectLabelTypeDialog;
import com.ralrilor.app.noxocean.ui.dialogs.TwoActionDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.views.TextWatcherWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TargetEditFragment extends BaseFragment<FragmentTargetEditBinding> implements View.OnClickListener {

    public TargetEditViewModel viewModel;
    /**
     * Mutable object edited by every listener on this screen; changes stay in memory until
     * saveTarget or deleteTarget writes it.
     */
    public FocusTarget target;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Fast clicks are still reported to the tracker before returning, so every click path ends
        // with trackViewOnClick.
        if (ClickUtil.isFastClick(v.getId())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_delete:
                confirmDelete();
                break;
            case R.id.fl_focus_time: {
                long time = target.getTargetTime();
                // year, month, day, hour, minute, second
                boolean[] type = new boolean[]{false, false, false, true, true, false};
                // The focus-time picker is opened with canClear false, unlike the end-date and
                // reminder pickers.
                showDateTimePicker(R.string.every_day_focus_time, false, time, type);
                break;
            }
            case R.id.fl_end_time: {
                long time = target.getEndDate();
                // Only the year, month and day columns are shown; the time of day is set later in
                // the picker's onClick.
                boolean[] type = new boolean[]{true, true, true, false, false, false};
                showDateTimePicker(R.string.end_date, true, time, type);
                break;
            }
            case R.id.fl_remind_time: {
                long time = target.getReminderTime();
                boolean[] type = new boolean[]{false, false, false, true, true, false};
                showDateTimePicker(R.string.remind, true, time, type);
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(TargetEditViewModel.class);
        String targetId;
        if (getArguments() != null) {
            targetId = getArguments().getString("data_id");
        } else {
            targetId = null;
        }
        // A null id is passed on when no arguments were given, as happens from the list's add
        // button.
        target = viewModel.getFocusTarget(targetId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard opened for the content field when the view goes away.
        KeyboardUtils.hideSoftInput(binding.etTargetInfo);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An id of 0 marks a target that was never stored, so only stored targets get the delete
        // button and the edit title.
        if (target.getId() != 0) {
            binding.tvDelete.setVisibility(View.VISIBLE);
            ct_title.setHeadText(ct_title.getHeadMiddle(), R.string.target_edit);
        } else {
            ct_title.setHeadText(ct_title.getHeadMiddle(), R.string.target_create);
        }

        binding.tvDelete.setOnClickListener(this);
        ct_title.getHeadRight()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Saving runs before navigateUp, so the stored target and its alarm are
                        // updated before leaving.
                        saveTarget();
                        NavSwitcher.get(TargetEditFragment.this).navigateUp();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // The watcher is attached before the setText below, so loading the initial text also runs
        // it and sets the save button's enabled state; empty content leaves saving disabled.
        binding.etTargetInfo.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                target.setTargetContent(s.toString());
                ct_title.getHeadRight().setEnabled(!TextUtils.isEmpty(target.getTargetContent()));
            }
        });
        binding.etTargetInfo.setText(target.getTargetContent());

        binding.etTargetLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showSelectLabelType();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        updateLabel();

        updateEndTime();
        binding.flEndTime.setOnClickListener(this);

        updateWeekList();

        // Must run after the delete button's visibility is set above, because updateFocusTime
        // reads that visibility to tell a new target from a stored one.
        updateFocusTime();
        binding.flFocusTime.setOnClickListener(this);

        updateRemindTime();
        binding.flRemindTime.setOnClickListener(this);
    }

    public final void confirmDelete() {
        TwoActionDialog twoActionDialog = new TwoActionDialog(getActivity()) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                ((DialogWhetherGiveupBinding) binding).tvTitle.setVisibility(View.INVISIBLE);
                ((DialogWhetherGiveupBinding) binding).tvHint.setText(R.string.sure_delete_target);
                ((DialogWhetherGiveupBinding) binding).tvCancel.setTextColor(TargetEditFragment.this.getResources().getColor(R.color.color_999999));
                ((DialogWhetherGiveupBinding) binding).tvSure.setTextColor(TargetEditFragment.this.getResources().getColor(R.color.color_E02020));
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only the confirm button deletes and leaves the screen; every click, including
                // confirm, then goes to the base dialog's onClick.
                if (view.getId() == R.id.tv_sure) {
                    deleteTarget();
                    NavSwitcher.get(TargetEditFragment.this).navigateUp();
                }
                super.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        twoActionDialog.show();
    }

    public final void deleteTarget() {
        // Deletion sets a flag rather than removing the row: the target is written back with
        // targetIsDelete set, and its reminder is cancelled.
        target.setTargetIsDelete(true);
        target.setSyncId(0);
        FocusTargetM.put(target);
        TargetReminder.cancel(target);
    }

    public final void saveTarget() {
        target.setSyncId(0);
        // A zero creation time marks a first save, so later edits keep the original creation time.
        if (target.getTargetCreateTime() == 0) {
            target.setTargetCreateTime(System.currentTimeMillis());
        }
        FocusTargetM.put(target);
        TargetReminder.setAlarm(target);
    }

    public final void updateLabel() {
        // 10 dp is converted to pixels for the label's corner radius.
        int radius = ConvertUtils.dp2px(10);
        SelectLabelTypeDialog.updateLabelView(FocusLabelM.getByDataIdOrPlaceDef(target.getFocusLabelDataId()), binding.etTargetLabel, radius);
    }

    public final void updateEndTime() {
        binding.tvEndTime.setText(TargetInfoHelper.getEndDateInfo(target));
    }

    public final void updateFocusTime() {
        // The hint shows only while tvDelete is GONE (it is made visible only for a stored target)
        // and the daily time is at least 5 * 60 * 1000 = 300000 ms; for example, 00:30 gives
        // 1800000 and shows it, while 00:04 gives 240000 and hides it.
        binding.tvHint.setVisibility(binding.tvDelete.getVisibility() == View.GONE && target.getTargetTime() >= 5 * 60 * 1000 ? View.VISIBLE : View.GONE);
        binding.tvFocusTime.setText(TargetInfoHelper.getFocusTimeInfo(target));
    }

    public final void updateRemindTime() {
        binding.tvRemindTime.setText(TargetInfoHelper.getRemindTimeInfo(target));
    }

    public void showSelectLabelType() {
        SelectLabelTypeDialog selectLabelTypeDialog = new SelectLabelTypeDialog(getContext(), true);
        selectLabelTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal copies the dialog's current type back, so closing without a change
                // writes the same label id again.
                target.setFocusLabelDataId(selectLabelTypeDialog.getCurType());
                updateLabel();
            }
        });
        // Preselects the stored label before the dialog is shown.
        selectLabelTypeDialog.setCurType(target.getFocusLabelDataId());
        selectLabelTypeDialog.show();
    }

    public final void showDateTimePicker(@StringRes final int pickerTitle, boolean canClear, long time, boolean[] type) {
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(getContext(), pickerTitle, canClear, time, type) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The result is read from selectTime after super.onClick, for whatever view the
                // dialog forwards here.
                super.onClick(v);
                Calendar remindCalendar = DateFormatUtil.checkYMDOrHMS(selectTime);
                // The picker title id doubles as the key for which field to write, so changing a
                // title in onClick's switch must be matched here.
                if (pickerTitle == R.string.end_date) {
                    // A positive selection is pushed to 23:59:59.999 of the chosen day, so the end
                    // date covers that whole day; zero or less stores 0.
                    if (selectTime > 0) {
                        remindCalendar.set(Calendar.HOUR_OF_DAY, 23);
                        remindCalendar.set(Calendar.MINUTE, 59);
                        remindCalendar.set(Calendar.SECOND, 59);
                        remindCalendar.set(Calendar.MILLISECOND, 999);
                        target.setEndDate(remindCalendar.getTimeInMillis());
                    } else {
                        target.setEndDate(0L);
                    }
                    updateEndTime();
                } else if (pickerTitle == R.string.every_day_focus_time) {
                    // Only hour and minute are kept, as milliseconds since midnight: 07:30 gives 7
                    // * 3600000 + 30 * 60000 = 27000000.
                    long targetTime = remindCalendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000L + remindCalendar.get(Calendar.MINUTE) * 60 * 1000L;
                    target.setTargetTime(targetTime);
                    updateFocusTime();
                } else if (pickerTitle == R.string.remind) {
                    // Stored in the same midnight-offset form as the daily focus time; for
                    // example, 21:05 gives 75600000 + 300000 = 75900000.
                    long reminderTime = remindCalendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000L + remindCalendar.get(Calendar.MINUTE) * 60 * 1000L;
                    target.setReminderTime(reminderTime);
                    updateRemindTime();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        dateTimePickerDialog.show();
    }

    public final void updateWeekList() {
        RecyclerView.Adapter iAdapter = binding.rvList.getAdapter();
        // The adapter is built only once, when the list has none; later calls just refresh every
        // row.
        if (iAdapter == null) {
            List<String> data = Arrays.asList(ResourceUtil.getStringArray(R.array.week_string_array));
            ComnAdapter<String> adapter = new ComnAdapter<>(data);
            adapter.registCell(new ICell<String, ItemWeekBinding>() {
                @Override
                public boolean isCurType(int position, ComnAdapter<String> adapter) {
                    return true;
                }

                @Override
                public void bindViewHolder(int position, ComnHolder<ItemWeekBinding> holder, ComnAdapter<String> adapter) {
                    holder.binding.tvWeek.setText(adapter.getData(position));
                    // reminderType is a string of day digits, one digit of position + 1 for each
                    // selected row; "135" selects rows 0, 2 and 4, and a null value selects none.
                    boolean selected = target.getReminderType() != null && target.getReminderType().contains(String.valueOf(position + 1));
                    holder.binding.tvWeek.setSelected(selected);
                    holder.binding.civSelect.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                }
            });
            adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
                @Override
                public void onViewClick(View view, int position, ComnHolder holder) {
                    String weedDay = String.valueOf(position + 1);
                    boolean selected = target.getReminderType() != null && target.getReminderType().contains(weedDay);
                    if (selected) {
                        // The string length stands for the count of selected days, so the last
                        // remaining day cannot be removed.
                        if (target.getReminderType().length() <= 1) {
                            ToastUtils.showShort(R.string.limit_selet_one);
                            return;
                        }
                        // Deselecting deletes the digit and selecting appends it, so the order is
                        // not kept sorted: "135" minus row 2 gives "15", and then adding row 1
                        // gives "152".
                        target.setReminderType(target.getReminderType().replace(weedDay, ""));
                    } else if (target.getReminderType() != null) {
                        target.setReminderType(target.getReminderType().concat(weedDay));
                    }
                    holder.getAdapter().notifyItemChanged(position);
                }
            });
            binding.rvList.setLayoutManager(new FlexboxLayoutManager(getContext()));
            binding.rvList.setAdapter(adapter);
            iAdapter = adapter;
        }
        iAdapter.notifyDataSetChanged();
    }


}
