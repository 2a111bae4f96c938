/*
 * Shows a consent dialog that cannot be cancelled, with a message that links to the agreement
 * pages and two buttons whose results differ by distribution channel. onCreate builds the message.
 * Outside the Google channel it formats a string resource with three inserted strings, parses it
 * as HTML and turns two 《…》 ranges into blue, non-underlined links that open ProtocolActivity. On
 * the Google channel it shows plain text. Every handled click dismisses the dialog before acting,
 * and the back key is redirected to the disagree button.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogProtocolBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.setting.ProtocolActivity;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@LayoutId(R.layout.dialog_protocol)
public class ProtocolDialog extends BaseAlertDialog<DialogProtocolBinding> implements View.OnClickListener, DialogInterface.OnKeyListener {
    public ProtocolDialog(Context context) {
        super(context);
    }

    /**
     * The first 《…》 pair opens ProtocolActivity with type 6 and the last pair with type 1. If the
     * text holds only one pair, both spans land on the same range.
     */
    private SpannableString getClickableSpan() {
        String str = ResourceUtil.getString(R.string.self_safe_info, ResourceUtil.getString(R.string.user_service_protocol), ResourceUtil.getString(R.string.pri_protocol), ResourceUtil.getString(R.string.self_safe_info_google));
        Spanned cur = Html.fromHtml(str);
        SpannableString msp = new SpannableString(cur);
        setSpan(msp, 6, str);
        setSpan(msp, 1, str);
        return msp;
    }

    /**
     * The type picks which bracket pair to search for and is also the value later passed to
     * ProtocolActivity.switchMe. One is added to the closing index because span ends are
     * exclusive. For "a《b》", start is 1 and end is 3+1=4, so the span covers "《b》". Any other type
     * leaves start and end at 0.
     */
    private void setSpan(SpannableString msp, final  int type, String str) {
        int start = 0;
        int end = 0;
        switch (type) {
            case 1:
                start = str.lastIndexOf("《");
                end = str.lastIndexOf("》") + 1;
                break;
            case 6:
                start = str.indexOf("《");
                end = str.indexOf("》") + 1;
                break;
        }
        msp.setSpan(new ClickableSpan() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(@NonNull View widget) {
                            ProtocolActivity.switchMe(type);
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);// 设置无下划线
                        }
                    }
                , start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span covers the same range as the click span, so links stay visible with
        // their underline removed.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#1483FF")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * dismiss() runs before the switch, so each branch closes the dialog whatever it does next.
     * The listener is optional and is only told about agreement.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tv_ok:
                if (listener != null) {
                    listener.ok();
                }
                break;
            case R.id.tv_disagree:
                // Google渠道点击「不同意」，不退出应用
                if (!ComnUtil.isGoogleChannel()) {
                    ActivityUtils.finishAllActivities();
                }
                break;
            case R.id.tv_info:
                ProtocolActivity.switchMe(ProtocolActivity.TYPE_PROTOCOL);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, touching outside would close the dialog with no choice recorded; the key
        // listener below handles back instead.
        setCancelable(false);
        setOnKeyListener(this);
        if (!ComnUtil.isGoogleChannel()) {
            binding.tvInfo.setText(getClickableSpan());
        } else {
            binding.tvInfo.setText(R.string.self_safe_info_google);
        }
        // ClickableSpan taps only reach onClick when the TextView uses LinkMovementMethod.
        binding.tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvOk.setOnClickListener(this);
        binding.tvDisagree.setOnClickListener(this);
    }

    /**
     * Returning true consumes every key event, so the dialog's default back handling never runs.
     * Back is turned into a disagree click, which takes the same path as tapping that button.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.tvDisagree.performClick();
        }
        return true;
    }

    public interface OnClickProtocolListener {
        void ok();

        void cancel();
    }

    /**
     * Public and also settable through the chaining setter below, which returns this.
     */
    public OnClickProtocolListener listener;

    public ProtocolDialog setOnClickProtocolListener(OnClickProtocolListener listener) {
        this.listener = listener;
        return this;
    }
}
