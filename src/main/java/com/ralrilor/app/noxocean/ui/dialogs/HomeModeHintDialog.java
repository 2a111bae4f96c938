/*
 * Hint card for a home mode: getInfo maps mode 0, 1 or 2 to a title and a description string, and
 * any other value returns null, which leaves both texts as in the layout. The deep-mode
 * description is built by getClickableSpan. That method embeds the app_white_filter string as a
 * coloured link that opens the white-list settings and closes the dialog. Back, outside taps and
 * taps on the root view also close it.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogHomeTabHintBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.setting.SettingFragment;
import com.ralrilor.app.noxocean.ui.utils.DrawableCreater;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HomeModeHintDialog extends BaseAlertDialog<DialogHomeTabHintBinding> {
    public int mode;

    public HomeModeHintDialog(@NonNull Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    /**
     * Formats resId with the link text as its argument, then finds that text to place both the
     * click span and the colour span. If it is not found, indexOf gives -1 and start is clamped to
     * 0. If the span would then run past the end, setSpan throws, the catch logs it, and null is
     * returned, which TextView shows as empty text.
     */
    private SpannableString getClickableSpan(int resId) {
        try {
            String clickHintStr = ResourceUtil.getString(R.string.app_white_filter);
            String totalStr = ResourceUtil.getString(resId, clickHintStr);
            int start = Math.max(0, totalStr.indexOf(clickHintStr));
            int flagLength = clickHintStr.length();
            int end = start + flagLength;
            SpannableString spannableString = new SpannableString(totalStr);
            ClickableSpan clickSpan = new ClickableSpan() {
                @SensorsDataInstrumented
                @Override
                public void onClick(@NonNull View widget) {
                    SettingFragment.checkAndGoWhiteSetting();
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                }
            };
            spannableString.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_comn_bg)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Modes outside 0 to 2 return null, and the caller checks for that.
     */
    public Pair<Integer, Integer> getInfo() {
        Pair<Integer, Integer> pair = null;
        if (mode == 0) {
            pair = new Pair<>(R.string.comn_mode, R.string.comn_mode_hint_info);
        } else if (mode == 1) {
            pair = new Pair<>(R.string.deep_mode, R.string.comn_deep_hint_info);
        } else if (mode == 2) {
            pair = new Pair<>(R.string.limit_mode, R.string.comn_limit_hint_info);
        }
        return pair;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        binding.clRoot.setBackground(DrawableCreater.getRadiusDraw(ResourceUtil.getColor(R.color.white), ResourceUtil.getDimension(R.dimen._16pt)));
        // A tap anywhere on the root view closes the hint.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Pair<Integer, Integer> info = getInfo();
        if (info != null) {
            binding.tvName.setText(info.first);
            // Only the deep-mode description gets the link, and LinkMovementMethod is needed for
            // the span to receive taps.
            if (info.second == R.string.comn_deep_hint_info) {
                binding.tvDesc.setText(getClickableSpan(info.second));
                binding.tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            } else
                binding.tvDesc.setText(info.second);
        }
    }
}
