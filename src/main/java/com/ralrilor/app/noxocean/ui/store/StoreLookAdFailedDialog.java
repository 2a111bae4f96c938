/*
 * Store variant of the ad-failed dialog that hides the description after the parent has built the
 * content.
 */
package com.ralrilor.app.noxocean.ui.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralrilor.app.noxocean.ui.dialogs.LookAdFailedDialog;

public class StoreLookAdFailedDialog extends LookAdFailedDialog {

    public StoreLookAdFailedDialog(Context context, String text) {
        super(context, text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // INVISIBLE rather than GONE, so the text's space is kept in the layout.
        contentNetFailedBinding.tvDesc.setVisibility(View.INVISIBLE);
    }
}
