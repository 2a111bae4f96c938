/*
 * Reward dialog with two variants chosen by isCard: one double card, or five shells.
 * contentBinding inflates the merged content into the parent's container and wires the Get button.
 * The button adds the reward through ShellCenter, then dismisses. onCreate makes the dialog
 * non-cancelable and loads the matching top image, and every dismissal reports to AdCenter.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.MergeDialogContentGetCardBinding;
import com.ralrilor.app.noxocean.ui.utils.AdCenter;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

public class GetCardDialog extends ComnTopImageDialog {
    public boolean isCard;
    public GetCardDialog(@NonNull Context context, boolean isCard) {
        super(context, 0, R.style.dialog_fullScreen);
        this.isCard = isCard;
    }

    @Override
    public void contentBinding(ViewGroup viewGroup) {
        // The merge layout is inflated with the given ViewGroup as its parent, so its children are
        // attached directly to it.
        MergeDialogContentGetCardBinding binding = MergeDialogContentGetCardBinding.inflate(getLayoutInflater(), viewGroup);
        if (isCard) {
            binding.tvCurShellCount.setText(Html.fromHtml(ResourceUtil.getString(R.string.you_had_own_card, ShellCenter.getCurDoubleCard())));
            binding.tvGet.setOnClickListener(new CheckFastClickListener() {
                @Override
                public void click(View v) {
                    // The reward is granted before dismiss, so it is already added when the
                    // AdCenter call in dismiss runs.
                    ShellCenter.addDoubleCard(1);
                    dismiss();
                }
            });
        } else {
            binding.htvView.setText(Html.fromHtml(ResourceUtil.getString(R.string.reward_five_shell, ShellCenter.getCurShell(), "")));
            // INVISIBLE rather than GONE, so the hidden counter and hint keep their space and the
            // layout does not shift.
            binding.tvCurShellCount.setVisibility(View.INVISIBLE);
            binding.tvUseHint.setVisibility(View.INVISIBLE);
            binding.tvGet.setOnClickListener(new CheckFastClickListener() {
                @Override
                public void click(View v) {
                    ShellCenter.addShell(5);
                    dismiss();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        AdCenter.dotShowBtn("shop");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close it, so in this class only the Get button
        // does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // binding.ivTop comes from the parent class's layout; the image matches the variant chosen
        // in the constructor.
        GlideUtil.load(binding.ivTop, isCard ? R.drawable.ic_one_card : R.drawable.app_shell_five);
    }
}
