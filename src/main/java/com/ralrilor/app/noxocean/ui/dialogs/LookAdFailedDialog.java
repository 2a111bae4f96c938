/*
 * Shows the network-failed content below a top image. The image comes from the skin for a building
 * code or from a drawable resource id, and the two-argument constructor uses type 1.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.databinding.MergeDialogContentNetFailedBinding;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;

public class LookAdFailedDialog extends ComnTopImageDialog {

    public String buildingCode;
    public int drawId;

    public LookAdFailedDialog(Context context, String buildingCode) {
        this(context, buildingCode, 1);
    }

    public LookAdFailedDialog(Context context, String buildingCode, int type) {
        super(context, type);
        this.buildingCode = buildingCode;
    }

    public LookAdFailedDialog(Context context, int drawId, int type) {
        super(context, type);
        this.drawId = drawId;
    }

    @Override
    public void contentBinding(ViewGroup contentContainer) {
        contentNetFailedBinding  = MergeDialogContentNetFailedBinding.inflate(getLayoutInflater(), contentContainer);
    }

    public MergeDialogContentNetFailedBinding contentNetFailedBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The building code wins when set. The drawId constructor leaves it null, so that image
        // loads only for a non-zero id, and with neither the top image is left untouched.
        if (buildingCode != null){
            SkinM.load(buildingCode, binding.ivTop);
        }else if (drawId != 0){
            GlideUtil.load(binding.ivTop, drawId);
        }
    }
}
