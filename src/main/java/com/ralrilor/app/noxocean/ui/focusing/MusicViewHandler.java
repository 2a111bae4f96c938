/*
 * Holds background-music state as one LiveData of a store product and a flag, starting from the
 * SHOP_BGM selection with false. That same LiveData is shared with the bound MusicView and with
 * every SelectPlayMusicDialog the handler opens.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import android.content.Context;
import android.util.Pair;

import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.ui.dialogs.SelectPlayMusicDialog;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.ralrilor.app.noxocean.ui.views.MusicView;

public class MusicViewHandler {

    public SelectPlayMusicDialog dialog;
    public UnRepeatLiveData<Pair<? extends StoreProduct, Boolean>> musicStatus;

    public MusicViewHandler() {
        this.musicStatus = new UnRepeatLiveData<>();
        StoreProduct select = ShellCenter.getSelect("SHOP_BGM");
        musicStatus.setValue(new Pair<>(select, false));

    }

    public MusicViewHandler bindMusicView(MusicView musicView) {
        musicView.setMusicStatusData(this);
        // Returns this for chaining.
        return this;
    }

    public UnRepeatLiveData<Pair<? extends StoreProduct, Boolean>> getMusicStatus() {
        return musicStatus;
    }

    public void showDialog(Context context) {
        // The previous dialog is dismissed first, so at most one from this handler is on screen.
        dismiss();
        dialog = new SelectPlayMusicDialog(context, musicStatus);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
